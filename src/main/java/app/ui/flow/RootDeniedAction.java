/*
 * Runs when the rooted-device warning is declined and clears pendingUi on the owner's fragment, so
 * that fragment must be set.
 */
package app.ui.flow;

import app.dialogs.ActionCallback;

public final class RootDeniedAction implements ActionCallback {
    public final RootCheckHandler owner;

    public RootDeniedAction(RootCheckHandler rootCheckHandler) {
        owner = rootCheckHandler;
    }

    @Override
    public final void run() {
        owner.fragment.pendingUi = false;
    }
}
