package app.ui.animation;

/**
 * Told when a header animation has finished.
 */
public interface AnimationCallback {
    void onAnimationFinished();
}
