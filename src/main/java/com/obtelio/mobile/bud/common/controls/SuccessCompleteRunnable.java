/*
 * Last success step, run after the text fade-in. It walks back through the step chain to the
 * header and notifies its listener, if one is set.
 */
package com.obtelio.mobile.bud.common.controls;

import app.ui.animation.AnimationCallback;

public final class SuccessCompleteRunnable implements Runnable {
    public final SuccessStepListener step;

    public SuccessCompleteRunnable(SuccessStepListener step) {
        this.step = step;
    }

    @Override
    public final void run() {
        AnimationCallback animationCallback = this.step.circle.starter.header.listener;
        if (animationCallback != null) {
            animationCallback.onAnimationFinished();
        }
    }
}
