/*
 * When the source account dialog is confirmed, stores the picked account on the transfer if there
 * is one, announces the spinner, and refreshes the source account.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.content.DialogInterface;

import com.obtelio.mobile.bud.common.AccessibilityEventHelper;

public final class DominionConfirmClickListener implements DialogInterface.OnClickListener {
    public final DominionTransferFragment fragment;

    public DominionConfirmClickListener(DominionTransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // With no pick, the transfer keeps its current source account.
        if (this.fragment.sourceAccountDialog.selectedItem != null) {
            this.fragment.transferViewModel.transfer.setSourceAccount(this.fragment.sourceAccountDialog.selectedItem);
        }
        AccessibilityEventHelper.sendAccessibilityEventAfterLongDelay(this.fragment.sourceAccountSpinner);
        // Runs whether or not an account was picked.
        this.fragment.updateSourceAccount();
    }
}
