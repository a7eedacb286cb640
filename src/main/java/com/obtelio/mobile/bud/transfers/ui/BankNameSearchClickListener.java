/*
 * Handles the confirm click of the country picker dialog on the bank name search screen. It copies
 * the picked item's code into searchParams.nameQuery and its label into searchParams.countryQuery,
 * shows that label on the country spinner, and then re-evaluates the continue button.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.content.DialogInterface;

import com.obtelio.mobile.bud.common.AccessibilityEventHelper;
import app.root.StringUtils;

public final class BankNameSearchClickListener implements DialogInterface.OnClickListener {
    public final BankNameSearchFragment fragment;

    public BankNameSearchClickListener(BankNameSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // The accessibility event is scheduled before any state changes, so it is sent even when
        // nothing was picked.
        AccessibilityEventHelper.sendAccessibilityEventAfterLongDelay(this.fragment.countrySpinner);
        // With no selection, both queries keep their previous values, so closing the dialog
        // without a pick keeps the earlier country.
        if (this.fragment.countryPicker.selectedItem != null) {
            this.fragment.searchParams.nameQuery = this.fragment.countryPicker.selectedItem.code;
            this.fragment.searchParams.countryQuery = this.fragment.countryPicker.selectedItem.label;
        }
        // The spinner text is set only when a country label exists; the other three arguments are
        // always null.
        if (this.fragment.countrySpinner != null && !StringUtils.isEmpty(this.fragment.searchParams.countryQuery)) {
            this.fragment.countrySpinner.setAccountInfo(this.fragment.searchParams.countryQuery, null, null, null);
        }
        // Runs on every click, picked or not.
        this.fragment.updateContinueButton();
    }
}
