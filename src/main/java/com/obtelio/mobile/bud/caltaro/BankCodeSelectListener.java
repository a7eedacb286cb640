/*
 * Handles a choice in the bank-code dialog: the dialog's selectedItem becomes the template's
 * category, the change is flagged, and refreshViews redraws the fragment.
 */
package com.obtelio.mobile.bud.caltaro;

import android.content.DialogInterface;

import app.transfer.model.TransferCategory;

import com.obtelio.mobile.bud.common.AccessibilityEventHelper;

public final class BankCodeSelectListener implements DialogInterface.OnClickListener {
    public final C2CTransferTemplateFragment fragment;

    public BankCodeSelectListener(C2CTransferTemplateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The cast assumes the dialog holds TransferCategory items; any other item type throws
        // ClassCastException.
        fragment.template.category = (TransferCategory) fragment.bankCodeDialog.selectedItem;
        AccessibilityEventHelper.sendAccessibilityEventAfterLongDelay(fragment.bankCodeSpinner);

        fragment.hasChanges = true;
        C2CTransferTemplateFragment.refreshViews(fragment);
    }
}
