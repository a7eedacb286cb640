/*
 * Animator listener that sets the view's scaleX and scaleY back to 1 when the Animator ends,
 * undoing any scaling it applied.
 */
package app.ui.animation;

import android.animation.Animator;
import android.view.View;

public final class ScaleResetListener implements Animator.AnimatorListener {
    public final View view;

    public ScaleResetListener(final View view){
        this.view = view;
    }

    @Override
    public final void onAnimationStart(final Animator animation) {
    }

    @Override
    public final void onAnimationEnd(final Animator animation) {
        // Cancelling an Animator calls onAnimationEnd after onAnimationCancel, so the reset also
        // happens on cancel.
        this.view.setScaleX(1f);
        this.view.setScaleY(1f);
    }

    @Override
    public final void onAnimationCancel(final Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(final Animator animation) {
    }
}
