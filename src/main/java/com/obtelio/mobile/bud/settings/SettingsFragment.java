/*
 * Builds the settings screen from entitlements, device state and stored token sets, and routes
 * each row to its own screen. In onCreate the user name and nickname-login flag are read from the
 * arguments. onViewCreated then decides, once per view creation, which rows are visible and
 * attaches their click handlers. The nickname row opens a web view whose URL depends on the login
 * state, the server environment and the session token. The two-factor row either lists stored
 * identities or shows a non-cancelable dialog with links.
 */
package com.obtelio.mobile.bud.settings;

import app.annotation.LayoutRes;
import app.biometrics.signin.BiometricKeyManager;
import app.lorveria.volley.SessionState;
import app.dialogs.DialogFactory;
import app.dialogs.ThemedDualButtonListener;
import app.dialogs.WrappedActionClickListener;
import app.endpoint.ServerConfig;
import app.auth.entitlement.Entitlement;
import app.entrust.IdentityStore;
import app.rules.EntitlementChecker;
import app.root.RootChecker;
import app.session.SessionManager;
import actions.ActionHandler;
import com.obtelio.mobile.bud.entrust.NoUnderlineLinkSpan;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.biometrics.BiometricsRegistrationFragment;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.DarkModeSettingsFragment;
import com.obtelio.mobile.bud.common.DefaultWebViewFragment;
import com.obtelio.mobile.bud.entrust.TokenIdentityListFragment;
import com.obtelio.mobile.bud.notifications.AlertsNotificationFragment;
import com.obtelio.mobile.bud.signin.ResetPasswordFragment;

import java.util.AbstractCollection;

/**
 * Settings page.
 */
@LayoutRes(R.layout.fragment_settings)
public class SettingsFragment extends BaseFragment {

    @BindView(R.id.change_password_layout)
    LinearLayout changePasswordLayout;

    @BindView(R.id.nickname_account_layout)
    LinearLayout nicknameAccountLayout;

    @BindView(R.id.manage_notification_layout)
    LinearLayout manageNotificationLayout;

    @BindView(R.id.two_factor_identities_layout)
    LinearLayout twoFactorIdentitiesLayout;

    @BindView(R.id.manage_biometrics_layout)
    LinearLayout manageBiometricsLayout;

    @BindView(R.id.change_password)
    TextView changePassword;

    @BindView(R.id.dark_mode_settings)
    TextView darkModeSettings;

    @BindView(R.id.dark_mode_settings_layout)
    LinearLayout darkModeLayout;


    /**
     * Read from the "userLoggedInWithNickName" argument and forwarded unchanged to biometrics
     * registration.
     */
    public boolean loggedInWithNickName;
    /**
     * Read from the "userName" argument; it becomes the "userId" argument for biometrics
     * registration and is also passed to the token identity list.
     */
    public String userName;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields keep their defaults, false and null, and those defaults
        // are what later screens receive.
        if (getArguments() != null) {
            userName = getArguments().getString("userName");
            loggedInWithNickName = getArguments().getBoolean("userLoggedInWithNickName");
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        setToolbarTitle(R.string.settings);
        final EntitlementChecker ent = SessionManager.getInstance().getEntitlementChecker();
        if (!ent.canChangePassword())
            changePasswordLayout.setVisibility(View.GONE);
        else
            changePasswordLayout.setVisibility(View.VISIBLE);
        // The checker's theme collection serves as the entitlement set; a null or empty set hides
        // the row just as a missing entitlement does.
        AbstractCollection entitlements = ent.theme;
        if (entitlements == null || entitlements.size() == 0 || !entitlements.contains(Entitlement.ACCOUNT_NICKNAME)) {
            nicknameAccountLayout.setVisibility(View.GONE);
        } else {
            nicknameAccountLayout.setVisibility(View.VISIBLE);
        }

        // The same collection is read again, with the same null and empty handling, for the
        // notification row.
        entitlements = ent.theme;
        if (entitlements == null || entitlements.size() == 0 || !entitlements.contains(Entitlement.NOTIFICATION_MANAGE)) {
            manageNotificationLayout.setVisibility(View.GONE);
        } else {
            manageNotificationLayout.setVisibility(View.VISIBLE);
        }

        // Click handlers are attached whether or not a row is visible; a row set to GONE cannot be
        // tapped, so hiding it is what blocks the action.
        changePasswordLayout.setOnClickListener(v -> {
            navigateTo(new ResetPasswordFragment(), true);
        });

        // Android 10 (API 29) and later show the dark mode row, while older versions hide it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            darkModeLayout.setVisibility(View.VISIBLE);
        } else {
            darkModeLayout.setVisibility(View.GONE);
        }

        BiometricKeyManager biometricKeyManager = BiometricKeyManager.getInstance(getContext());
        int biometricCheckResult = biometricKeyManager.canAuthenticate();

        RootChecker rootChecker = new RootChecker(biometricKeyManager.context);
        boolean isRooted = rootChecker.isRooted();
        // Only the result codes 11 and 0 allow managing biometrics
        boolean shouldDisplay = (!(isRooted) && SessionManager.getInstance().signedIn &&
                (biometricCheckResult == 11 || biometricCheckResult == 0));
        // All three conditions must hold. A result code of 0 on a rooted device hides the row, and
        // so does code 11 when the session is not signed in.
        if (shouldDisplay) {
            manageBiometricsLayout.setVisibility(View.VISIBLE);
        } else {
            manageBiometricsLayout.setVisibility(View.GONE);
        }


