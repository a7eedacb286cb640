/*
 * Builds the menu list for the "more" screen and sends each tap to a screen or dialog. onCreate
 * reads the column count and signed-in flag from the arguments and opens the preferences file.
 * onViewCreated then builds ProfileMenuItem entries and hands them to a MenuAdapter with this
 * fragment as the listener. Signed-in users get entries gated by entitlements and config, and
 * everyone else gets a fixed set. The numeric ids given to the items here (200-range for general
 * pages, 300-range for banking screens) are the values the cases in onItemSelected match. Each
 * case either calls navigateTo or opens the household picker or the backend chooser, and
 * HouseholdSelectListener writes the picked household into the session.
 */
package com.obtelio.mobile.bud.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.annotation.LayoutRes;
import app.config.PropertyTree;
import app.endpoint.ServerConfig;
import app.auth.entitlement.Entitlement;
import app.menu.ProfileMenuItem;
import app.rules.CardPaddingHelper;
import app.rules.EntitlementChecker;
import app.session.SessionManager;
import app.root.StringUtils;
import account.details.Utils2;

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

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.List;

@LayoutRes(R.layout.fragment_more_menu)
public class MoreMenuFragment extends BaseFragment implements MenuAdapter.OnMenuSelectListener {

    /**
     * Preference key under which the backend chooser stores a base URL; it stays null until
     * onCreate assigns it.
     */
    public String lorveriaUrlKey;
    // Customize parameters
    public int columnCount = 1;
    /**
     * This flag will identify if a user is in pre-auth or signed in mode
     */
    public boolean signedIn = false;
    /**
     * Filled by the generated view binding, so it is null before binding and again after unbind.
     */
    @BindView(R.id.list)
    protected RecyclerView recyclerView;

    /**
     * Created again on each tap of case 199, and read back by HouseholdSelectListener through the
     * reference it is given.
     */
    public PickerDialogFragment<HouseHold> householdDialog;
    public List<HouseHold> households;

    /**
     * Private preferences file opened in onCreate; the backend chooser listener writes to it, so
     * onCreate must have run before that dialog is used.
     */
    public SharedPreferences prefs;

    public MoreMenuFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, the defaults (one column, not signed in) stay and the pre-auth menu
        // is built. With arguments that lack a key, getInt gives 0 and getBoolean gives false, so
        // "column-count" missing means columnCount 0.
        if (getArguments() != null) {
            columnCount = getArguments().getInt("column-count");
            signedIn = getArguments().getBoolean("isSignedIn");
        }

        // requireContext throws if the fragment is not attached, which holds while onCreate runs.
        prefs = requireContext().getSharedPreferences("com.obtelio.mobile.bud", Context.MODE_PRIVATE);
        lorveriaUrlKey = "com.obtelio.mobile.bud.lorveria";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        List<ProfileMenuItem> accountMenuList = new ArrayList<>();

        // Item ids are offsets from these bases: for example 300 + 3 = 303 for pending approvals
        // and 200 + 8 = 208 for find us, matching the cases in onItemSelected.
        int startIndex = 200;
        int moveMoneyIndex = 300;

