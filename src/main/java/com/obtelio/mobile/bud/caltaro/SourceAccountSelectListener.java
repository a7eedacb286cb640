/*
 * Applies a source-account choice from the dialog: the selected item becomes template.account.
 * When useAccountCurrency is set, the account label is made the currency of both the displayed
 * amount and the template amount. It then flags the change and calls refreshViews so the views
 * reflect the new account.
 */
package com.obtelio.mobile.bud.caltaro;

import android.content.DialogInterface;

import app.payments.pending.Currency;
import app.payments.pending.Money;

import com.obtelio.mobile.bud.common.AccessibilityEventHelper;

public final class SourceAccountSelectListener implements DialogInterface.OnClickListener {
    public final C2CTransferTemplateFragment fragment;

    public SourceAccountSelectListener(C2CTransferTemplateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        fragment.template.account = fragment.sourceAccountDialog.selectedItem;

        if (fragment.useAccountCurrency) {
            if (fragment.template.account != null) {
                // Set the selected account's currency on the amount
                Currency currency = new Currency(fragment.template.account.label);
                Money centralAmount = fragment.amount.getAmount();
                // The displayed amount may still be null, for example before AmountFocusListener
                // fills it with zero, so it is only updated when present; the template amount is
                // updated regardless.
                if (centralAmount != null) {
                    centralAmount.setCurrency(currency);
                }
                fragment.template.amount.setCurrency(currency);
            }
        }

        AccessibilityEventHelper.sendAccessibilityEventAfterLongDelay(fragment.sourceAccountSpinner);

        fragment.hasChanges = true;
        C2CTransferTemplateFragment.refreshViews(fragment);
    }
}
