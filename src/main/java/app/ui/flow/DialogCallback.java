package app.ui.flow;

/**
 * Marks what an error dialog's OK button reports back to; FragmentHolder carries the fragment
 * that goes back.
 */
public interface DialogCallback {
}
