/*
 * First failure step, run after the info area fades out. It hides that area, then grows the header
 * and continues with FailureRingsRunnable.
 */
package com.obtelio.mobile.bud.common.controls;

import android.view.View;

public final class FailureAnimationStarter implements Runnable {
    public final AnimatedHeader header;

    public FailureAnimationStarter(AnimatedHeader header) {
        this.header = header;
    }

    @Override
    public final void run() {
        this.header.infoWrapper.setVisibility(View.GONE);
        this.header.animateLayout(new FailureRingsRunnable(this));
    }
}
