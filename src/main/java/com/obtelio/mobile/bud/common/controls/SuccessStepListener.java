/*
 * Called when the circle's success animation finishes. It hands the header message to
 * AccessibilityEventHelper, then pushes the circle up and fades the text container in.
 */
package com.obtelio.mobile.bud.common.controls;

import android.view.animation.DecelerateInterpolator;

import app.ui.animation.AnimationCallback;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.AccessibilityEventHelper;

public final class SuccessStepListener implements AnimationCallback {
    public final SuccessCircleRunnable circle;

    public SuccessStepListener(SuccessCircleRunnable circle) {
        this.circle = circle;
    }

    @Override
    public final void onAnimationFinished() {
        AnimatedHeader header = this.circle.starter.header;
        AccessibilityEventHelper.sendAccessibilityEventAfterShortDelay(header.headerMessage);
        int circular_animation = R.id.header_circular_animation;
        int pushUp = R.animator.pushup;
        DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
        // Both animators start at once and run together over 300 ms. Only the fade-in carries the
        // completion step, so the push-up ends with a no-op.
        header.playAnimator(circular_animation, pushUp, decelerateInterpolator, 300, new NoOpRunnable());
        this.circle.starter.header.playAnimator(R.id.header_text_container, R.animator.fade_in, new DecelerateInterpolator(), 300, new SuccessCompleteRunnable(this));
    }
}
