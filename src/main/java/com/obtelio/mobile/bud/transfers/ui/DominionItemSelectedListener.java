/*
 * Reacts to a currency selection on the Dominion transfer form. When pendingCheck is set, the
 * whole update is skipped once. Otherwise it switches the transfer's currency, clears the amount
 * text when support for cents changes, reapplies the amount filters, and applies the security
 * detail that matches CAD or USD. It ends by refreshing the continue button and the exchange rate
 * link.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.view.View;
import android.widget.AdapterView;

import app.transfer.model.TransferState;
import app.payments.pending.Currency;
import app.root.StringUtils;

public final class DominionItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final DominionTransferFragment fragment;

    public DominionItemSelectedListener(DominionTransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        boolean oldSupportsCents;
        boolean newSupportsCents;
        // pendingCheck skips the update and is cleared at the end in both cases, so each setting
        // suppresses exactly one callback.
        if (!this.fragment.pendingCheck) {
            // Position 0 maps to a Currency with an empty code instead of currencyItems.get(0);
            // every other position indexes currencyItems directly.
            Currency transferCurrency = new Currency("");
            if (pos != 0) {
                transferCurrency = (Currency) this.fragment.currencyItems.get(pos);
            }
            // Read before the currency is replaced, so this holds the old currency's cents
            // support.
            oldSupportsCents = this.fragment.transferViewModel.transfer.amount.currency.supportsCents();
            TransferState transferState = this.fragment.transferViewModel.transfer;
            newSupportsCents = transferCurrency.supportsCents();
            // currencyChanged is set only on a real change; picking the same currency again leaves
            // the flag as it was.
            if (!transferCurrency.equals(transferState.amount.currency)) {
                transferState.amount.setCurrency(transferCurrency);
                transferState.currencyChanged = true;
            }
            // The amount text is wiped only when the transfer already has an amount and exactly
            // one of the old and new currencies supports cents.
            if (this.fragment.transferViewModel.transfer.hasAmount() && oldSupportsCents != newSupportsCents) {
                this.fragment.editAmount.setText("");
            }
            // A positive amount moves focus away from the field; a zero or missing amount keeps
            // focus where it is.
            if (this.fragment.editAmount.getAmount() != null && this.fragment.editAmount.getAmount().cents > 0) {
                this.fragment.editAmount.clearFocus();
            }
            // The filters are refreshed after the currency switch, so the new cents rule and
            // amountMaxLength take effect.
            this.fragment.editAmount.updateFilters(this.fragment.amountMaxLength);
            if (this.fragment.transferViewModel.transfer.amount != null && this.fragment.transferViewModel.transfer.amount.currency != null && !StringUtils.isEmpty(this.fragment.transferViewModel.transfer.amount.currency.code)) {
                // CAD applies savedSecurityDetail and USD applies securityDetail; any other code
                // applies neither, and an empty code, such as the one from position 0, is excluded
                // by the check above.
                if (this.fragment.transferViewModel.transfer.amount.currency.code.equalsIgnoreCase("CAD")) {
                    this.fragment.applySecurityDetail(this.fragment.savedSecurityDetail);
                } else if (this.fragment.transferViewModel.transfer.amount.currency.code.equalsIgnoreCase("USD")) {
                    this.fragment.applySecurityDetail(this.fragment.securityDetail);
                }
            }
            this.fragment.updateContinueButton();
            this.fragment.updateExchangeRateLink();
        }
        // Cleared on both paths.
        this.fragment.pendingCheck = false;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
