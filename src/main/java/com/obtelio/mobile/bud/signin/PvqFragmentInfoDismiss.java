/*
 * Action callback whose run does nothing, used for the trusted-device info dialog.
 */
package com.obtelio.mobile.bud.signin;

import app.dialogs.ActionCallback;

public final class PvqFragmentInfoDismiss implements ActionCallback {
    @Override
    public final void run() {
    }
}
