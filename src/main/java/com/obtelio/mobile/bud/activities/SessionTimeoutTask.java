/*
 * No-op dialog action given to the session-timeout dialog with its OK label.
 */
package com.obtelio.mobile.bud.activities;

import app.dialogs.ActionCallback;

public final class SessionTimeoutTask implements ActionCallback {
    @Override
    public final void run() {
    }
}
