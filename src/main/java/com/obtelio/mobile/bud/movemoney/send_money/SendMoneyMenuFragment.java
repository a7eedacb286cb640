/*
 * Shows the send-money menu, a list of transfer and bill-pay options, and opens the screen for
 * whichever option is tapped. When the view is created, every option is first hidden and then
 * shown again only if the session's entitlements allow it. The menu therefore lists only what the
 * user may do. SendMoneyMenuFragment_ViewBinding fills in the option fields and routes each
 * option's click to one of the start methods at the end, and each of those pushes a new fragment
 * through navigateTo. A toolbar options menu is added only when the session may view transfer
 * history.
 */
package com.obtelio.mobile.bud.movemoney.send_money;

import app.annotation.LayoutRes;
import app.auth.entitlement.Entitlement;
import app.rules.EntitlementChecker;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.NavigationItem;
import com.obtelio.mobile.bud.manage_payees.AlneNoFragment;
import com.obtelio.mobile.bud.movemoney.transferfunds.PersonalTransferFragment;
import com.obtelio.mobile.bud.transfers.ui.DominionTransferFragment;
import com.obtelio.mobile.bud.caltaro.ACHTransferTemplateListFragment;
import com.obtelio.mobile.bud.caltaro.C2CTransferTemplateListFragment;
import com.obtelio.mobile.bud.caltaro.WireTransferTemplateListFragment;

import app.session.SessionManager;

import java.util.AbstractCollection;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SendMoneyMenuFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
@LayoutRes(R.layout.fragment_send_money_home)
public class SendMoneyMenuFragment extends BaseFragment {
    /**
     * Set by SendMoneyMenuFragment_ViewBinding and nulled again by its unbind, so these fields can
     * be used only while the view is bound.
     */
    @BindView(R.id.transfer_within_own_accounts_option) protected LinearLayout transfer_within_own_accounts_option;
    @BindView(R.id.send_to_another_client_option) protected LinearLayout send_to_another_client_option;
    @BindView(R.id.bill_pay_option) protected LinearLayout bill_pay_option;
    @BindView(R.id.send_to_dominion_securities) protected LinearLayout dominion_securities_option;
    @BindView(R.id.ach_transfer_option) protected LinearLayout ach_transfer_option;
    @BindView(R.id.wire_transfer_option) protected LinearLayout wire_transfer_option;


