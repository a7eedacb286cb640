/*
 * Runs on each focus change of the amount field. If no amount is set, it fills in a zero amount in
 * the transfer's current currency. It then shows the currency picker unless currencyDisabled is
 * set, and announces the field for accessibility.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.view.View;

import com.obtelio.mobile.bud.common.AccessibilityEventHelper;
import app.payments.pending.Money;

public final class C2CAmountFocusListener implements View.OnFocusChangeListener {
    public final C2CTransferFragment fragment;

    public C2CAmountFocusListener(C2CTransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View v, boolean hasFocus) {
        if (this.fragment.editAmount.getAmount() == null) {
            // A missing amount becomes zero cents in the transfer's currency, and the field's
            // length limit comes from amountMaxLength.
            this.fragment.editAmount.setAmount(new Money(0L, this.fragment.formState.transfer.amount.currency), this.fragment.amountMaxLength);
        }
        if (!this.fragment.currencyDisabled) {
            this.fragment.currencySpinner.setVisibility(View.VISIBLE);
            this.fragment.currencySpinnerLayout.setVisibility(View.VISIBLE);
        }
        AccessibilityEventHelper.sendAccessibilityEventAfterLongDelay(this.fragment.editAmount);
    }
}
