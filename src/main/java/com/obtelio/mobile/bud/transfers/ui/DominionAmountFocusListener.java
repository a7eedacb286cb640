/*
 * Runs on each focus change of the Dominion amount field. It fills in a zero amount in the
 * transfer view model's currency when none is set, always shows the currency picker, and announces
 * the field for accessibility.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.view.View;

import com.obtelio.mobile.bud.common.AccessibilityEventHelper;
import app.payments.pending.Money;

public final class DominionAmountFocusListener implements View.OnFocusChangeListener {
    public final DominionTransferFragment fragment;

    public DominionAmountFocusListener(DominionTransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View v, boolean hasFocus) {
        if (this.fragment.editAmount.getAmount() == null) {
            // A missing amount becomes zero cents in the transfer's current currency, with the
            // length limit taken from amountMaxLength.
            this.fragment.editAmount.setAmount(new Money(0L, this.fragment.transferViewModel.transfer.amount.currency), this.fragment.amountMaxLength);
        }
        // The picker is shown on every focus change, whether focus is gained or lost; unlike the
        // C2C version, there is no currencyDisabled check.
        this.fragment.currencySpinner.setVisibility(View.VISIBLE);
        this.fragment.currencySpinnerLayout.setVisibility(View.VISIBLE);
        AccessibilityEventHelper.sendAccessibilityEventAfterLongDelay(this.fragment.editAmount);
    }
}
