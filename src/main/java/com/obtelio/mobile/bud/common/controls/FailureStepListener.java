/*
 * Called when the circle's failure sequence finishes. It fades the header's text container in over
 * 250 ms with deceleration and ends the chain with FailureCompleteRunnable.
 */
package com.obtelio.mobile.bud.common.controls;

import android.view.animation.DecelerateInterpolator;

import app.ui.animation.AnimationCallback;

import com.obtelio.mobile.android.R;

public final class FailureStepListener implements AnimationCallback {
    public final FailureRingsRunnable rings;

    public FailureStepListener(FailureRingsRunnable rings) {
        this.rings = rings;
    }

    @Override
    public final void onAnimationFinished() {
        // Each step keeps the previous one, so the header is two links back: first rings, then
        // starter.
        AnimatedHeader header = this.rings.starter.header;
        int fadeIn = R.animator.fade_in;
        DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
        FailureCompleteRunnable failureCompleteRunnable = new FailureCompleteRunnable(this);
        int i = AnimatedHeader.NO_DELAY;
        header.playAnimator(R.id.header_text_container, fadeIn, decelerateInterpolator, 250, failureCompleteRunnable);
    }
}
