package com.obtelio.mobile.bud.common;

import com.obtelio.mobile.bud.account.summary.AccountSummaryFragment;
import com.obtelio.mobile.bud.activities.PostAuthMainActivity;

public final class SelectAccountSummaryTabTask implements Runnable {
    public final DefaultWebViewFragment fragment;
    public final String targetTab;
    public final int tabIndex;

    public SelectAccountSummaryTabTask(int tabIndex, DefaultWebViewFragment fragment, String name) {
        this.fragment = fragment;
        this.targetTab = name;
        this.tabIndex = tabIndex;
    }

    @Override
    public void run() {
        // Static fields set before the reload so the rebuilt summary can read them. targetTab goes
        // into thankYouName and tabIndex into thankYouCount. fragment.getActivity() must be a
        // PostAuthMainActivity.
        AccountSummaryFragment.skipAccountReload = true;
        AccountSummaryFragment.thankYouName = targetTab;
        AccountSummaryFragment.thankYouCount = tabIndex;
        ((PostAuthMainActivity) fragment.getActivity()).reloadCurrentNavItem();
    }
}
