/*
 * On any focus change, fills an empty amount with a zero Money, so later reads of getAmount find a
 * value. When the fragment is not using the account currency, it also shows the currency spinner
 * and its layout; nothing here hides them again.
 */
package com.obtelio.mobile.bud.caltaro;

import android.view.View;

import app.payments.pending.Money;

public final class AmountFocusListener implements View.OnFocusChangeListener {
    public final C2CTransferTemplateFragment fragment;

    public AmountFocusListener(C2CTransferTemplateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (fragment.amount.getAmount() == null) {
            // If amount is empty set it to zero
            fragment.amount.setAmount(new Money(0L, ""), fragment.amountMaxLength);
        }
        if (!fragment.useAccountCurrency && !fragment.useAccountCurrency) {
            fragment.currencySpinner.setVisibility(View.VISIBLE);
            fragment.currencySpinnerLayout.setVisibility(View.VISIBLE);
        }
    }
}
