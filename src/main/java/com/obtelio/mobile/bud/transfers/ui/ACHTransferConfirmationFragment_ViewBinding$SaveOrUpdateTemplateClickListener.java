/*
 * Forwards taps on the save-or-update template button to the fragment's
 * saveOrUpdateTemplateButtonClicked, with ButterKnife's DebouncingOnClickListener dropping rapid
 * repeat taps.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ACHTransferConfirmationFragment_ViewBinding$SaveOrUpdateTemplateClickListener
        extends DebouncingOnClickListener {
    public final ACHTransferConfirmationFragment fragment;

    public ACHTransferConfirmationFragment_ViewBinding$SaveOrUpdateTemplateClickListener(ACHTransferConfirmationFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View source) {
        this.fragment.saveOrUpdateTemplateButtonClicked();
    }
}
