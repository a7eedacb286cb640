/*
 * Sends a debounced click on the bound try-again button to retryFetches on the fragment that was
 * passed in when the listener was created.
 */
package com.obtelio.mobile.bud.account.summary;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AccountSummaryFragment_ViewBinding$RetryClickListener extends DebouncingOnClickListener {
    public final AccountSummaryFragment target;

    public AccountSummaryFragment_ViewBinding$RetryClickListener(AccountSummaryFragment target) {
      this.target = target;
    }

    @Override
    public final void doClick(View view) {
      target.retryFetches();
    }
}
