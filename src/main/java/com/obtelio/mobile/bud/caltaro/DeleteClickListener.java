/*
 * Handles the delete button on the template form by showing a confirmation dialog whose confirm
 * action is a DeleteConfirmCallback built from this listener.
 */
package com.obtelio.mobile.bud.caltaro;

import android.view.View;

import com.obtelio.mobile.android.R;

import app.dialogs.DialogFactory;

public class DeleteClickListener implements View.OnClickListener {
    public final ACHTransferTemplateFragment fragment;

    public DeleteClickListener(ACHTransferTemplateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        DialogFactory.showDeleteDialog(
                fragment.getContext(),
                fragment.getString(R.string.delete),
                fragment.getString(R.string.delete_template),
                new DeleteConfirmCallback(this)).show();
    }
}
