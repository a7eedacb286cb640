/*
 * Dialog action callback whose run method does nothing.
 */
package com.obtelio.mobile.bud.pendingtransfers.ui;

import app.dialogs.ActionCallback;

public final class CancelConfirmAction implements ActionCallback {
    @Override
    public final void run() {

    }
}
