/*
 * Lists the user's alerts in a RecyclerView. onViewCreated sets up a vertical list and calls
 * loadAlerts, which blocks the UI, shows the progress bar and queues an alert-summaries request
 * built by EndpointFactory through VolleyManager. That request's success and error listeners wrap
 * an AlertService and an inline callback. An empty result shows the no-alerts message, a non-empty
 * one fills an AlertListAdapter, and an error is shown through progressHelper; every path hides
 * the progress bar and unblocks the UI.
 */
package com.obtelio.mobile.bud.alert.ui;

import android.content.Context;
import android.os.Bundle;

import app.errors2.ServiceError;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.alert.AlertListAdapter;
import app.annotation.LayoutRes;
import app.endpoint.EndpointFactory;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;
import app.network.callbacks.AlertErrorListener;
import app.network.callbacks.AlertService;
import app.network.callbacks.AlertSummariesListener;
import app.payments.pending.PayeeInfo;

import butterknife.BindView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.volleyws.messages.alert.RBCGetAlertSummariesRequest;
import com.obtelio.mobile.volleyws.messages.alert.RBCGetAlertSummariesResponse;

import java.util.ArrayList;
import java.util.List;

@LayoutRes(R.layout.alert_fragment)
public class AlertFragment extends BaseFragment {

    public AlertListAdapter alertAdapter;

    @BindView(R.id.shared_recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.no_alerts_layout)
    TextView noAlertsMessage;

    @BindView(R.id.shared_recycler_view_wrapper)
    CoordinatorLayout wrapperView;

    public AlertService alertService;

    /**
     * Holds the list from the most recent successful load; each load replaces it.
     */
    public List<PayeeInfo> alerts;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.alertService = new AlertService(getContext());
    }

    @Override
    public final void onDestroyView() {
        // Hides the progress bar before the base class tears the view down.
        progressBar.setVisibility(View.GONE);
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        setToolbarTitle(R.string.alerts_title);
    }

    /**
     * Must run after the views are bound, because it and its callback both touch the recycler view
     * and the progress bar.
     */
    public final void loadAlerts() {
        setUiBlocked(Boolean.TRUE);
        recyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        AlertService alertService = this.alertService;
        AlertService.AlertCallbackMarker networkCallback = new AlertService.AlertCallbackMarker() {
            @Override
            public final void onLoaded(ArrayList alerts) {
                AlertFragment alertFragment = AlertFragment.this;
                alertFragment.alerts = alerts;
                if (alertFragment.alerts.size() == 0) {
                    alertFragment.progressBar.setVisibility(View.GONE);
                    alertFragment.recyclerView.setVisibility(View.GONE);
                    alertFragment.noAlertsMessage.setVisibility(View.VISIBLE);
                    alertFragment.setUiBlocked(Boolean.FALSE);
                } else {
                    alertFragment.alertAdapter = new AlertListAdapter(alertFragment, alertFragment.alerts);
                    alertFragment.progressBar.setVisibility(View.GONE);
                    alertFragment.recyclerView.setAdapter(alertFragment.alertAdapter);
                    alertFragment.recyclerView.setVisibility(View.VISIBLE);
                    alertFragment.setUiBlocked(Boolean.FALSE);
                }
            }

            @Override
            public final void onError(ServiceError serviceError) {
                AlertFragment alertFragment = AlertFragment.this;
                alertFragment.progressBar.setVisibility(View.GONE);
                alertFragment.setUiBlocked(Boolean.FALSE);
                alertFragment.progressHelper.showError(serviceError);
            }
        };
        LorveriaVolleyRequest lorveriaVolleyRequest = EndpointFactory.createRequest(
                EndpointFactory.ServiceOperation.ALERT_SUMMARIES,
                RBCGetAlertSummariesResponse.class);
        // Volley can cancel queued requests by tag; this request is tagged "y".
        lorveriaVolleyRequest.setTag("y");
        RBCGetAlertSummariesRequest request = new RBCGetAlertSummariesRequest();
        // The service's context is used both to prepare the request and to reach the queue.
        Context context = alertService.context;
        lorveriaVolleyRequest.prepareRequest(request, context);
        // Each listener gets the service and the callback, so the response reaches onLoaded and a
        // failure reaches onError.
        lorveriaVolleyRequest.successListener = new AlertSummariesListener(alertService, networkCallback);
        lorveriaVolleyRequest.errorListener = new AlertErrorListener(alertService, networkCallback);
        VolleyManager.getInstance(context).addToQueue(lorveriaVolleyRequest);

    }

    @Override
    public final void onStop() {
        super.onStop();
        this.alertService.cancel();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        getActivity();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Tells RecyclerView that adapter content changes do not change its own size, so it can
        // skip relayout of itself.
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        loadAlerts();
        new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.WRAP_CONTENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT).gravity = 8388693;
    }
}