        darkModeLayout.setOnClickListener(v -> navigateTo(new DarkModeSettingsFragment(), true));


        nicknameAccountLayout.setOnClickListener(v -> {

            // The path segment inserted into the link resource is "androidnew" when SessionState
            // reports a login and "mobile" otherwise.
            String nicknameAccountUrl = getResources().getString(R.string.link_nickname_accounts,
                    SessionState.getInstance().loggedIn ? "androidnew" : "mobile");
            // Only in PROD and IST is the "/caribbean/" segment collapsed to a single slash, so
            // "x/caribbean/y" becomes "x/y"; other environments keep it.
            if (ServerConfig.environment == ServerConfig.Environment.PROD ||
                    ServerConfig.environment == ServerConfig.Environment.IST) {
                nicknameAccountUrl = nicknameAccountUrl.replace("/caribbean/", "/");
            }
            // The final URL is the base URL, then the path, then the session token, joined with no
            // separator added here.
            DefaultWebViewFragment fragment = DefaultWebViewFragment
                    .newInstance(ServerConfig.baseUrl.concat(nicknameAccountUrl).concat(SessionManager.getInstance().getSessionToken()),
                            getResources().getString(R.string.nickname_accounts));
            fragment.useWideViewPort = true;
            navigateTo(fragment, true);
        });
        manageNotificationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertsNotificationFragment alertsNotificationFragment = AlertsNotificationFragment.newInstance();
                navigateTo(alertsNotificationFragment, true);
            }
        });
        // Only ever made visible here, never hidden, so with no token sets the row keeps whatever
        // visibility the layout gives it.
        if (IdentityStore.listTokenSets(getContext()).size() > 0) {
            twoFactorIdentitiesLayout.setVisibility(View.VISIBLE);
        }

        twoFactorIdentitiesLayout.setOnClickListener(v -> {
            // The token sets are queried again at click time instead of reusing the count taken
            // during view setup.
            if (IdentityStore.listTokenSets(getContext()).size() > 0) {
                TokenIdentityListFragment tokenIdentityListFragment = TokenIdentityListFragment.newInstance(userName, true);
                navigateTo(tokenIdentityListFragment, true);
            } else {
                // These two anchors fill the first and second format slots of the enrollment
                // message resource.
                String callUsUrl = String.format("<a href=\"%s\">call us</a>", "https://www.bank.example/digital-hub/contact-us.html");
                String learnMoreUrl = String.format("<a href=\"%s\">Learn more</a>", "https://www.bank.example/digital-hub/security-two-factor.html");

                // Each newline becomes two line breaks before HTML parsing, because parsing would
                // otherwise treat the newline as plain whitespace and lose the paragraph gaps.
                Spannable spannable = (Spannable) Html.fromHtml(
                        String.format(getString(R.string.entrust_enroll_pop_up), callUsUrl,learnMoreUrl).replace("\n", "<br /><br />")
                );
                // A NoUnderlineLinkSpan is laid over the exact range of every parsed link, and the
                // original URLSpan stays in place.
                URLSpan[] urls = spannable.getSpans(0, spannable.length(), URLSpan.class);
                for (URLSpan span : urls) {
                    NoUnderlineLinkSpan span_without_underline = new NoUnderlineLinkSpan();
                    spannable.setSpan(span_without_underline, spannable.getSpanStart(span), spannable.getSpanEnd(span), 0);
                }
                Context context = getContext();
                String title = getString(R.string.two_factor_authentication);
                ActionHandler actionHandler = new ActionHandler();
                String okText = getResources().getString(R.string.ok);
                AccessibilityManager accessibilityManager =
                        (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
                accessibilityManager.isEnabled();
                accessibilityManager.isTouchExplorationEnabled();
                // The dialog is not cancelable and ignores taps outside it, so the OK button is
                // the way to close it.
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomDialogStyle);
                builder.setTitle(title);
                builder.setMessage(spannable);
                builder.setPositiveButton(okText, new WrappedActionClickListener(actionHandler));
                builder.setCancelable(false);
                // The dialog is stored in the static DialogFactory.currentDialog field before it
                // is shown, so other code reading that field gets this dialog.
                DialogFactory.currentDialog = builder.create();
                DialogFactory.currentDialog.setCanceledOnTouchOutside(false);
                DialogFactory.currentDialog.setOnShowListener(new ThemedDualButtonListener(context));
                AlertDialog dialog = DialogFactory.currentDialog;
                dialog.show();
                // The message view is looked up only after show(), when the dialog's content
                // exists. Setting the link movement method is what makes the anchors tappable.
                TextView messageView = dialog.findViewById(android.R.id.message);
                messageView.setLinkTextColor(getResources().getColor(R.color.theme_primary, null));
                messageView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        });

        // The nickname flag and user name from the arguments are bundled for the registration
        // screen, which opens through navigateToManagePage with the "manage_page" tag.
        manageBiometricsLayout.setOnClickListener(v -> {
            BiometricsRegistrationFragment biometricsRegistrationFragment = new BiometricsRegistrationFragment();
            Bundle bundle = new Bundle();
            bundle.putString("userId", userName);
            bundle.putBoolean("userLoggedInWithNickName", loggedInWithNickName);
            biometricsRegistrationFragment.setArguments(bundle);
            navigateToManagePage(biometricsRegistrationFragment, true, "manage_page");
        });
    }
}
