/*
 * Shows the alerts and notifications screen and starts loading the user's notification settings.
 * When the view is created it sets the toolbar title, shows the progress layout and queues a
 * Volley request for the settings. The request's success and error listeners both get an
 * AlertsResponseHandler built around this fragment, so either outcome is handed back through that
 * handler. The annotated views are filled in by the generated view binding before onViewCreated
 * runs.
 */
package com.obtelio.mobile.bud.notifications;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.volleyws.messages.alertsnotifications.RBCGetContactDetailsListResponseDTO;
import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

import alerts.AlertsAdapter;

import app.annotation.LayoutRes;
import app.endpoint.EndpointFactory;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;
import app.network.callbacks.ContactDetailsManager;
import app.network.callbacks.ContactDetailsSuccessListener;
import app.network.callbacks.PayeeGetErrorListener;

@LayoutRes(R.layout.fragment_alerts_notification)
public class AlertsNotificationFragment extends BaseFragment {
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @BindView(R.id.progress_bar_layout)
    LinearLayout mProgressBarLinearLayout;

    @BindView(R.id.shared_recycler_view)
    RecyclerView recyclerView;

    public AlertsAdapter alertsAdapter;
    public int selectedIndex = -1;
    public int pendingIndex = -1;

    /**
     * Created in onViewCreated; its context prepares the request, and it is handed to both
     * listeners.
     */
    public ContactDetailsManager notificationSettingsService;

    public static AlertsNotificationFragment newInstance() {
        AlertsNotificationFragment returnFragment = new AlertsNotificationFragment();
        // An empty Bundle is attached so getArguments() returns a Bundle and not null.
        Bundle args = new Bundle();
        returnFragment.setArguments(args);
        return returnFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setToolbarTitleText(getString(R.string.alerts_notifications));
        // The progress layout is made visible before the request is queued, so it shows while the
        // settings load.
        mProgressBarLinearLayout.setVisibility(View.VISIBLE);

        Context context = getContext();
        notificationSettingsService = new ContactDetailsManager(context);

        AlertsResponseHandler responseHandler = new AlertsResponseHandler(this);

        // Request the notification settings and deliver the result to the response handler
        LorveriaVolleyRequest volleyRequest = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.NOTIFICATION_LOAD_SETTINGS, RBCGetContactDetailsListResponseDTO.class);
        // The request body is a new LorveriaRequest whose fields are left unset.
        volleyRequest.prepareRequest(new LorveriaRequest(), notificationSettingsService.context);
        // Volley uses a request's tag to find it in the queue, for example to cancel all requests
        // that share a tag.
        volleyRequest.setTag("u2");
        volleyRequest.successListener = new ContactDetailsSuccessListener(notificationSettingsService, responseHandler);
        volleyRequest.errorListener = new PayeeGetErrorListener(notificationSettingsService, responseHandler);
        // The request is queued only after both listeners are attached, so its result always has a
        // listener to go to.
        VolleyManager.getInstance(context).addToQueue(volleyRequest);
    }

    public static final int DEFAULT_INT = 0;
}
