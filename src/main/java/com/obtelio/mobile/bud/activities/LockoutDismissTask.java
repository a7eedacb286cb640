/*
 * No-op dialog action, passed as the lockout dialog's second button callback.
 */
package com.obtelio.mobile.bud.activities;

import app.dialogs.ActionCallback;

public final class LockoutDismissTask implements ActionCallback {
    @Override
    public final void run() {
    }
}
