/*
 * Shows the details of one submitted request, identified by a case id taken from the arguments.
 * onCreate reads the id. onViewCreated prepares the list, builds a details request carrying that
 * id and queues it, and RequestDetailsListener receives both success and error through the two
 * wrapping listeners. The static helpers turn a request type into a display label and find a value
 * by key in a details array.
 */
package com.obtelio.mobile.bud.kyc;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import kyc.ui.adapters.SubmittedRequestDetailsAdapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.annotation.LayoutRes;

import butterknife.BindView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.volleyws.messages.kyc.RBCRequestDetailsResponse;
import com.obtelio.mobile.volleyws.messages.kyc.RBCSubmittedRequestDetailsDTO;
import com.obtelio.mobile.volleyws.messages.kyc.RequestDetails;
import com.obtelio.mobile.volleyws.messages.kyc.RequestType;

import app.endpoint.EndpointFactory;

import java.util.ArrayList;

import app.network.callbacks.PlaceholderHandler;
import network.RequestDetailsErrorListener;
import network.RequestDetailsResponseListener;

import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;

@LayoutRes(R.layout.fragment_submitted_request_details)
public class SubmittedRequestDetailsFragment extends BaseFragment {
    private static final String ARG_CASE_ID = "caseID";
    @BindView(R.id.shared_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.progress_bar_layout)
    LinearLayout linearLayout;
    public String caseId;
    public SubmittedRequestDetailsAdapter detailsAdapter;
    public ArrayList requestDetails;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseBundle arguments = this.getArguments();
        if (arguments != null) {
            // caseId stays null when there are no arguments or the key is absent, and it is then
            // sent as is in the request.
            caseId = arguments.getString(ARG_CASE_ID);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        setToolbarTitleText(getString(R.string.request_details));
        requestDetails = new ArrayList<>();
        detailsAdapter = new SubmittedRequestDetailsAdapter(this, requestDetails);
        getActivity();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // A fixed size tells RecyclerView that changes to its items do not change its own size,
        // which avoids a full relayout.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        //load network requests call here
        Context context = getContext();
        // The handler supplies the context used to prepare the request and is passed to both
        // response listeners.
        PlaceholderHandler placeholderHandler = new PlaceholderHandler(context);
        RequestDetailsListener listener = new RequestDetailsListener(SubmittedRequestDetailsFragment.this);
        LorveriaVolleyRequest request = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.KYC_REQUEST_DETAILS, RBCRequestDetailsResponse.class);
        RBCSubmittedRequestDetailsDTO detailsDTO = new RBCSubmittedRequestDetailsDTO();
        detailsDTO.setCaseID(caseId);
        request.prepareRequest(detailsDTO, placeholderHandler.context);
        request.setTag("p2");
        request.successListener = new RequestDetailsResponseListener(placeholderHandler, listener);
        request.errorListener = new RequestDetailsErrorListener(placeholderHandler, listener);
        VolleyManager.getInstance(context).addToQueue(request);
    }

    /**
     * Only MAILING_REQUEST gets the mailing-address label. Every other value, including null, gets
     * the unknown-status string. Formatting with "%s" returns the resource text unchanged.
     */
    public static String getRequestTypeLabel(SubmittedRequestDetailsFragment fragment, RequestType.Type type) {
        return type == RequestType.Type.MAILING_REQUEST ? String.format("%s", fragment.getString(R.string.kyc_request_type_mailing_address)) : String.format("%s", fragment.getString(R.string.unknown_status));
    }

    /**
     * Returns the value of the first entry whose key matches ignoring case, so "city" matches
     * "CITY". A matching entry with a null value gives "". No match, or an empty array, gives
     * null. An entry with a null key throws before the comparison.
     */
    public static String findDetailValue(String key, RequestDetails[] details) {
        for (RequestDetails detail : details) {
            if (detail.getKey().equalsIgnoreCase(key)) {
                return detail.getValue() != null ? detail.getValue() : "";
            }
        }
        return null;
    }
}
