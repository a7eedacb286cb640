/*
 * Click handler for the delete button: it shows a delete confirmation dialog whose confirm action
 * is a DeleteConfirmTask holding this listener, and the task reaches the fragment through that
 * listener.
 */
package com.obtelio.mobile.bud.alert.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.obtelio.mobile.android.R;

import app.dialogs.DialogFactory;

public final class DeleteClickListener implements android.view.View.OnClickListener {

    public final AlertDetailsFragment fragment;

    public DeleteClickListener(AlertDetailsFragment alertDetailsFragment) {
        fragment = alertDetailsFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment host = fragment;
        DialogFactory.showDeleteDialog(host.getContext(), host.getString(R.string.delete), host.getString(R.string.alert_delete),
                new DeleteConfirmTask(this)).show();
    }
}