        if (this.signedIn) {

            // The entitlement checks below decide which banking entries appear; each check adds at
            // most one entry, in the order written.
            EntitlementChecker entitlementChecker = Utils2.getSession();


            // the profile picker is only shown when the profile has more than one household
            if (SessionManager.getInstance().getHouseholds().size() > 1)
                accountMenuList.add(new ProfileMenuItem(getString(R.string.switch_profiles), SessionManager.getInstance().getCurrentHousehold().getHouseHoldName()));

            if (entitlementChecker.canAccessTransfers())
                accountMenuList.add(new ProfileMenuItem(moveMoneyIndex + 3, R.drawable.menu_approvals, getString(R.string.pending_approvals)));
            if (entitlementChecker.canViewTransferHistory())
                accountMenuList.add(new ProfileMenuItem(moveMoneyIndex + 13, R.drawable.menu_history, getString(R.string.history_and_scheduled)));
            // Either permission is enough to show the eStatements entry.
            if (entitlementChecker.canViewEStatements() || entitlementChecker.canManageStatements())
                accountMenuList.add(new ProfileMenuItem(moveMoneyIndex + 15, R.drawable.menu_estatement, getString(R.string.estatements_title)));
            if (entitlementChecker.canChangePassword() || entitlementChecker.canViewAccountDetails())
                accountMenuList.add(new ProfileMenuItem(moveMoneyIndex + 19, R.drawable.menu_settings, getString(R.string.nav_settings)));

            PropertyTree config = SessionManager.getInstance().getConfig();
            String orderChequesUrl = config.getString("common.order_cheques.url");
            String orderChequesLabel = config.getString("common.order_cheques.label");

            // Both the URL and the label must be non-empty. Case 316 reads and checks the same
            // config again at tap time, so a tap does nothing if either value is empty by then.
            if (!StringUtils.isEmpty(orderChequesUrl) && !StringUtils.isEmpty(orderChequesLabel))
                accountMenuList.add(new ProfileMenuItem(moveMoneyIndex + 16, R.drawable.order_cheques, getString(R.string.nav_order_cheques)));

            Entitlement page = Entitlement.DOWNLOAD_TRANSACTIONS;
            AbstractCollection<Entitlement> entitlements = entitlementChecker.theme;
            // A null or empty collection hides the entry; otherwise it shows only when
            // DOWNLOAD_TRANSACTIONS is in the set.
            boolean enabled = entitlements != null && entitlements.size() != 0 && entitlements.contains(page);
            if (enabled)
                accountMenuList.add(new ProfileMenuItem(moveMoneyIndex + 18, R.drawable.download_transactions, getString(R.string.download_transactions)));

            // These entries are added for every signed-in user, and their ids are not in numeric
            // order. Legal uses 320 here but 205 in the pre-auth list, so the two modes open
            // different legal links.
            accountMenuList.add(new ProfileMenuItem(startIndex + 8, R.drawable.menu_find_us, getString(R.string.nav_find_us)));
            accountMenuList.add(new ProfileMenuItem(startIndex + 1, R.drawable.rates, getString(R.string.nav_rates)));
            accountMenuList.add(new ProfileMenuItem(startIndex + 9, R.drawable.menu_contact, getString(R.string.nav_contact_us)));
            accountMenuList.add(new ProfileMenuItem(startIndex + 2, R.drawable.faq_more, getString(R.string.nav_faq)));
            accountMenuList.add(new ProfileMenuItem(startIndex + 3, R.drawable.tutorial, getString(R.string.tutorials)));
            accountMenuList.add(new ProfileMenuItem(startIndex + 4, R.drawable.about, getString(R.string.nav_about)));
            accountMenuList.add(new ProfileMenuItem(moveMoneyIndex + 20, R.drawable.legal, getString(R.string.nav_legal)));
            accountMenuList.add(new ProfileMenuItem(startIndex + 6, R.drawable.privacy, getString(R.string.nav_privacy_security)));
        } else {
            //PRE AUTH MENU OPTIONS
            accountMenuList.add(new ProfileMenuItem(startIndex + 8, R.drawable.menu_find_us, getString(R.string.nav_find_us)));
            // Mobile enrollment (id 200) appears only in the pre-auth list.
            accountMenuList.add(new ProfileMenuItem(startIndex + 0, R.drawable.mobile_enrolement, getString(R.string.mobile_enrollment_title)));
            accountMenuList.add(new ProfileMenuItem(startIndex + 1, R.drawable.rates, getString(R.string.nav_rates)));
            accountMenuList.add(new ProfileMenuItem(startIndex + 2, R.drawable.faq_more, getString(R.string.nav_faq)));
            accountMenuList.add(new ProfileMenuItem(startIndex + 3, R.drawable.tutorial, getString(R.string.tutorials)));
            accountMenuList.add(new ProfileMenuItem(startIndex + 4, R.drawable.about, getString(R.string.nav_about)));
            accountMenuList.add(new ProfileMenuItem(startIndex + 9, R.drawable.menu_contact, getString(R.string.nav_contact_us)));
            accountMenuList.add(new ProfileMenuItem(startIndex + 5, R.drawable.legal, getString(R.string.nav_legal)));
            accountMenuList.add(new ProfileMenuItem(startIndex + 6, R.drawable.privacy, getString(R.string.nav_privacy_security)));
        }

        setToolbarTitleText(getString(R.string.bottom_nav_more));

