/*
 * Receives the request-type labels for RequestTypeFragment, copies them into the fragment's
 * requestTypes and sets up the selection dialog. It then either fixes a single type or makes the
 * selector clickable, and once a type is selected it passes that type's code to fetchSystemCodes.
 */
package com.obtelio.mobile.bud.kyc;

import android.view.View;

import com.obtelio.mobile.android.R;

import app.errors2.ServiceError;
import app.network.callbacks.SystemCodeService;

import listeners.RequestTypeClickListener;

import java.util.ArrayList;

public final class RequestTypeListener implements SystemCodeService.PlainLabelsCallback {
    public final RequestTypeFragment fragment;
    public RequestTypeListener(RequestTypeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onLabels(ArrayList labels) {
        // An empty label list leaves the fragment untouched.
        if (labels.size() > 0) {
            RequestTypeFragment requestTypeFragment = fragment;
            requestTypeFragment.requestTypes = new ArrayList();
            RequestTypeFragment.copyCodeOptions(requestTypeFragment, labels, requestTypeFragment.requestTypes);

            fragment.requestTypeDialog.titleResId = R.string.select_request_type;
            fragment.requestTypeDialog.showCodeName = false;
            fragment.requestTypeDialog.items = fragment.requestTypes;

            // With exactly one type there is nothing to choose, so it is selected, the selector is
            // disabled, and its label is shown in the dimmed color.
            if (fragment.requestTypes.size() == 1) {
                fragment.selectedRequestType = fragment.requestTypes.get(0);
                fragment.compoundSpinnerSelectorRequestType.setEnabled(false);
                fragment.compoundSpinnerSelectorRequestType.setAccountInfo(fragment.selectedRequestType.label, null, null, null);
                fragment.compoundSpinnerSelectorRequestType.accountName.setTextColor(fragment.compoundSpinnerSelectorRequestType.getResources().getColor(R.color.mobile_info_opacity , null));
            } else if (fragment.requestTypes.size() > 1) {
                fragment.compoundSpinnerSelectorRequestType.setOnClickListener(new RequestTypeClickListener(fragment));
            }

            // This also covers a selection kept from before this call, because selectedRequestType
            // is not reset here. It keeps the dialog's selected item in step before the dependent
            // codes are fetched.
            if (fragment.selectedRequestType != null) {
                fragment.requestTypeDialog.selectedItem = fragment.selectedRequestType;
                fragment.fetchSystemCodes(fragment.selectedRequestType.code);
            }
        }
    }

    @Override
    public void onError(ServiceError error) {
        // Only the progress loader is hidden; the selector is left as it was.
        fragment.linearLayoutProgressBarLoader.setVisibility(View.GONE);
    }
}
