/*
 * Animator listener that sets the view's scaleX and scaleY back to 1 when the Animator ends, so
 * the view returns to its normal size after a scaling animation.
 */
package app.ui.animation;

import android.animation.Animator;
import android.view.View;

public final class ScaleResetAnimatorListener implements Animator.AnimatorListener {

    public final View view;

    public ScaleResetAnimatorListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // Do nothing.
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        // Do nothing.
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Cancelling an Animator calls onAnimationEnd after onAnimationCancel, so the reset also
        // happens on cancel.
        this.view.setScaleX(1.0f);
        this.view.setScaleY(1.0f);
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Do nothing.
    }
}
