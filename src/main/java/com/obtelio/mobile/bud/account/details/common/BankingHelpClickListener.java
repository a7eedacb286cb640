/*
 * Handles the help button shown for DemandDeposit accounts by opening a help screen with the
 * banking account-details text. It keeps the generic help title and adds the screen to the
 * navigation stack through the fragment.
 */
package com.obtelio.mobile.bud.account.details.common;

import android.view.View;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.HelpFragment;

public final class BankingHelpClickListener implements View.OnClickListener {
    public final AccountLoadCallback callback;

    public BankingHelpClickListener(AccountLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        HelpFragment fragment = HelpFragment.newInstance(callback.fragment.getString(R.string.help),
                callback.fragment.getString(R.string.banking_account_details_help));
        callback.fragment.navigateTo(fragment, true);
    }
}
