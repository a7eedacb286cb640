/*
 * Receives the result of deleting an alert, reaching the details fragment through
 * DeleteConfirmTask and then DeleteClickListener. On failure it shows an error dialog with the
 * service error's message and a do-nothing OK action. On success it leaves the details screen and
 * shows a long toast.
 */
package com.obtelio.mobile.bud.alert.ui;

import android.widget.Toast;

import com.obtelio.mobile.android.R;

import app.dialogs.DialogFactory;
import app.errors2.ServiceError;
import app.network.callbacks.AlertService;

public final class DeleteCallback implements AlertService.AlertDeleteCallback {

    public final DeleteConfirmTask confirmTask;

    public DeleteCallback(DeleteConfirmTask deleteConfirmTask) {
        confirmTask = deleteConfirmTask;
    }

    @Override
    public final void onFailure(ServiceError serviceError) {
        DeleteClickListener deleteClickListener = confirmTask.clickListener;
        DialogFactory
                .showActionDialog(deleteClickListener.fragment.getContext(), deleteClickListener.fragment.getString(R.string.alert_delete_error),
                        serviceError.getMessage(), new DeleteErrorDismissTask(), deleteClickListener.fragment.getString(R.string.ok))
                .show();
    }

    @Override
    public final void onSuccess() {
        DeleteClickListener deleteClickListener = confirmTask.clickListener;
        deleteClickListener.fragment.goBack();
        // goBack runs first; the toast is shown only if the fragment is still added and has an
        // activity.
        if (deleteClickListener.fragment.getActivity() != null && deleteClickListener.fragment.isAdded()) {
            Toast.makeText(deleteClickListener.fragment.getActivity(), deleteClickListener.fragment.getString(R.string.alert_deleted), Toast.LENGTH_LONG).show();
        }
    }
}
