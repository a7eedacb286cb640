package app.ui.animation;

import android.view.animation.Animation;

/**
 * Provides a convenience wrapper for executing an action when the subscribed {@link Animation}
 * completes.
 */
public final class AnimationEndListener implements Animation.AnimationListener {

    /**
     * Action to execute at the callback site.
     */
    public final Runnable endAction;

    /**
     * Constructor.
     *
     * @param endAction     The {@link Runnable} to execute on the callback.
     */
    public AnimationEndListener(Runnable endAction) {
        this.endAction = endAction;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // endAction must be non-null; it runs each time the animation ends, never on start or
        // repeat.
        endAction.run();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        // Do nothing.
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // Do nothing.
    }
}
