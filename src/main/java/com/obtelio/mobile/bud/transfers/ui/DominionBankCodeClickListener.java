/*
 * When a bank code is picked in the dialog, stores it on the transfer, announces the bank code
 * spinner, and recomputes the source account.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.content.DialogInterface;

import com.obtelio.mobile.bud.common.AccessibilityEventHelper;
import app.transfer.model.TransferCategory;

public final class DominionBankCodeClickListener implements DialogInterface.OnClickListener {
    public final DominionTransferFragment fragment;

    public DominionBankCodeClickListener(DominionTransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog's selectedItem is cast to TransferCategory; a null selection is passed on as
        // null.
        this.fragment.transferViewModel.transfer.setBankCode((TransferCategory) this.fragment.bankCodeDialog.selectedItem);
        AccessibilityEventHelper.sendAccessibilityEventAfterLongDelay(this.fragment.bankCodeSpinner);
        // Called after the bank code is set, so the source account update sees the new code.
        this.fragment.updateSourceAccount();
    }
}
