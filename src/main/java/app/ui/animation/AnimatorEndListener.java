package app.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Runs the continuation when the animator ends (also after a cancel, as Animator reports an end
 * then too).
 */
public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final Runnable continuation;

    public AnimatorEndListener(Runnable continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (continuation != null) {
            continuation.run();
        }
    }
}
