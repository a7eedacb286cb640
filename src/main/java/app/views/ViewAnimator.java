package app.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.rules.CardPaddingHelper;

import java.lang.ref.WeakReference;

/**
 * Drives the property animation of one view. The view is held weakly, so a pending animator does
 * not keep a detached view alive; once the view is gone every call does nothing.
 */
public final class ViewAnimator {
    public final WeakReference<View> viewRef;

    public ViewAnimator(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    /** Animates the view's alpha to the given value. */
    public ViewAnimator alpha(float value) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().alpha(value);
        }
        return this;
    }

    /** Stops the running animation of the view. */
    public void cancel() {
        View view = viewRef.get();
        if (view != null) {
            view.animate().cancel();
        }
    }

    /**
     * Reports the start and end of the animation to the listener. A null listener removes the
     * current one.
     */
    public ViewAnimator setListener(final CardPaddingHelper listener) {
        View view = viewRef.get();
        if (view != null) {
            if (listener == null) {
                view.animate().setListener(null);
            } else {
                view.animate().setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        listener.onAnimationStart();
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        listener.onAnimationEnd();
                    }
                });
            }
        }
        return this;
    }
}
