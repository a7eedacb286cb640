/*
 * After each edit, copies the amount field's parsed value into the transfer and re-evaluates the
 * continue button; the other two watcher callbacks do nothing.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.text.Editable;
import android.text.TextWatcher;

public final class DominionAmountTextWatcher implements TextWatcher {
    public final DominionTransferFragment fragment;

    public DominionAmountTextWatcher(DominionTransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
        // getAmount() can return null, as the focus listener's null check shows, and that value is
        // passed on unchanged.
        this.fragment.transferViewModel.transfer.setAmount(this.fragment.editAmount.getAmount());
        this.fragment.updateContinueButton();
    }
}
