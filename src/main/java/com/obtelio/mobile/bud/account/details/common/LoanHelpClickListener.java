/*
 * Handles the help button shown only for "PerLineCred" loan-type accounts by opening a help screen
 * with the loan-details text. It keeps the generic help title and navigates through the owning
 * fragment.
 */
package com.obtelio.mobile.bud.account.details.common;

import android.view.View;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.HelpFragment;

public final class LoanHelpClickListener implements View.OnClickListener {
    public final AccountLoadCallback callback;

    public LoanHelpClickListener(AccountLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        HelpFragment fragment = HelpFragment.newInstance(callback.fragment.getString(R.string.help),
                callback.fragment.getString(R.string.loan_details_help));
        callback.fragment.navigateTo(fragment, true);
    }
}
