/*
 * When the animation it listens to ends, cancels the ValueAnimator given at construction, which
 * need not be the animation that ended.
 */
package app.ui.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

public final class CancelOnAnimationEndListener extends AnimatorListenerAdapter {
    public final ValueAnimator animator;

    public CancelOnAnimationEndListener(ValueAnimator animator) {
        super();
        this.animator = animator;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        animator.cancel();
    }
}
