package com.obtelio.mobile.bud.account.summary;

import android.view.View;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.activities.PostAuthMainActivity;
import com.obtelio.mobile.bud.common.DefaultWebViewFragment;

import app.endpoint.ServerConfig;
import app.lorveria.volley.SessionState;

/**
 * Listener for click events on an offer card list item.
 */
public final class OfferClickListener implements View.OnClickListener {
    public final OffersAdapter adapter;
    public final int position;

    /**
     * position is the row index at bind time and indexes adapter.offers.
     */
    public OfferClickListener(OffersAdapter offersAdapter, int position) {
        this.adapter = offersAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        String str;
        OffersAdapter.OfferSelectionListener listener = this.adapter.listener;
        // Without a listener a click does nothing.
        if (listener != null) {
            String offer = this.adapter.offers.get(position);
            AccountSummaryFragment accountSummaryFragment = (AccountSummaryFragment) listener;
            SessionState instance = SessionState.getInstance();
            int i = R.string.link_pre_approved_offers;
            String str2 = "android";
            // Logged-in sessions pass "androidnew" instead of "android" as the link string's
            // format argument.
            if (instance.loggedIn) {
                str2 = "androidnew";
            }
            String string = accountSummaryFragment.getResources().getString(i, str2).concat(offer);
            // Only PROD and IST drop "/caribbean/" from the path, so "a/caribbean/b" becomes "a/b"
            // and every occurrence is replaced. Other environments keep the path unchanged.
            if (ServerConfig.environment != ServerConfig.Environment.PROD
                    && ServerConfig.environment != ServerConfig.Environment.IST) {
                str = string;
            } else {
                str = string.replace("/caribbean/", "/");
            }
            // The path is relative and is prefixed with ServerConfig.baseUrl.
            DefaultWebViewFragment newInstance = DefaultWebViewFragment.newInstance(ServerConfig.baseUrl.concat(str),
                    accountSummaryFragment.getResources().getString(R.string.offer_details));
            newInstance.useWideViewPort = true;

            ((PostAuthMainActivity) accountSummaryFragment.getActivity()).openFragment(newInstance);
        }
    }

}
