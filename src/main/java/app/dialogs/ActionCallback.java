package app.dialogs;

/**
 * Convenience interface for wrapping a single action in a dialog click listener.
 *
 * @see ItemSelectCallback for the single-choice-item-selected variant
 */
public interface ActionCallback {
    /**
     * Listeners here call run only when their callback reference is non-null.
     */
    void run();
}
