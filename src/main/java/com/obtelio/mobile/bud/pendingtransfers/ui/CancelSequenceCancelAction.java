/*
 * Cancel callback for the cancel-series choice dialog; its run method does nothing.
 */
package com.obtelio.mobile.bud.pendingtransfers.ui;

import app.dialogs.ActionCallback;

public final class CancelSequenceCancelAction implements ActionCallback {
    @Override
    public final void run() {
    }
}
