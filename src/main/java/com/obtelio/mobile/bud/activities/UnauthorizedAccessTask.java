/*
 * No-op dialog action given to the unauthorized-access dialog with its OK label.
 */
package com.obtelio.mobile.bud.activities;

import app.dialogs.ActionCallback;

public final class UnauthorizedAccessTask implements ActionCallback {
    @Override
    public final void run() {
    }
}
