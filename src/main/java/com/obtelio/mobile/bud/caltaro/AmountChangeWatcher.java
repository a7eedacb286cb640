/*
 * Keeps the amount's currency tied to the selected source account when useAccountCurrency is set,
 * then revalidates the form. onTextChanged is left empty, so all work happens once per completed
 * edit.
 */
package com.obtelio.mobile.bud.caltaro;

import android.text.Editable;

import app.payments.pending.Currency;

import com.obtelio.mobile.bud.common.EmptyTextWatcher;

public final class AmountChangeWatcher extends EmptyTextWatcher {
    public final C2CTransferTemplateFragment fragment;

    public AmountChangeWatcher(C2CTransferTemplateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    /** Runs after the field's own watcher (added first) has parsed the text into its amount. */
    @Override
    public void afterTextChanged(Editable editable) {
        if (fragment.useAccountCurrency) {
            // With no account chosen yet the currency is left unchanged, but validation still
            // runs.
            if (fragment.template.account != null) {
                Currency currency = new Currency(fragment.template.account.label);
                fragment.amount.getAmount().setCurrency(currency);
                fragment.template.amount.setCurrency(currency);
            }
        }

        fragment.validateForm();
    }
}
