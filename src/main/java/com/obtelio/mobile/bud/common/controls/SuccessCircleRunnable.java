/*
 * Success step run once the header has expanded. It draws the circle, fades in the confirm view
 * with a strong overshoot, and registers SuccessStepListener to continue when the circle reports
 * it has finished.
 */
package com.obtelio.mobile.bud.common.controls;

import android.view.animation.OvershootInterpolator;

import app.ui.animation.CircularAnimationRunnable;

import com.obtelio.mobile.android.R;

public final class SuccessCircleRunnable implements Runnable {
    public final SuccessAnimationStarter starter;

    public SuccessCircleRunnable(SuccessAnimationStarter starter) {
        this.starter = starter;
    }

    @Override
    public final void run() {
        AnimationCircular circularAnimation = this.starter.header.circularAnimation;
        circularAnimation.drawCircle();
        int confirm_animation = R.id.confirm_animation;
        int fade_in = R.animator.fade_in;
        // A tension of 10 overshoots far more than the default of 2 before settling.
        OvershootInterpolator overshootInterpolator = new OvershootInterpolator(10f);
        circularAnimation.runAnimator(confirm_animation, fade_in, overshootInterpolator, new CircularAnimationRunnable(
                circularAnimation));
        this.starter.header.circularAnimation.setListener(new SuccessStepListener(this));
    }
}
