/*
 * Receives the dial code list and shows it in the country fragment's recycler view through a new
 * CountryCodeAdapter and a linear layout manager, which is also stored on the fragment. On a
 * service failure it shows the error through the fragment's progress helper.
 */
package com.obtelio.mobile.bud.notifications;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obtelio.mobile.volleyws.messages.alertsnotifications.DialCodeDetails;

import java.util.List;

import app.errors2.ServiceError;
import app.network.callbacks.WireRequest;

public final class CountryCodeResponseHandler implements WireRequest.RequestCallback {
    public final CountryCodeFragment fragment;

    public CountryCodeResponseHandler(CountryCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialCodesLoaded(List<DialCodeDetails> dialCodes) {

        // Each load builds a fresh adapter over the received list and replaces any earlier one.
        CountryCodeAdapter countryCodeAdapter = new CountryCodeAdapter(fragment, dialCodes);

        fragment.recyclerView.setAdapter(countryCodeAdapter);
        fragment.getActivity();

        fragment.layoutManager = new LinearLayoutManager(fragment.getActivity());
        fragment.recyclerView.setHasFixedSize(true);
        fragment.recyclerView.setLayoutManager(fragment.layoutManager);

    }

    /**
     * The dial codes could not be loaded: the error is shown and the list stays empty.
     */
    public void onServiceFailure(ServiceError error) {
        fragment.progressHelper.showError(error);
    }

}
