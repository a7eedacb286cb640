/*
 * Confirm action of the delete dialog: it asks the fragment's alert service to delete the alert by
 * its id and category, and the result is reported to a DeleteCallback built around this task.
 */
package com.obtelio.mobile.bud.alert.ui;

import app.dialogs.ActionCallback;

public final class DeleteConfirmTask implements ActionCallback {

    public final DeleteClickListener clickListener;

    public DeleteConfirmTask(DeleteClickListener deleteClickListener) {
        clickListener = deleteClickListener;
    }

    @Override
    public final void run() {
        AlertDetailsFragment alertDetailsFragment = clickListener.fragment;
        alertDetailsFragment.alertService.deleteAlert(alertDetailsFragment.alertId, alertDetailsFragment.alertCategory,
                new DeleteCallback(this));
    }
}
