/*
 * Animator listener that starts a view ScaleAnimation on a view when the Animator starts, so the
 * two run side by side. The other callbacks do nothing, so ending or cancelling the Animator
 * leaves the ScaleAnimation to run to its own end.
 */
package app.ui.animation;

import android.animation.Animator;
import android.view.View;
import android.view.animation.ScaleAnimation;

public final class ScaleShowListener implements Animator.AnimatorListener {
    public final View view;
    public final ScaleAnimation animation;

    public ScaleShowListener(final View view, final ScaleAnimation animation){
        this.view = view;
        this.animation = animation;
    }

    @Override
    public final void onAnimationStart(final Animator animation) {
        // The parameter shadows the field, so this. is what selects the stored ScaleAnimation
        // rather than the Animator.
        this.view.startAnimation(this.animation);
    }

    @Override
    public final void onAnimationEnd(final Animator animation) {
    }

    @Override
    public final void onAnimationCancel(final Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(final Animator animation) {
    }
}
