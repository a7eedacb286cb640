/*
 * Debounced click listener that passes a tap on the save-template button to the fragment's
 * saveOrUpdateTemplateButtonClicked, which shows the save dialog.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SaveTemplateClickListener extends DebouncingOnClickListener {
    public final C2CTransferConfirmationFragment fragment;

    public SaveTemplateClickListener(C2CTransferConfirmationFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View v) {
        fragment.saveOrUpdateTemplateButtonClicked();
    }
}
