/*
 * Dialog action whose run does nothing, for a choice needing no work.
 */
package com.obtelio.mobile.bud.history_and_upcoming.ui;

import app.dialogs.ActionCallback;

public final class EmptyRunnable implements ActionCallback {

    @Override
    public final void run() {}
}