        // Set the adapter
        Context context = view.getContext();
        // A columnCount of 0 or 1 gives a vertical list; 2 gives a two-span grid.
        if (columnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, columnCount));
        }
        // Passing this fragment as the listener routes item taps to onItemSelected.
        recyclerView.setAdapter(new MenuAdapter(accountMenuList, requireContext(), this));
    }

    @Override
    public void onItemSelected(int index) {

        // An id with no matching case does nothing.
        switch (index) {
              case 199:
                  // The household list is fetched again from the session on every tap, so the
                  // picker reflects the current profile.
                  households = SessionManager.getInstance().getHouseholds();

                  householdDialog = new PickerDialogFragment<>();
                  householdDialog.setTitleResId(R.string.household_dialog_title)
                          .setHideAddButton(true)
                          .setItems(households)
                          .setDismissListener(new MoreMenuFragment.HouseholdSelectListener(householdDialog));
                  System.out.println("SIZE " + households.size() + " " + householdDialog.toString());

                  // The picker is shown only when at least one household exists.
                  if (households != null && households.size() > 0 && householdDialog != null)
                      householdDialog.setItems(households).show(getFragmentManager(), this.getString(R.string.company));

                  break;

            case 200:
                // Web pages open in DefaultWebViewFragment with a URL and a screen title, both
                // taken from string resources unless noted.
                navigateTo(DefaultWebViewFragment.newInstance(getResources().getString(R.string.link_mobile_enrollment), getResources().getString(R.string.mobile_enrollment_title)), true);
                break;
            case 201:
                navigateTo(DefaultWebViewFragment.newInstance(this.getFxRatesLink(), getResources().getString(R.string.move_money_exchange_web_title)), true);
                break;
            case 202:
                navigateTo(DefaultWebViewFragment.newInstance(getResources().getString(R.string.link_faq_section), getResources().getString(R.string.nav_faq)), true);
                break;
            case 203:
                navigateTo(DefaultWebViewFragment.newInstance(getResources().getString(R.string.video_tutorial), getResources().getString(R.string.tutorials)), true);
                break;
            case 204:
                navigateTo(new AboutFragment(), true);
                break;
            case 205:
                navigateTo(DefaultWebViewFragment.newInstance(getResources().getString(R.string.link_pre_auth_legal), getResources().getString(R.string.nav_legal)), true);
                break;
            case 206:
                DefaultWebViewFragment prFragment = DefaultWebViewFragment.newInstance(getResources().getString(R.string.link_privacy_security), getResources().getString(R.string.nav_privacy_security));

                // Only the privacy, order cheques and download transactions pages set
                // useWideViewPort before navigating; the other web pages keep the fragment's
                // default.
                prFragment.useWideViewPort = true;
                navigateTo(prFragment, true);
                break;
            case 207:

                // Lets the user pick a backend environment, then restarts at the pre-auth landing
                // screen.
                AlertDialog.Builder adb = new AlertDialog.Builder(requireContext(), R.style.CustomDialogStyle);
                adb.setTitle("Select A Backend");

                // add a list
                String[] environments = {"QA1", "QA2", "DEV1", "DEV", "IST", "LOCAL", "MOCK"};
                // which is the tapped position in environments, so 0 maps to QA1 through 6 to
                // MOCK; reordering the array also requires reordering these cases.
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The dialog is dismissed before the environment changes and navigation
                        // happens.
                        dialog.dismiss();

                        switch (which) {
                            case 0:
                                ServerConfig.setEnvironment(ServerConfig.Environment.QA1);
                                break;
                            case 1:
                                ServerConfig.setEnvironment(ServerConfig.Environment.QA2);
                                break;
                            case 2:
                                ServerConfig.setEnvironment(ServerConfig.Environment.DEV1);
                                break;
                            case 3:
                                ServerConfig.setEnvironment(ServerConfig.Environment.DEV);
                                break;
                            case 4:
                                prefs.edit().putString(lorveriaUrlKey, "https://ist.bank.example").apply();
                                ServerConfig.setEnvironment(ServerConfig.Environment.IST);
                                break;
                            case 5:
                                ServerConfig.setEnvironment(ServerConfig.Environment.LOCAL);
                                break;
                            case 6:
                                prefs.edit().putString(lorveriaUrlKey, "http://mock.backend.example").apply();
                                ServerConfig.setEnvironment(ServerConfig.Environment.MOCK);
                                break;
                            // setItems reports positions 0 to 6 for this seven-entry list, so no
                            // listed entry reaches default.
                            default:
                                ServerConfig.setEnvironment(ServerConfig.Environment.DEV);
                                break;
                        }

                        // Runs after every branch, so the key ends up holding ServerConfig.baseUrl
                        // as it stands after setEnvironment, replacing what cases 4 and 6 wrote.
                        prefs.edit().putString(lorveriaUrlKey, ServerConfig.baseUrl).apply();

                        // The landing screen gets an empty arguments bundle instead of null.
                        PreAuthLandingFragment landingFragment = new PreAuthLandingFragment();
                        landingFragment.setArguments(new Bundle());
                        navigateTo(landingFragment, true);
                    }
                };
                adb.setItems(environments, listener);

                // show alert
                adb.create().show();

                break;
            case 208:
                // As in the pre-auth landing menu, the link is joined to the backend's base URL.
                String findUsLink = getResources().getString(R.string.link_find_us);
                // For PROD or IST, String.replace turns every "/caribbean/" in the link into a
                // single "/".
                if (ServerConfig.environment == ServerConfig.Environment.PROD || ServerConfig.environment == ServerConfig.Environment.IST) {
                    findUsLink = findUsLink.replace("/caribbean/", "/");
                }
                // concat adds no separator, so the link resource has to fit directly after
                // baseUrl.
                navigateTo(DefaultWebViewFragment.newInstance(ServerConfig.baseUrl.concat(findUsLink), getResources().getString(R.string.nav_find_us)), true);
                break;
            case 209:
                navigateTo(DefaultWebViewFragment.newInstance(getResources().getString(R.string.link_contact_us), getResources().getString(R.string.nav_contact_us)), true);
                break;
            case 304:
                navigateTo(SendMoneyMenuFragment.newInstance(), true);
                break;
            case 303:
                // If the preference was never written, the default true applies, so the flag
                // counts as checked.
                boolean isApprovalFlagChecked = requireContext().getSharedPreferences(this.getString(R.string.sharedprefs_sessioninfo), Context.MODE_PRIVATE).getBoolean(this.getString(R.string.approvals_tutorial_checked), true);
                // The tutorial shows only when both conditions hold. For example, a stored false
                // opens pending transfers even for a user who can bulk approve.
                if (isApprovalFlagChecked && SessionManager.getInstance().getEntitlementChecker().canBulkApprove()) {
                    BaseFragment fragment = new ApprovalsTutorialFragment();
                    new ApprovalsTutorialFragment();
                    navigateTo(fragment, true);
                } else {

                    navigateTo(new PendingTransferBaseFragment(), true);
                }
                break;
            case 308:
                navigateTo(new AlertFragment(), true);
                break;
            case 313:
                navigateTo(new HistoryAndUpcomingFragment(), true);
                break;
            case 319:
                navigateTo(new SettingsFragment(), true);
                break;
            case 301:
                navigateTo(new AccountSummaryFragment(), true);
                break;
            case 315:
                navigateTo(new EstatementFragment(), true);
                break;
            case 316:
                // The config is read again here rather than reusing the check made while the menu
                // was built.
                PropertyTree config = SessionManager.getInstance().getConfig();
                String orderChequesUrl = config.getString("common.order_cheques.url");
                String orderChequesLabel = config.getString("common.order_cheques.label");

                // If either value is empty, the case ends without navigating.
                if (!StringUtils.isEmpty(orderChequesUrl) && !StringUtils.isEmpty(orderChequesLabel)) {
                    DefaultWebViewFragment orderChequesFragment = DefaultWebViewFragment.newInstance(orderChequesUrl, orderChequesLabel);

                    orderChequesFragment.useWideViewPort = true;
                    navigateTo(orderChequesFragment, true);
                }

                break;
            case 302:
                navigateTo(new SecureMessagingFragment(), true);
                break;
            case 318:

                // Select Link
                String link = getResources().getString(R.string.link_download_transactions);

                // Check Environment
                if (ServerConfig.environment == ServerConfig.Environment.PROD || ServerConfig.environment == ServerConfig.Environment.IST) {
                    link = link.replace("/caribbean/", "/");
                }

                // The final URL is baseUrl, then the link, then the session token, joined with no
                // separators.
                DefaultWebViewFragment downloadTransactionsFragment = DefaultWebViewFragment.newInstance(ServerConfig.baseUrl.concat(link).concat(SessionManager.getInstance().getSessionToken()), getResources().getString(R.string.download_transactions));

                downloadTransactionsFragment.useWideViewPort = true;
                navigateTo(downloadTransactionsFragment, true);
                break;
            case 320:
                navigateTo(DefaultWebViewFragment.newInstance(getResources().getString(R.string.link_post_auth_legal), getResources().getString(R.string.nav_legal)), true);
                break;
        }
    }

    /**
     * Set as the picker's dismiss listener; it keeps its own reference to the picker so it can
     * read the selection, and it ignores the option index.
     */
    public final class HouseholdSelectListener implements DialogInterface.OnClickListener
    {
        public final PickerDialogFragment<HouseHold> dialog;

        public HouseholdSelectListener(PickerDialogFragment<HouseHold> dialog)
        {
            this.dialog = dialog;
        }

        @Override
        public void onClick(DialogInterface ignored_dialog, int optionIndex)
        {
            HouseHold household = dialog.getSelected();
            // A null selection leaves the current household unchanged.
            if (household != null)
                SessionManager.getInstance().setCurrentHousehold(household);
        }

    }

}
