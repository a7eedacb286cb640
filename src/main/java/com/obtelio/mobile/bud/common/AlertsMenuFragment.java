/*
 * Builds a menu screen of profile items in a RecyclerView and turns the id of each tapped item
 * into a move to another fragment, a web page, a picker dialog or a backend switch. onCreate reads
 * the column count and sign-in flag from the arguments and opens the preferences file that the
 * backend picker writes. onViewCreated builds the item list and picks a list or grid layout.
 * MenuAdapter reports taps back through onItemSelected, whose switch maps each id to its
 * destination. Most destinations are opened through navigateTo with true as the second argument.
 */
package com.obtelio.mobile.bud.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.AboutFragment;
import com.obtelio.mobile.bud.account.summary.AccountSummaryFragment;
import com.obtelio.mobile.bud.alert.ui.AlertFragment;
import com.obtelio.mobile.bud.estatements.ui.EstatementFragment;
import com.obtelio.mobile.bud.history_and_upcoming.ui.HistoryAndUpcomingFragment;
import com.obtelio.mobile.bud.movemoney.send_money.SendMoneyMenuFragment;
import com.obtelio.mobile.bud.pendingtransfers.ui.PendingTransferBaseFragment;
import com.obtelio.mobile.bud.secure_msg.SecureMessagingFragment;
import com.obtelio.mobile.bud.settings.SettingsFragment;
import com.obtelio.mobile.bud.signup.PreAuthLandingFragment;
import com.obtelio.mobile.bud.tutorials.ApprovalsTutorialFragment;
import com.obtelio.mobile.volleyws.messages.models.accounts.HouseHold;

import app.annotation.LayoutRes;
import app.config.PropertyTree;
import app.endpoint.ServerConfig;
import app.rules.CardPaddingHelper;
import app.menu.ProfileMenuItem;
import app.session.SessionManager;
import app.root.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter's select callback so that MenuAdapter can hand the id of a tapped item
 * straight to onItemSelected.
 */
