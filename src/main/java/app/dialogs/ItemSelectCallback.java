package app.dialogs;

/**
 * Callback variant that delivers the selected index on a single-choice item dialog.
 *
 * <p>Used by {@link DialogFactory#showSingleChoiceDialog} to deliver the selected index
 * when the user confirms a list selection.</p>
 */
public interface ItemSelectCallback {
    /**
     * index is whatever the list reports as checked when OK is pressed.
     */
    void onItemSelected(int index);
}
