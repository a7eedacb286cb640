package com.obtelio.mobile.bud.common;

import com.obtelio.mobile.bud.account.summary.AccountSummaryFragment;
import com.obtelio.mobile.bud.activities.PostAuthMainActivity;

public final class RefreshAccountSummaryTask implements Runnable {

    public final DefaultWebViewFragment fragment;

    public RefreshAccountSummaryTask(DefaultWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The flag is set before the reload so the reloaded summary can read it. fragment.getActivity() must
        // be a PostAuthMainActivity, or the cast throws.
        AccountSummaryFragment.skipAccountReload = true;
        ((PostAuthMainActivity) fragment.getActivity()).reloadCurrentNavItem();
    }
}
