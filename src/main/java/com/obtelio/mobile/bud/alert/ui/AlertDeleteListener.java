/*
 * Reacts to the outcome of an alert deletion request for an AlertFragment. On success it resets
 * the fragment's list layout, reloads the alerts and shows a long confirmation toast; on failure
 * it passes the service error to the fragment's progress helper.
 */
package com.obtelio.mobile.bud.alert.ui;

import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.framework.Application;

import app.errors2.ServiceError;

import app.network.callbacks.AlertService;

public final class AlertDeleteListener implements AlertService.AlertDeleteCallback {

    public final AlertFragment fragment;

    public AlertDeleteListener(AlertFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(fragment.getActivity());
        fragment.recyclerView.setHasFixedSize(true);
        fragment.recyclerView.setLayoutManager(mLayoutManager);
        fragment.loadAlerts();
        // The toast uses the application-wide context, while its text is still read through the
        // fragment.
        Toast.makeText(Application.instance,
                fragment.getString(R.string.alert_deleted),
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFailure(ServiceError response) {
        fragment.progressHelper.handleError(response);
    }

}
