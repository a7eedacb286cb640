/*
 * Failure step run once the header has expanded. It colours both rings and the circle for failure,
 * plays the circle's animation sequence, and hands its completion to FailureStepListener.
 */
package com.obtelio.mobile.bud.common.controls;

import com.obtelio.mobile.android.R;

public final class FailureRingsRunnable implements Runnable {
    public final FailureAnimationStarter starter;

    public FailureRingsRunnable(FailureAnimationStarter starter) {
        this.starter = starter;
    }

    @Override
    public final void run() {
        // The header is reached through the starter that created this step.
        AnimatedHeader header = this.starter.header;
        header.circularAnimation.setRing1Color(header.getResources().getColor(R.color.header_animation_fail_ring, null));
        header.circularAnimation.setRing2Color(header.getResources().getColor(R.color.header_animation_fail_ring, null));
        header.circularAnimation.setCircleColor(header.getResources().getColor(R.color.animation_header_oval_failure, null));
        header.circularAnimation.playAnimationSequence();
        header.circularAnimation.setListener(new FailureStepListener(this));
    }
}
