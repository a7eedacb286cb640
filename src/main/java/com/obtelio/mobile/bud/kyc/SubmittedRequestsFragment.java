/*
 * Shows the list of the user's submitted requests. onViewCreated seeds items with one header row,
 * builds the adapter over that list, and queues a KYC_REQUEST_SUMMARY request whose success and
 * error listeners both receive a SummaryListener for this fragment. SummaryListener then appends
 * the request rows or an error row to the same items list and attaches the adapter. The list stays
 * empty until that happens, because setAdapter is not called here.
 */
package com.obtelio.mobile.bud.kyc;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;
import com.obtelio.mobile.volleyws.messages.kyc.RBCSubmittedRequestsResponse;

import kyc.ui.adapters.SubmittedRequestsAdapter;
import app.annotation.LayoutRes;
import app.endpoint.EndpointFactory;
import listitems.RequestListItem;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;
import app.network.callbacks.PlaceholderHandler;
import network.SubmittedRequestsErrorListener;
import app.network.callbacks.SubmittedRequestsListener;

import java.util.ArrayList;

/**
 * A simple {@link BaseFragment} subclass.
 * Use this fragment to display all submitted requests data
 * to user.
 */
@LayoutRes(R.layout.fragment_submitted_requests)
public class SubmittedRequestsFragment extends BaseFragment {
    public static final int DEFAULT_INDEX = 0;
    @BindView(R.id.shared_recycler_view)
    RecyclerView recyclerView;
    /**
     * Shared with the adapter and filled by SummaryListener. Index 0 holds the header row added in
     * onViewCreated.
     */
    public ArrayList<RequestListItem> items;
    public SubmittedRequestsAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        setToolbarTitleText(getString(R.string.submitted_requests));
        items = new ArrayList<>();
        RequestListItem defaultItem = new RequestListItem();
        // the header text is resolved but not stored on the item
        getString(R.string.request_header_text);
        // Type 1 marks the header row. SummaryListener starts its date grouping at index 1 and
        // treats a one-element list as having no request rows yet, so both rely on this row being
        // first.
        defaultItem.setItemType(1);
        items.add(defaultItem);
        adapter = new SubmittedRequestsAdapter(this, items);

        getActivity();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-measuring.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        Context context = getContext();
        PlaceholderHandler mResponseHandler = new PlaceholderHandler(context);
        final SummaryListener registerListener = new SummaryListener(this);
        LorveriaVolleyRequest volleyRequest = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.KYC_REQUEST_SUMMARY, RBCSubmittedRequestsResponse.class);
        // The request body is an empty LorveriaRequest, prepared with the handler's context.
        volleyRequest.prepareRequest(new LorveriaRequest(), mResponseHandler.context);
        volleyRequest.setTag("p2");
        // The success and error listeners are given the same handler and the same SummaryListener,
        // so either outcome reaches this fragment's items list.
        volleyRequest.successListener = new SubmittedRequestsListener(mResponseHandler, registerListener);
        volleyRequest.errorListener = new SubmittedRequestsErrorListener(mResponseHandler, registerListener);
        VolleyManager.getInstance(context).addToQueue(volleyRequest);
    }
}
