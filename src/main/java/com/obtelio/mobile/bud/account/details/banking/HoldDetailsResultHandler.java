/*
 * Receives the hold list for HoldDetailsFragment and updates its views. It stores the list on the
 * fragment, then either shows the no-holds message or builds a HoldsAdapter and shows the
 * RecyclerView. In both cases it ends the UI block that onViewCreated started. It writes the
 * fragment's package-private fields directly, so it must stay in the same package.
 */
package com.obtelio.mobile.bud.account.details.banking;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obtelio.mobile.volleyws.messages.models.accounts.AccountHoldDetail;

import app.network.callbacks.AccountDetailsService;
import app.transactions.HoldsAdapter;

import java.util.List;

public final class HoldDetailsResultHandler implements AccountDetailsService.AccountDetailsCallback {
    public final com.obtelio.mobile.bud.account.details.banking.HoldDetailsFragment fragment;

    public HoldDetailsResultHandler(final HoldDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHoldDetailsLoaded(List<AccountHoldDetail> accountHoldDetailList) {
        fragment.holdDetails = accountHoldDetailList;

        // A null list and an empty list are treated alike: the progress bar and the list are
        // hidden and only the message shows.
        if (fragment.holdDetails == null || fragment.holdDetails.size() == 0) {
            fragment.progressBarLayout.setVisibility(View.GONE);
            fragment.recyclerView.setVisibility(View.GONE);
            fragment.noHoldsMessage.setVisibility(View.VISIBLE);
            fragment.setUiBlocked(Boolean.FALSE);

        } else {

            List<AccountHoldDetail> data = fragment.holdDetails;
            // The adapter gets the fragment and the same list object that was just stored on it.
            fragment.holdsAdapter = new HoldsAdapter(fragment, data);
            fragment.progressBarLayout.setVisibility(View.GONE);
            fragment.recyclerView.setAdapter(fragment.holdsAdapter);
            // A LinearLayoutManager built only from a context lays items out vertically.
            fragment.layoutManager = new LinearLayoutManager(fragment.getActivity());
            // Tells the RecyclerView that changes to the adapter's items do not change its own
            // size, so it can skip a full relayout on those changes.
            fragment.recyclerView.setHasFixedSize(true);
            fragment.recyclerView.setLayoutManager(fragment.layoutManager);
            fragment.recyclerView.setVisibility(View.VISIBLE);

            fragment.setUiBlocked(Boolean.FALSE);
        }
    }
}
