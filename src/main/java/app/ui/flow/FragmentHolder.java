/*
 * Wraps an ErrorDialogHandler so that DialogOkListener can reach its fragment on click.
 */
package app.ui.flow;

public final class FragmentHolder implements DialogCallback {
    public final ErrorDialogHandler handler;

    public FragmentHolder(ErrorDialogHandler handler) {
        this.handler = handler;
    }
}