    /**
     * Creates a new instance with an empty argument bundle.
     */
    public static SendMoneyMenuFragment newInstance() {
        SendMoneyMenuFragment fragment = new SendMoneyMenuFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // When transfer history may not be viewed, nothing is inflated, so this fragment adds no
        // items to the menu.
        if(SessionManager.getInstance().getEntitlementChecker().canViewTransferHistory())
        {
            baseActivity.getMenuInflater().inflate(R.menu.menu_send_money_3pp, menu);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The selected item is not inspected: any selection navigates to the item looked up by
        // this tag and returns true to mark the event handled.
        NavigationItem navigationItem = NavigationItem.getByTag(213);
        baseActivity.navigateTo(navigationItem);
        return true;
    }

    /**
     * This a a lifecycle callback.  It will be called after the onCreateView method is called.
     * @param view The inflated layout.
     * @param savedInstanceState The save instance state.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        EntitlementChecker entitlementChecker = account.details.Utils2.getSession();

        // Hide all options before checking the entitlements
        send_to_another_client_option.setVisibility(View.GONE);
        transfer_within_own_accounts_option.setVisibility(View.GONE);
        dominion_securities_option.setVisibility(View.GONE);
        ach_transfer_option.setVisibility(View.GONE);
        wire_transfer_option.setVisibility(View.GONE);
        bill_pay_option.setVisibility(View.GONE);

        // Check the entitlements to see if the views need to be visible
        AbstractCollection billPayEntitlements = entitlementChecker.theme;
        // An entitlement counts only if theme is non-null, non-empty and contains it; a null or
        // empty theme gives false without calling contains. For example, a theme holding only
        // BILLPAY_CREATE_EDIT and PERSONAL_TRANSFER_CREATE_EDIT shows the bill-pay and
        // own-accounts options, while the C2C, ACH and wire options stay hidden.
        if (billPayEntitlements != null && billPayEntitlements.size() != 0 ? billPayEntitlements.contains(Entitlement.BILLPAY_CREATE_EDIT) : false) {
            bill_pay_option.setVisibility(View.VISIBLE);
        }
        // Each check reads the same theme collection again, so the checks differ only in which
        // entitlement they look for.
        AbstractCollection personalTransferEntitlements = entitlementChecker.theme;
        if (personalTransferEntitlements != null && personalTransferEntitlements.size() != 0 ? personalTransferEntitlements.contains(Entitlement.PERSONAL_TRANSFER_CREATE_EDIT) : false) {
            transfer_within_own_accounts_option.setVisibility(View.VISIBLE);
        }
        AbstractCollection c2cTransferEntitlements = entitlementChecker.theme;
        if (c2cTransferEntitlements != null && c2cTransferEntitlements.size() != 0 ? c2cTransferEntitlements.contains(Entitlement.C2C_TRANSFER_CREATE_EDIT) : false) {
            send_to_another_client_option.setVisibility(View.VISIBLE);
        }
        // Dominion visibility is decided by hasWireDominionSecurities instead of a theme lookup.
        if (entitlementChecker.hasWireDominionSecurities()) {
            dominion_securities_option.setVisibility(View.VISIBLE);
        }
        AbstractCollection achTransferEntitlements = entitlementChecker.theme;
        if (achTransferEntitlements != null && achTransferEntitlements.size() != 0 ? achTransferEntitlements.contains(Entitlement.ACH_TRANSFER_CREATE_EDIT) : false) {
            ach_transfer_option.setVisibility(View.VISIBLE);
        }
        AbstractCollection wireTransferEntitlements = entitlementChecker.theme;
        if (wireTransferEntitlements != null && wireTransferEntitlements.size() != 0 ? wireTransferEntitlements.contains(Entitlement.WIRE_TRANSFER_CREATE_EDIT) : false) {
            wire_transfer_option.setVisibility(View.VISIBLE);
        }

        // Set the correct toolbar title
        setToolbarTitleText(getString(R.string.nav_transfer_money_bills));
    }

    /**
     * Reached through OwnAccountsClickListener; like every start method below, it passes
     * navigateTo a new fragment instance with true as the second argument.
     */
    @OnClick(R.id.transfer_within_own_accounts_option)
    public void startTransferWithinOwnAccountsOption() {
        navigateTo(new PersonalTransferFragment(),true);
    }

    @OnClick(R.id.send_to_another_client_option)
    public void startC2CTransfer() {
        // Reached through C2CClickListener and opens the client-to-client template list.
        navigateTo(new C2CTransferTemplateListFragment(),true);
    }

    @OnClick(R.id.bill_pay_option)
    public void startBillPayOption(){
        // Reached through BillPayClickListener; bill pay opens AlneNoFragment rather than a
        // template list.
        navigateTo(new AlneNoFragment(),true);
    }

   @OnClick(R.id.send_to_dominion_securities)
   public void startDominionTransfer(){
        // Reached through DominionClickListener.
        navigateTo(new DominionTransferFragment(),true);
    }

    @OnClick(R.id.ach_transfer_option)
    public void startACHTransfer(){
        // Reached through AchClickListener and opens the ACH template list.
        navigateTo(new ACHTransferTemplateListFragment(),true);
    }

    @OnClick(R.id.wire_transfer_option)
    public void startWireTransfer(){
        // Reached through WireClickListener, which the binding attaches to wire_transfer_option.
        navigateTo(new WireTransferTemplateListFragment(),true);
    }
}
