/*
 * No-op dialog action given to the alert-delete error dialog with its OK label.
 */
package com.obtelio.mobile.bud.alert.ui;

import app.dialogs.ActionCallback;

public final class DeleteErrorDismissTask implements ActionCallback {
    @Override
    public final void run() {
    }
}
