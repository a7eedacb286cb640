/*
 * Lists the holds on one account. onViewCreated hides the list, shows a progress bar, blocks the
 * UI and queues an ACCOUNT_HOLD request for the account named in the static accountDetail.
 * HoldDetailsResultHandler later fills the list or shows the no-holds message, and ends the block
 * in both cases. The same method adds a floating transfer menu, which opens transfer screens
 * through menuClickListener, and wires the help button.
 */
package com.obtelio.mobile.bud.account.details.banking;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.HelpFragment;
import com.obtelio.mobile.bud.common.controls.FloatingMenu;
import com.obtelio.mobile.bud.manage_payees.AlneNoFragment;
import com.obtelio.mobile.bud.movemoney.transferfunds.PersonalTransferFragment;
import com.obtelio.mobile.bud.transfers.ui.DominionTransferFragment;
import com.obtelio.mobile.bud.caltaro.ACHTransferTemplateListFragment;
import com.obtelio.mobile.bud.caltaro.C2CTransferTemplateListFragment;
import com.obtelio.mobile.bud.caltaro.WireTransferTemplateListFragment;
import com.obtelio.mobile.volleyws.messages.accounts.RBCAccountDetailRequest;
import com.obtelio.mobile.volleyws.messages.accounts.RBCHoldDetailsResponse;
import com.obtelio.mobile.volleyws.messages.models.accounts.AccountHoldDetail;

import account.Account;

import app.annotation.LayoutRes;
import app.endpoint.EndpointFactory;
import app.network.callbacks.AccountDetailsErrorListener;
import app.network.callbacks.AccountDetailsService;
import app.network.callbacks.HoldDetailsListener;
import app.rules.CardStateCheck;
import app.session.SessionManager;
import app.transactions.HoldsAdapter;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;

import java.util.List;

@LayoutRes(R.layout.fragment_hold_detais)
public class HoldDetailsFragment extends BaseFragment {

    /**
     * Bound fields are package-private so that HoldDetailsResultHandler, in the same package, can
     * change them.
     */
    @BindView(R.id.shared_recycler_view)
    RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;

    public HoldsAdapter holdsAdapter;
    public FloatingMenu menu;
    /**
     * Static, so it is shared by every instance; onViewCreated reads whichever account was
     * assigned last.
     */
    public static Account accountDetail;
    public List<AccountHoldDetail> holdDetails;

    @BindView(R.id.account_details)
    FrameLayout wrapperView;

    @BindView(R.id.progress_bar_layout)
    LinearLayout progressBarLayout;
    @BindView(R.id.no_alerts_layout)
    TextView noHoldsMessage;

    public AccountDetailsService holdDetailsService;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The service's context is later used both to prepare the request and to get the Volley
        // queue.
        holdDetailsService = new AccountDetailsService(getContext());

        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        setToolbarTitleText(getResources().getString(R.string.hold_details));
        // Stays blocked until HoldDetailsResultHandler sets it back to FALSE.
        setUiBlocked(Boolean.TRUE);

        recyclerView.setVisibility(View.GONE);
        progressBarLayout.setVisibility(View.VISIBLE);

        // Request the account's holds; the result is delivered to HoldDetailsResultHandler
        AccountDetailsService service = holdDetailsService;
        // accountDetail must be assigned before the view is created, or this line dereferences
        // null.
        String accountName = accountDetail.accountName;
        HoldDetailsResultHandler resultHandler = new HoldDetailsResultHandler(this);
        LorveriaVolleyRequest request = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.ACCOUNT_HOLD, RBCHoldDetailsResponse.class);
        // The tag marks the request as belonging to AccountDetailsService, so it can be found by
        // that tag in the queue.
        request.setTag(AccountDetailsService.TAG);
        RBCAccountDetailRequest detailRequest = new RBCAccountDetailRequest(accountName);
        Context context = service.context;
        request.prepareRequest(detailRequest, context);
        // A successful response reaches resultHandler through HoldDetailsListener; the error
        // listener is given both the service and the same handler.
        request.successListener = new HoldDetailsListener(resultHandler);
        request.errorListener = new AccountDetailsErrorListener(service, resultHandler);
        // The request runs asynchronously, so the menu below is built while the holds are still
        // loading.
        VolleyManager.getInstance(context).addToQueue(request);


        CardStateCheck cardStateCheck = new CardStateCheck(SessionManager.getEntitlementChecker(), 0);
        menu = new FloatingMenu(getActivity(), cardStateCheck);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Pins the menu to the bottom-end corner of wrapperView.
        layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
        menu.configure(R.array.fam_account_summary_labels, R.array.fam_account_summary_icons, layoutParams);

        wrapperView.addView(menu);
        // The menu is made visible only when at least one item is enabled; otherwise it keeps the
        // visibility FloatingMenu starts with.
        if (menu.hasEnabledItem()) {
            menu.setVisibility(View.VISIBLE);
        }

        menu.setOnItemClickListener(menuClickListener);

        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateTo(HelpFragment.newInstance(getString(R.string.help), getString(R.string.hold_help)), true);
            }
        });
    }

    /**
     * Positions follow the order of the entries in R.array.fam_account_summary_labels, so the two
     * must change together; any position outside 0 to 5 does nothing.
     */
    public final FloatingMenu.OnItemClickListener menuClickListener = (position) -> {
        switch (position) {
            case 0:
                navigateTo(new PersonalTransferFragment(), true);
                break;
            case 1:
                navigateTo(new AlneNoFragment(), true);
                break;
            case 2:
                navigateTo(new C2CTransferTemplateListFragment(), true);
                break;
            case 3:
                navigateTo(new DominionTransferFragment(), true);
                break;
            case 4:
                navigateTo(new ACHTransferTemplateListFragment(), true);
                break;
            case 5:
                navigateTo(new WireTransferTemplateListFragment(), true);
                break;
        }
    };

    /**
     * Filled by HoldDetailsFragment_ViewBinding like the other bound fields, and used in
     * onViewCreated for the help screen.
     */
    @BindView(R.id.help_image)
    public ImageButton imageButton;
}
