/*
 * Handles a choice in the country dialog: it copies the chosen item's code into both the country
 * and name queries, shows it on the country spinner and refreshes whether continue is enabled.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.content.DialogInterface;

import com.obtelio.mobile.bud.common.AccessibilityEventHelper;

public final class CountrySelectDialogListener implements DialogInterface.OnClickListener {
    public final BankIdAddManualFragment fragment;

    public CountrySelectDialogListener(BankIdAddManualFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        BankIdAddManualFragment fragment = this.fragment;
        AccessibilityEventHelper.sendAccessibilityEventAfterLongDelay(fragment.countrySpinner);
        // With no selected item the queries keep their earlier values, and the spinner is redrawn
        // with the old name if one exists.
        if (fragment.countrySelector.selectedItem != null) {
            fragment.selectedBank.countryQuery = fragment.countrySelector.selectedItem.code;
            fragment.selectedBank.nameQuery = fragment.countrySelector.selectedItem.code;
        }
        if (fragment.countrySpinner != null && fragment.selectedBank.nameQuery != null) {
            fragment.countrySpinner.setAccountInfo(fragment.selectedBank.nameQuery, null, null, null);
        }
        fragment.updateContinueEnabled();
    }
}
