/*
 * Handles the help button shown for credit accounts by opening a help screen with the
 * account-details help text. Its title is overridden with the account type name from the fragment.
 */
package com.obtelio.mobile.bud.account.details.common;

import android.view.View;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.HelpFragment;

public final class AccountHelpClickListener implements View.OnClickListener {
    public final AccountLoadCallback callback;

    public AccountHelpClickListener(AccountLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        HelpFragment fragment = HelpFragment.newInstance(callback.fragment.getString(R.string.help),
                callback.fragment.getString(R.string.account_details_help));
        // Replaces the title set by newInstance, so the help screen is headed by the account type,
        // not the generic help string.
        fragment.title = callback.fragment.getAccountTypeName();
        callback.fragment.navigateTo(fragment, true);
    }
}
