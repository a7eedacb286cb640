/*
 * Dialog callback whose run does nothing, passed where a dialog button needs no follow-up action.
 */
package com.obtelio.mobile.bud.signin.bottomsheet;

import app.dialogs.ActionCallback;

public final class NoOpRunnable implements ActionCallback {
    @Override
    public void run() {
        // Intentionally empty
    }
}
