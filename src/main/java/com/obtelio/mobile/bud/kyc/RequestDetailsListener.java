/*
 * Fills the submitted-request details screen from a request-details response: populateDetails
 * hides the fragment's linearLayout, appends rows to the fragment's requestDetails list in a fixed
 * order, then attaches detailsAdapter to recyclerView. All the state it touches lives on the
 * SubmittedRequestsFragment passed in, so that fragment's views and list must exist before the
 * response arrives.
 */
package com.obtelio.mobile.bud.kyc;

import android.view.View;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.volleyws.messages.kyc.RBCRequestDetailsResponse;
import com.obtelio.mobile.volleyws.messages.kyc.RequestType;

import requests.DetailListItem;
import app.network.callbacks.PlaceholderHandler;

public final class RequestDetailsListener implements PlaceholderHandler.ListRequestCallback {
    /**
     * Fragment whose requestDetails list, views and caseId this callback reads and writes.
     */
    public final SubmittedRequestDetailsFragment fragment;

    public RequestDetailsListener(SubmittedRequestDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void populateDetails(RBCRequestDetailsResponse requestDetailsResponse) {
        // The layout is hidden whether or not the response carries any details.
        fragment.linearLayout.setVisibility(View.GONE);
        if (requestDetailsResponse.getRequestDetails() != null) {
            // The order of the add calls is the order of the rows on screen. Only MAILING_REQUEST
            // gets its own text here; every other transaction type shows the unknown_status
            // string.
            fragment.requestDetails.add(new DetailListItem(fragment.getString( R.string.request_type),
                    RequestType.Type.valueOf(requestDetailsResponse.getTransactionType()) == RequestType.Type.MAILING_REQUEST
                            ? String.format("%s", fragment.getString(R.string.kyc_request_details_update_my_profile))
                            : String.format("%s", fragment.getString(R.string.unknown_status))));

            //noinspection ResourceType
            fragment.requestDetails.add(new DetailListItem(fragment.getString(R.string.profile_information_type),
                    SubmittedRequestDetailsFragment.getRequestTypeLabel(fragment, RequestType.Type.valueOf(
                            requestDetailsResponse.getTransactionType()))));

            //noinspection ResourceType
            fragment.requestDetails.add(new DetailListItem(SubmittedRequestDetailsFragment.getRequestTypeLabel(
                    fragment, RequestType.Type.valueOf(requestDetailsResponse.getTransactionType()))));

            // The row just before this one is built from the type label alone. Each address row
            // takes its value from the response details through findDetailValue, using the exact
            // key string passed in.
            fragment.requestDetails.add(new DetailListItem(fragment.getString(R.string.address1_hint),
                    SubmittedRequestDetailsFragment.findDetailValue("addressLine1", requestDetailsResponse.getRequestDetails())));
            fragment.requestDetails.add(new DetailListItem(fragment.getString(R.string.address2_hint),
                    SubmittedRequestDetailsFragment.findDetailValue("addressLine2", requestDetailsResponse.getRequestDetails())));
            fragment.requestDetails.add(new DetailListItem(fragment.getString(R.string.city_hint),
                    SubmittedRequestDetailsFragment.findDetailValue("city", requestDetailsResponse.getRequestDetails())));
            fragment.requestDetails.add(new DetailListItem(fragment.getString(R.string.zip_code_hint),
                    SubmittedRequestDetailsFragment.findDetailValue("zipcode", requestDetailsResponse.getRequestDetails())));
            fragment.requestDetails.add(new DetailListItem(fragment.getString(R.string.country),
                    SubmittedRequestDetailsFragment.findDetailValue("country", requestDetailsResponse.getRequestDetails())));

            // Built with a label only, so this row carries no value and sits between the address
            // rows and the case rows.
            fragment.requestDetails.add(new DetailListItem(fragment.getString(R.string.additional_information)));
            // The case number comes from the fragment's caseId, not from the response.
            fragment.requestDetails.add(new DetailListItem(fragment.getString(R.string.kyc_request_details_case_number),
                    fragment.caseId));

            // Stays empty for any status other than the three matched below, so the Status row
            // then shows a blank value.
            String description = "";
            RequestType.Status status = RequestType.Status.valueOf(requestDetailsResponse.getCaseStatus());
            if (status == RequestType.Status.RESOLVED_OUT_OF_ORDER) {
                description = String.format("%s", fragment.getString(
                        R.string.kyc_request_details_status_failed));
            } else if (status == RequestType.Status.PENDING_REVIEW) {
                description = String.format("%s", fragment.getString(
                        R.string.kyc_request_details_status_pending));
            } else if (status == RequestType.Status.RESOLVED_COMPLETED) {
                description = String.format("%s", fragment.getString(
                        R.string.kyc_request_details_status_completed));
            }

            fragment.requestDetails.add(new DetailListItem(fragment.getString( R.string.status), description));
        }
        // Runs even when getRequestDetails() is null, and in that case the adapter shows only what
        // requestDetails already held.
        fragment.recyclerView.setAdapter(fragment.detailsAdapter);
    }

}