@LayoutRes(R.layout.fragment_more_menu)
public class AlertsMenuFragment extends BaseFragment implements MenuAdapter.OnMenuSelectListener {
    /**
     * Comes from the "column-count" argument: 1 or less gives a vertical list, and any larger
     * value gives a grid with that many columns.
     */
    public int columnCount = 1;
    /**
     * Comes from the "isSignedIn" argument; when it is false the menu is built with no items at
     * all.
     */
    public boolean isSignedIn = false;
    /**
     * Preference key that the backend picker writes the chosen base URL under; it is set in
     * onCreate before any menu tap can happen.
     */
    public String lorveriaKey;
    public SharedPreferences prefs;
    @BindView(R.id.list)
    protected RecyclerView recyclerView;
    /**
     * Picker built by the most recent household selection (id 199); the show call and the dismiss
     * listener both use this same instance.
     */
    public PickerDialogFragment<HouseHold> householdDialog;
    /**
     * Copy of the session's household list, taken each time the household picker is opened.
     */
    public List<HouseHold> households;


    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the defaults stay in place: one column and signed out.
        if (getArguments() != null) {
            columnCount = getArguments().getInt("column-count");
            isSignedIn = getArguments().getBoolean("isSignedIn");
        }
        // The backend picker writes its chosen base URL into this file under lorveriaKey.
        prefs = getContext().getSharedPreferences(
                "com.obtelio.mobile.bud", Context.MODE_PRIVATE);
        lorveriaKey = "com.obtelio.mobile.bud.lorveria";
    }

    @Override
    public final void onViewCreated(
            @NonNull View view,
            @Nullable Bundle savedInstanceState
    ) {        List<ProfileMenuItem> items = new ArrayList<>();

        // The ids 308 and 302 given here are the ones onItemSelected maps to AlertFragment and
        // SecureMessagingFragment.
        if (isSignedIn) {
            items.add(new ProfileMenuItem(308, R.drawable.alerts_notifications,
                    getString(R.string.nav_alerts)));
            items.add(new ProfileMenuItem(302, R.drawable.message,
                    getString(R.string.secure_messaging)));
        }

        setToolbarTitleText(getString(R.string.bottom_nav_notifications));

        Context context = view.getContext();
        // Zero and negative counts also take the list branch, since GridLayoutManager needs a span
        // count of at least one.
        if (columnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, columnCount));
        }
        // The fragment itself is the listener, so a tap on any row ends in onItemSelected with
        // that row's id.
        recyclerView.setAdapter(new MenuAdapter(items, getContext(), this));

    }

    @Override
    public final void onItemSelected(int menu) {
        // Each case opens one destination, and an id with no matching case does nothing.
        switch(menu) {
            case 319: {
                navigateTo(new SettingsFragment(), true);
                break;
            }
            // Household picker. The dialog is shown only when the session has at least one
            // household, and the listener applies the choice when the dialog reports a click.
            case 199:{
                households = SessionManager.getInstance().households;
                PickerDialogFragment<HouseHold> picker = new PickerDialogFragment<>();
                picker.titleResId = R.string.household_dialog_title;
                // The picker keeps a single selection.
                picker.items = households;
                this.householdDialog = picker;
                // The listener keeps the same picker so that it can read picker.selected once the
                // user has chosen.
                picker.dismissListener = new HouseholdSelectListener(picker);
                System.out.println("SIZE " + households.size() + " " + householdDialog.toString());
                if(households != null && households.size() > 0 && householdDialog != null) {
                    householdDialog.items = households;
                    // The company string is used as the tag of the dialog's fragment transaction.
                    householdDialog.show(getParentFragmentManager(), getString(R.string.company));
                }
                break;
            }
            case 308: {
                navigateTo(new AlertFragment(), true);
                break;
            }
            case 313: {
                navigateTo(new HistoryAndUpcomingFragment(), true);
                break;
            }
            case 315: {
                navigateTo(new EstatementFragment(), true);
                break;
            }
            case 316:{
                // Order cheques page. Both the URL and its label come from the session config, and
                // the tap does nothing if either of them is empty.
                PropertyTree propForPlaycan = SessionManager.getInstance().config;
                String url = propForPlaycan.getString("common.order_cheques.url");
                String title = propForPlaycan.getString("common.order_cheques.label");

                if(!StringUtils.isEmpty(url) && !StringUtils.isEmpty(title)) {
                    DefaultWebViewFragment fragment = DefaultWebViewFragment.newInstance(url, title);
                    fragment.useWideViewPort = true;
                    navigateTo(fragment, true);
                }
                break;
            }
            case 318:{
                String downloadTrxLink = getResources().getString(R.string.link_download_transactions);

                // In PROD and IST the "/caribbean/" segment is dropped, so ".../caribbean/x"
                // becomes ".../x"; every other environment keeps the link as it is.
                if(ServerConfig.environment == ServerConfig.Environment.PROD || ServerConfig.environment == ServerConfig.Environment.IST) {
                    downloadTrxLink = downloadTrxLink.replace("/caribbean/", "/");
                }

                // The page URL is baseUrl, then the link, then the session token, joined with no
                // separator, so the token lands right where the link string ends.
                DefaultWebViewFragment fragment = DefaultWebViewFragment.newInstance(
                        ServerConfig.baseUrl.concat(downloadTrxLink).concat(SessionManager.getInstance().getSessionToken()),
                        getResources().getString(R.string.download_transactions)
                );
                fragment.useWideViewPort = true;
                navigateTo(fragment, true);
                break;
            }
            // Cases 200 to 206 and 320 open fixed pages whose URL and title both come from string
            // resources.
            case 200:{
                navigateTo(
                        DefaultWebViewFragment.newInstance(
                                getResources().getString(R.string.link_mobile_enrollment),
                                getResources().getString(R.string.mobile_enrollment_title)
                        ), true);
                break;
            }
            case 201: {
                navigateTo(
                        DefaultWebViewFragment.newInstance(
                                getMoneyExchangeUrl(),
                                getResources().getString(R.string.move_money_exchange_web_title)
                        ), true);
                break;
            }
            case 202:{
                navigateTo(
                        DefaultWebViewFragment.newInstance(
                                getResources().getString(R.string.link_faq_section),
                                getResources().getString(R.string.nav_faq)
                        ), true);
                break;
            }
            case 203:{
                navigateTo(
                        DefaultWebViewFragment.newInstance(
                                getResources().getString(R.string.video_tutorial),
                                getResources().getString(R.string.tutorials)
                        ), true);
                break;
            }
            case 204:{
                navigateTo(new AboutFragment(), true);
                break;
            }
            case 205:{
                navigateTo(
                        DefaultWebViewFragment.newInstance(
                                getResources().getString(R.string.link_pre_auth_legal),
                                getResources().getString(R.string.nav_legal)
                        ), true);
                break;

            }
            case 206:{
                DefaultWebViewFragment fragment = DefaultWebViewFragment.newInstance(
                        getResources().getString(R.string.link_privacy_security),
                        getResources().getString(R.string.nav_privacy_security));
                fragment.useWideViewPort = true;
                navigateTo(fragment, true);
                break;
            }
            // Uses the same title as case 205 but the post-auth legal link instead of the pre-auth
            // one.
            case 320:{
                navigateTo(
                        DefaultWebViewFragment.newInstance(
                                getResources().getString(R.string.link_post_auth_legal),
                                getResources().getString(R.string.nav_legal)
                        ), true);
                break;
            }
            case 207:{
                // The order of this list must match the which index in the switch below: position
                // 0 is QA1 and so on through position 6, which is MOCK.
                final String[] list = new String[]{"QA1", "QA2", "DEV1", "DEV", "IST", "LOCAL", "MOCK"};
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.CustomDialogStyle);
                builder.setTitle("Select A Backend")
                        .setItems(
                                list,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public final void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Any index outside 0 to 6 falls back to DEV.
                                        switch (which){
                                            case 0:
                                                ServerConfig.setEnvironment(
                                                        ServerConfig.Environment.QA1
                                                );
                                                break;
                                            case 1:
                                                ServerConfig.setEnvironment(
                                                        ServerConfig.Environment.QA2
                                                );
                                                break;
                                            case 2:
                                                ServerConfig.setEnvironment(
                                                        ServerConfig.Environment.DEV1
                                                );
                                                break;
                                            case 3:
                                                ServerConfig.setEnvironment(
                                                        ServerConfig.Environment.DEV
                                                );
                                                break;
                                            case 4:
                                                // For IST and MOCK a fixed URL is written first, but
                                                // the write after the switch uses the same key, so
                                                // ServerConfig.baseUrl replaces it.
                                                prefs.edit().putString(lorveriaKey,
                                                        "https://bank.example").apply();
                                                ServerConfig.setEnvironment(
                                                        ServerConfig.Environment.IST
                                                );
                                                break;
                                            case 5:
                                                ServerConfig.setEnvironment(
                                                        ServerConfig.Environment.LOCAL
                                                );
                                                break;
                                            case 6:
                                                prefs.edit().putString(lorveriaKey,
                                                        "http://mock.example").apply();
                                                ServerConfig.setEnvironment(
                                                        ServerConfig.Environment.MOCK
                                                );
                                                break;
                                            default:
                                                ServerConfig.setEnvironment(ServerConfig.Environment.DEV);
                                        }

                                        // Runs after every choice, so the current
                                        // ServerConfig.baseUrl is always what ends up stored under
                                        // lorveriaKey.
                                        prefs.edit().putString(lorveriaKey, ServerConfig.baseUrl).apply();

                                        CardPaddingHelper.getInstance();
                                        if (ServerConfig.baseUrl != null) {
                                            CardPaddingHelper.getInstance();
                                        }

                                        // After the switch the user is sent to the pre-auth
                                        // landing screen with an empty argument bundle.
                                        PreAuthLandingFragment fragment = new PreAuthLandingFragment();
                                        fragment.setArguments(new Bundle());

                                        navigateTo(fragment, true);
                                    }
                                });
                AlertDialog alert = builder.create();
                alert.show();
                break;
            }
            case 301: {
                navigateTo(new AccountSummaryFragment(), true);
                break;
            }
            case 302: {
                navigateTo(new SecureMessagingFragment(), true);
                break;
            }
            case 304: {
                navigateTo(SendMoneyMenuFragment.newInstance(), true);
                break;
            }
            // Approvals. The tutorial opens only when the approvals_tutorial_checked flag is true,
            // which it also is when unset, and the user may bulk approve; otherwise pending
            // transfers open directly.
            case 303: {
                Context context = getContext();
                // This local prefs hides the field and reads the session-info file, not the file
                // the backend picker writes.
                SharedPreferences prefs = context.getSharedPreferences(getString(
                        R.string.sharedprefs_sessioninfo), Context.MODE_PRIVATE);
                boolean shouldShowTutorial = prefs.getBoolean(getString(
                        R.string.approvals_tutorial_checked), true);

                if(shouldShowTutorial && SessionManager.getInstance().getEntitlementChecker().canBulkApprove()) {
                    ApprovalsTutorialFragment tutorialFragment = new ApprovalsTutorialFragment();
                    navigateTo(new ApprovalsTutorialFragment(), true);
                } else {
                    navigateTo(new PendingTransferBaseFragment(), true);
                }

                break;
            }
        }
    }

    /**
     * The exchange rates page for the user's region: the region code is the part of the
     * jurisdiction id after its last underscore ("AB_CD" gives "?Region=CD"); with no
     * jurisdiction id the page is opened without a region.
     */
    public String getMoneyExchangeUrl() {
        String link = getResources().getString(R.string.link_fx_rates);
        String jurisdictionId = SessionManager.getInstance().config.getString("common.jurisdiction_id");
        // With no underscore, lastIndexOf returns -1, so the whole id is kept: "CD" gives
        // "?Region=CD".
        if (jurisdictionId.length() > 0) {
            link += "?Region=" + jurisdictionId.substring(jurisdictionId.lastIndexOf("_") + 1);
        }
        return link;
    }

    /**
     * Set as the picker's dismissListener. It reads the picker's own selection and ignores the
     * which index, and it leaves the current household as it is when nothing is selected.
     */
    public final class HouseholdSelectListener implements DialogInterface.OnClickListener {

        public final PickerDialogFragment<HouseHold> picker;

        public HouseholdSelectListener(final PickerDialogFragment<HouseHold> picker) {
            this.picker = picker;
        }

        @Override
        public final void onClick(final DialogInterface dialog, final int which) {

            HouseHold houseHold = picker.selected;
            if (houseHold != null) {
                SessionManager.getInstance().setCurrentHousehold(houseHold);
            }
        }
    }

}
