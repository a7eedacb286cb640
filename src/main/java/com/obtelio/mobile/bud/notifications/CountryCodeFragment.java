/*
 * Shows the country code screen and loads the list of dial codes for it. onCreate sets the toolbar
 * title. onViewCreated queues a Volley request for the dial codes, with success and error
 * listeners that both report to a CountryCodeResponseHandler built around this fragment. The
 * recycler view is bound by the generated view binding before onViewCreated runs.
 */
package com.obtelio.mobile.bud.notifications;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.volleyws.messages.alertsnotifications.RBCDialCodeDetailsResponseDTO;
import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

import app.annotation.LayoutRes;
import app.endpoint.EndpointFactory;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;
import app.network.callbacks.DialCodeResponseListener;
import app.network.callbacks.PayeeErrorListener;
import app.network.callbacks.WireRequest;

@LayoutRes(R.layout.fragment_country_code)
public class CountryCodeFragment extends BaseFragment {
    @BindView(R.id.shared_recycler_view)
    RecyclerView recyclerView;

    public LinearLayoutManager layoutManager;
    /**
     * Static, so this one value is shared by every instance of this fragment and outlives each of
     * them; it starts as false.
     */
    public static boolean dialCodesLoaded = false;
    public AddMobileFragment addMobileFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title is set in onCreate, before the fragment's view exists.
        String title = getResources().getString(R.string.country_code);
        setToolbarTitleText(title);

        // The fragment may be created without arguments, in which case getArguments() returns null
        // and both reads are skipped.
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Context mContext = getContext();
        // One WireRequest supplies the context for the request and is passed to both listeners, so
        // either outcome reaches responseHandler.
        WireRequest wireRequest = new WireRequest(mContext);

        CountryCodeResponseHandler responseHandler = new CountryCodeResponseHandler(this);

        // Request the dial codes and deliver the result to the response handler
        LorveriaVolleyRequest volleyRequest = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.NOTIFICATION_LOAD_DIAL_CODES, RBCDialCodeDetailsResponseDTO.class);
        // A new LorveriaRequest is sent with none of its fields set.
        LorveriaRequest request = new LorveriaRequest();
        volleyRequest.prepareRequest(request, wireRequest.context);
        // Volley uses a request's tag to find it in the queue, for example to cancel all requests
        // that share a tag.
        volleyRequest.setTag("a3");
        volleyRequest.successListener = new DialCodeResponseListener(wireRequest, responseHandler);
        volleyRequest.errorListener = new PayeeErrorListener(wireRequest, responseHandler);
        // The request is queued only after both listeners are attached.
        VolleyManager.getInstance(mContext).addToQueue(volleyRequest);
    }
}
