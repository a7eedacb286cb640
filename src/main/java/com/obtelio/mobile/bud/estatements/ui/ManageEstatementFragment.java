/*
 * Shows the e-statement entries for the session's household, fetched from the server.
 * onViewCreated prepares the list and starts a load only when the entitlements allow managing
 * statements but not viewing them. onShown loads again when the tab is selected. The estatements
 * field acts as a cache: while it is null, loadEstatements sends a request, and once it holds a
 * list, loads only redraw it. showEstatements fills the list or shows an empty message, and
 * updateView shows a retry button after a failure.
 */
package com.obtelio.mobile.bud.estatements.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.framework.Application;
import com.obtelio.mobile.volleyws.messages.estatements.ManageEstatementData;
import com.obtelio.mobile.volleyws.messages.estatements.ManageEstatementRequest;
import com.obtelio.mobile.volleyws.messages.estatements.ManageEstatementResponse;

import java.util.List;

import adapters.EstatementListAdapter;
import app.annotation.LayoutRes;
import app.endpoint.EndpointFactory;
import app.network.callbacks.ContextService;
import app.network.callbacks.ManageEstatementErrorListener;
import app.network.callbacks.ManageEstatementSuccessListener;
import app.rules.EntitlementChecker;
import app.session.SessionManager;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;

/**
 * Fragment for E-Statement Modification
 */
@LayoutRes(R.layout.manage_esatement_list_fragment)
public class ManageEstatementFragment extends BaseFragment {

    @BindView(R.id.progress_bar) ProgressBar progressBar;
    @BindView(R.id.shared_recycler_view) RecyclerView recyclerView;
    @BindView(R.id.toolbar_actionbar) protected Toolbar toolbar;
    @BindView(R.id.try_again_container) LinearLayout tryAgainContainer;
    @BindView(R.id.try_again_btn) protected Button tryAgainBtn;
    @BindView(R.id.try_again_message) protected TextView tryAgaintxt;
    @BindView(R.id.sub_title_layout) protected RelativeLayout manageEstatementHeader;

    /**
     * Built with the application-wide context; onStop calls its cancel.
     */
    public ContextService requestManager;
    /**
     * Never assigned in this class. loadEstatements treats any non-null value, even an empty list,
     * as already loaded, and showEstatements shows the empty message for both null and empty.
     */
    public List<ManageEstatementData> estatements;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Context service - request
        requestManager = new ContextService(Application.instance);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        tryAgainContainer.setVisibility(View.GONE);
        //Configuring the recycler view
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        EntitlementChecker entitlements = SessionManager.getInstance().getEntitlementChecker();
        // Example: a user who may manage statements but cannot view them gets the list loaded now.
        // Any other combination sends no request until onShown is called, and onShown does not
        // check entitlements.
        if(entitlements.canManageStatements() && !entitlements.canViewEStatements()) {
            loadEstatements();
        }
    }

    public final void loadEstatements(){
        // Each call while the list is still null builds and queues a new request. The spinner
        // shown here is hidden again by showEstatements or updateView.
        if(this.estatements == null) {
            progressBar.setVisibility(View.VISIBLE);
            ContextService requestManager = this.requestManager;
            String householdId = SessionManager.getInstance().getHouseholdId();
            // The callback holds this fragment and goes to both the success and error listeners,
            // together with the request manager.
            ManageEstatementCallback callback = new ManageEstatementCallback(this);
            LorveriaVolleyRequest request = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.ESTATEMENT_MANAGE, ManageEstatementResponse.class);
            request.setTag("m1");
            ManageEstatementRequest manageRequest = new ManageEstatementRequest(householdId);
            Context context = requestManager.context;
            request.prepareRequest(manageRequest, context);
            request.successListener = new ManageEstatementSuccessListener(requestManager, callback);
            request.errorListener = new ManageEstatementErrorListener(requestManager, callback);
            VolleyManager.getInstance(context).addToQueue(request);
        } else {
            showEstatements();
        }
    }

    public final void showEstatements(){
        // Returns without touching any view when isAdded() is false.
        if(!isAdded()){
            return;
        }
        // A list with at least one entry is given to a new adapter. For null or an empty list, the
        // empty message is shown with the retry button hidden, so an empty result offers no retry.
        if(this.estatements != null && this.estatements.size() > 0) {
            //Show the header above the list
            manageEstatementHeader.setVisibility(View.VISIBLE);
            //Provide the content to the adapter
            EstatementListAdapter adapter = new EstatementListAdapter(this, this.estatements);
            recyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
            tryAgainContainer.setVisibility(View.GONE);
        }else{
            manageEstatementHeader.setVisibility(View.GONE);
            tryAgainContainer.setVisibility(View.VISIBLE);
            tryAgaintxt.setText(getString(R.string.manage_estatement_empty_list));
            tryAgainBtn.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDestroyView() {
        // The progress bar is hidden before the superclass tears down the view.
        progressBar.setVisibility(View.GONE);
        super.onDestroyView();
    }

    @Override
    public final void onResume(){
        super.onResume();
    }

    @Override
    public final void onStop() {
        super.onStop();
        requestManager.cancel();
    }

    /**
     * Called when this page becomes the selected tab. The first time it loads the list; later it
     * shows the list already held.
     */
    public final void onShown() {
        // getView returns null before onViewCreated and after the view is destroyed, so the bound
        // views are only touched while they exist.
        if (getView() != null) {
            loadEstatements();
        }
    }

    /**
     * Shows the failed state after a load error: spinner and list header hidden, try-again
     * message and button shown. Since the list is still null, the button requests it again.
     */
    public final void updateView() {
        if (!isAdded()) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        manageEstatementHeader.setVisibility(View.GONE);
        tryAgainContainer.setVisibility(View.VISIBLE);
        tryAgainBtn.setVisibility(View.VISIBLE);
        // Each call sets a new listener in place of any earlier one. A tap hides the retry area
        // before loading again.
        tryAgainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tryAgainContainer.setVisibility(View.GONE);
                loadEstatements();
            }
        });
    }
}
