/*
 * Handles the delete button of the wire template screen by showing a delete dialog built from the
 * fragment's strings; the deletion itself happens only in DeleteConfirmListener, when the dialog
 * runs its action callback.
 */
package com.obtelio.mobile.bud.caltaro;

import android.view.View;

import com.obtelio.mobile.android.R;

import app.dialogs.DialogFactory;

public final class WireTemplateDeleteClickListener implements View.OnClickListener {
    public final WireTransferTemplateFragment fragment;

    public WireTemplateDeleteClickListener(WireTransferTemplateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        WireTransferTemplateFragment wireTransferTemplateFragment = fragment;
        DialogFactory.showDeleteDialog(wireTransferTemplateFragment.getContext(), wireTransferTemplateFragment.getString(R.string.delete), wireTransferTemplateFragment.getString(R.string.delete_template), new DeleteConfirmListener(this)).show();
    }
}
