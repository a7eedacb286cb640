/*
 * When an offer's continue button is clicked, opens that offer's details page in a web view. It
 * fills a link template from resources with a platform value that depends on login state, appends
 * the offer string, adjusts the path for the environment, and passes a web view fragment to the
 * main activity.
 */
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

    public OfferClickListener(OffersAdapter offersAdapter, int position) {
        this.adapter = offersAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        String path;
        OffersAdapter.OfferSelectionListener listener = this.adapter.listener;
        // Without a listener a click does nothing; the listener is cast to AccountSummaryFragment
        // below, so it must be that fragment.
        if (listener != null) {
            String offer = this.adapter.offers.get(position);
            AccountSummaryFragment accountSummaryFragment = (AccountSummaryFragment) listener;
            SessionState sessionState = SessionState.getInstance();
            String platform = "android";
            // Logged-in sessions put androidnew into the template; all other sessions put android.
            if (sessionState.loggedIn) {
                platform = "androidnew";
            }
            String link = accountSummaryFragment.getResources().getString(R.string.link_pre_approved_offers, platform).concat(offer);
            // Outside PROD and IST the link is used as built; in PROD and IST every /caribbean/
            // segment is collapsed, so a/caribbean/b becomes a/b.
            if (ServerConfig.environment != ServerConfig.Environment.PROD
                    && ServerConfig.environment != ServerConfig.Environment.IST) {
                path = link;
            } else {
                path = link.replace("/caribbean/", "/");
            }
            // The base URL is put in front of the path, and offer_details supplies the page title.
            DefaultWebViewFragment webViewFragment = DefaultWebViewFragment.newInstance(ServerConfig.baseUrl.concat(path),
                    accountSummaryFragment.getResources().getString(R.string.offer_details));
            webViewFragment.useWideViewPort = true;

            ((PostAuthMainActivity) accountSummaryFragment.getActivity()).openFragment(webViewFragment);
        }
    }

}
