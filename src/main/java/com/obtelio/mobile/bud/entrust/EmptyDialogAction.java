/*
 * An ActionCallback whose run does nothing, for dialog buttons that need no work.
 */
package com.obtelio.mobile.bud.entrust;

import app.dialogs.ActionCallback;

public final class EmptyDialogAction implements ActionCallback {
    public void run() {
    }
}
