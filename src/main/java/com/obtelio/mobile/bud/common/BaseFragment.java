/*
 * Serves as the base class for the app's screens. It inflates the layout named by a LayoutRes
 * class annotation, binds views with ButterKnife, hooks the toolbar into the hosting BaseActivity,
 * and gives subclasses helpers for navigation, the keyboard, loading and the UI blocker. onAttach
 * captures the activity and view models before onCreateView runs, so the helpers that use
 * baseActivity depend on that order. The inner LoginCallback takes sign-in results and branches on
 * the server's auth step to the next screen or to a follow-up request. When sign-in completes, it
 * fills the SessionManager singleton, updates the session-info preferences and starts the
 * post-auth activity.
 */
package com.obtelio.mobile.bud.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.activities.PostAuthMainActivity;
import com.obtelio.mobile.bud.activities.PreAuthMainActivity;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;
import com.obtelio.mobile.bud.entrust.ChangePinFragment;
import com.obtelio.mobile.bud.entrust.EntrustPinFullScreenFragment;
import com.obtelio.mobile.bud.entrust.TokenOneTimePasswordFragment;
import com.obtelio.mobile.bud.kyc.RequestTypeFragment;
import com.obtelio.mobile.bud.signin.EntrustTokenFragmentPreAuth;
import com.obtelio.mobile.bud.signin.EulaFragment;
import com.obtelio.mobile.bud.signin.PreAuthEntrustFragment;
import com.obtelio.mobile.bud.signin.PvqFragmentSignIn;
import com.obtelio.mobile.bud.signin.PvqSetupFragment;
import com.obtelio.mobile.bud.signin.ResetPasswordFragment;
import com.obtelio.mobile.bud.signin.SignInFragment;
import com.obtelio.mobile.bud.signin.bottomsheet.NavHostBottomSheetFragment;
import com.obtelio.mobile.bud.signin.bottomsheet.SignInBottomSheetFragment;
import com.obtelio.mobile.volleyws.messages.auth.SignInResponse;
import com.obtelio.mobile.volleyws.messages.auth.TokenInfo;
import com.obtelio.mobile.volleyws.messages.auth.TokenRequest;
import com.obtelio.mobile.volleyws.messages.common.LorveriaAdditionalStatus;
import com.obtelio.mobile.volleyws.messages.common.LorveriaStatus;
import com.obtelio.mobile.volleyws.messages.common.LorveriaStatusCode;

import app.annotation.LayoutRes;
import app.auth.entitlement.SignInState;
import app.biometrics.signin.BiometricKeyManager;
import app.entrust.IdentityStore;
import app.endpoint.EndpointFactory;
import app.errors2.AuthFailureException;
import app.errors2.FieldErrorException;
import app.errors2.ServiceError;
import app.errors2.TitledServiceError;
import app.errors2.ErrorHandler;
import feedback.ProgressHelper;
import app.network.callbacks.AuthSessionService;
import app.network.callbacks.BiometricSignInCallback;
import app.network.callbacks.SignInErrorListener;
import app.network.callbacks.SignInSuccessListener;
import app.session.SessionManager;
import app.config.SettingSet;
import status.LoginErrorCode;
import prefs.store.AccountViewModel;
import prefs.store.PreferenceStore;
import app.root.StringUtils;
import app.viewmodel.TokenViewModel;
import app.viewmodel.TransferViewModel;
import app.lorveria.volley.InvalidStatusCodeException;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.SessionState;
import app.lorveria.volley.VolleyManager;

import java.security.Signature;
import java.security.SignatureException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Abstract base for fragments hosted by a BaseActivity. Navigation prefers a parent FlowFragment's
 * own stack and otherwise goes through the activity's fragment transactions.
 */
@SuppressWarnings("WeakerAccess")
public abstract class BaseFragment extends Fragment {

    /**
     * Callback contract that BaseActivity can be assigned to, as LoginCallback.onError does. For a
     * field error it gets onResultError first and then onAttached with this fragment.
     */
    public abstract interface Listener {
        public abstract void onAttached(BaseFragment fragment);
        public abstract void onResultError(FieldErrorException fee);
        public abstract FieldErrorException getErrorResult();
        public abstract void onCancel();
    }

    /**
     * Values stored on the toolbar under the toolbar_state_tag key, so other code can tell whether
     * the back arrow (1) or the drawer icon (2) was last set.
     */
    public static final Integer BACK_NAV_STATE = 1;
    public static final Integer DRAWER_NAV_STATE = 2;

    /**
     * Filled by ButterKnife in onCreateView. It stays null when the layout has no toolbar, so
     * every toolbar helper checks it first.
     */
    @BindView(R.id.toolbar_actionbar)
    protected Toolbar toolbar;

    /**
     * Returns false when the household list is null or holds a single entry. Only two or more
     * households count as multiple.
     */
    public static boolean hasMultipleHouseholds(){
        return SessionManager.getInstance().households != null && SessionManager.getInstance().households.size() > 1;
    }

    /**
     * Resolves the string resource and passes it to setToolbarTitleText, so both setters share the
     * same toolbar and activity handling.
     */
    public final void setToolbarTitle(@StringRes final int titleRes) {
        final CharSequence title = getString(titleRes);

        setToolbarTitleText(title);
    }

    /**
     * Copies the title into the content description so screen readers read the same text. The
     * activity title is set even without a toolbar, which means baseActivity must already have
     * been set by onAttach.
     */
    public final void setToolbarTitleText(CharSequence title) {
        if (toolbar != null) {
            toolbar.setTitle(title);
            toolbar.setContentDescription(title);
        }

        baseActivity.setTitle(title);
    }

    /**
     * Does nothing when the layout has no toolbar.
     */
    public final void clearNavigationIcon() {
        if (toolbar == null) {
            return;
        }
        toolbar.setNavigationIcon(null);
    }

    /**
     * onCreateView checks this before it touches the activity's action bar. A fragment that is
     * detached or being removed gets no toolbar setup.
     */
    public final boolean isAttachedAndVisible() {
        return getActivity() != null && isAdded() && !isDetached() && !isRemoving();
    }

    /**
     * Hook called by LoginCallback.onError for biometric sign-in errors whose status code is 3002.
     * onError returns straight after the call, so a subclass override is the only handling those
     * errors get.
     */
    public void handleError(String errorText, LorveriaStatusCode statusCode) {
        // Implement in subclass if action needs to be taken for particular error
    }

    /**
     * Gets the shared view model instance for the given class
     *
     * @param clazz The class of the view model to retrieve
     * @return      An instance of view model
     */
    @SuppressWarnings("unchecked")
    public static <T> T getViewModel(Class<T> clazz) {
        // The cast is unchecked. A registry entry of another type only fails with a
        // ClassCastException where the caller assigns the result.
        return (T) app.viewmodel.ViewModelRegistry
                .getInstance()
                .get(clazz);
    }

    /**
     * Shows the keyboard for the view that currently has focus. When no view has focus there is
     * nothing to attach the input to, so it returns.
     */
    public static void showSoftInput(FragmentActivity activity) {
        View v = activity.getCurrentFocus();
        if (v == null) {
            return;
        }
        final InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(v, 0);
    }

    /**
     * Only the exact text "0" counts as zero, so "0.00" or "00" return true. Empty input returns
     * false.
     */
    public static boolean isNonZeroValue(String value) {
        return !StringUtils.isEmpty(value) && !value.equals("0");
    }

    /** Hides the soft keyboard; does nothing for a context that is not an activity. */
    public static void hideKeyboard(Context context) {
        if (context instanceof FragmentActivity) {
            hideSoftInput((FragmentActivity) context);
        }
    }

    /**
     * Uses the focused view's window token to close the keyboard. With no focused view there is no
     * token, and the call is skipped.
     */
    @SuppressLint("WrongConstant")
    public static void hideSoftInput(FragmentActivity activity) {

        View v = activity.getCurrentFocus();
        if (v == null) {
            return;
        }
        final InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Set in onAttach only when the host is a BaseActivity. navigateTo, setUiBlocked,
     * setToolbarTitleText and LoginCallback use it directly, so they need such a host.
     */
    public BaseActivity baseActivity;

    /** The view made by onCreateView. */
    public View rootView;

    public RequestTypeFragment requestTypeFragment;

    /**
     * Both view models are read from ViewModelRegistry by initViewModels, on attach and again on
     * onActivityCreated.
     */
    public AccountViewModel userViewModel;
    public  PreferenceStore sessionViewModel;

    /**
     * Bound in onCreateView. setupAdvisoryNote needs the layout to contain this view.
     */
    @BindView(R.id.textAdvisoryNote)
    TextView txtAdvisoryNote;

    /**
     * LoginCallback.onError scrolls this to the top when a field error arrives.
     */
    @BindView(R.id.main_scroll_view_layout)
    protected ScrollView mainList;

    /**
     * Built fresh in every onCreateView with the current activity and context.
     */
    public ProgressHelper progressHelper;

    /**
     * Selects the tint of the navigation icons. PRIMARY uses white; SECONDARY and TERTIARY both
     * use theme_primary.
     */
    public enum ToolbarStyle {
        PRIMARY,
        SECONDARY,
        TERTIARY
    }

    public boolean pendingUi;
    /**
     * Read when the icon is tinted, so a subclass has to change it before updateNavigationIcon
     * runs in onCreateView to affect the first icon.
     */
    public ToolbarStyle toolbarStyle = ToolbarStyle.PRIMARY;

    /**
     * Fragment-level blocker view, separate from the activity's uiblocker used by setUiBlocked.
     * LoginCallback hides it on errors and on step transitions, and setUiBlockerView can replace
     * it.
     */
    @BindView(R.id.uiblocker)
    View uiBlockerView;

    /**
     * Runs from both onAttach and onActivityCreated, so an override must cope with being called
     * twice.
     */
    public void initViewModels() {
        userViewModel = BaseFragment.getViewModel(AccountViewModel.class);
        sessionViewModel = BaseFragment.getViewModel(PreferenceStore.class);
    }

        /**
         * Public no-argument constructor, which the fragment framework needs to recreate the
         * fragment by reflection.
         */
        public BaseFragment () {
    }

    /**
     * Declared final so subclasses cannot skip the second initViewModels call made once the
     * activity exists.
     */
    @CallSuper
    @Override
    public final void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        // Marks the lifecycle call as handled for the framework's super-call check
        super.onActivityCreated(savedInstanceState);
        initViewModels();
    }

    /**
     * Empty or null text hides the view and other text shows it. In both cases the text and
     * content description are set and an announcement event is sent for accessibility services.
     * For example, "" leaves the view GONE with empty text.
     */
    public void setTextOrHide(final TextView tv, final String textString) {
        if (tv != null) {
            if (textString == null || textString.isEmpty()) {
                tv.setVisibility(View.GONE);
            } else {
                tv.setVisibility(View.VISIBLE);
            }
            tv.setText(textString);
            tv.setContentDescription(textString);
            tv.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
        }
    }

    /**
     * Returns false for either argument unless a subclass overrides it.
     */
    public  boolean allowsSomething(boolean transferOperation){
        return false;
    }

    /**
     * Takes the activity from getActivity rather than the context argument. baseActivity stays
     * null for hosts that are not a BaseActivity.
     */
    @CallSuper
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        final FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            baseActivity = (BaseActivity) activity;
        }
        initViewModels();
    }

    /**
     * True for PvqSetupFragment and its subclasses. Both icon methods return early for them and
     * leave the toolbar's current icon in place.
     */
    public boolean isPvqSetupScreen(){
        return this instanceof PvqSetupFragment;
    }

    /**
     * Loads the back-arrow drawable, tints it by toolbarStyle, and installs it with the
     * BACK_NAV_STATE tag and a "go back" description. It needs a non-null getActivity.
     */
    public void showBackNavigation() {
        if (toolbar != null) {
            if (isPvqSetupScreen()){
                return;
            }
            final Drawable arrow =
                    getActivity().getDrawable(R.drawable.abc_ic_ab_back_material);
            if (toolbarStyle == ToolbarStyle.PRIMARY) {
                arrow.setColorFilter(getActivity().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
            } else if (toolbarStyle == ToolbarStyle.SECONDARY) {
                arrow.setColorFilter(getActivity().getColor(R.color.theme_primary), PorterDuff.Mode.SRC_ATOP);
                arrow.setColorFilter(getResources().getColor(R.color.theme_primary, null), PorterDuff.Mode.SRC_ATOP);
            } else {
                arrow.setColorFilter(getResources().getColor(R.color.theme_primary,null), PorterDuff.Mode.SRC_ATOP);
            }
            toolbar.setNavigationIcon(arrow);
            toolbar.setTag(R.string.toolbar_state_tag, BACK_NAV_STATE);
            toolbar.setNavigationContentDescription(R.string.access_go_back);
        }
    }

    /**
     * Same steps as showBackNavigation but with the drawer icon, the DRAWER_NAV_STATE tag and an
     * "open navigation" description.
     */
    public void showDrawerNavigation() {
        if (toolbar != null) {
            if (isPvqSetupScreen()){
                return;
            }
            final Drawable arrow =
                    getActivity().getDrawable(R.drawable.ic_drawer);
            // The sign-in screen keeps the drawer drawable's own colours, without a tint.
            if (!(this instanceof SignInFragment)) {
                if (toolbarStyle == ToolbarStyle.PRIMARY) {
                    arrow.setColorFilter(getActivity().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
                } else if (toolbarStyle == ToolbarStyle.SECONDARY) {
                    arrow.setColorFilter(getActivity().getColor(R.color.theme_primary), PorterDuff.Mode.SRC_ATOP);
                } else {
                    arrow.setColorFilter(getActivity().getColor(R.color.theme_primary), PorterDuff.Mode.SRC_ATOP);
                }
            }
            toolbar.setNavigationIcon(arrow);
            toolbar.setTag(R.string.toolbar_state_tag, DRAWER_NAV_STATE);
            toolbar.setNavigationContentDescription(R.string.access_open_navigation);
        }
    }

    /**
     * Adds the activity's back stack size to this fragment's child back stack count. For example,
     * 0 activity entries plus 1 child entry gives 1, which shows the back arrow. At 0 the drawer
     * icon is shown, except under PreAuthMainActivity, where the icon is left unchanged.
     */
    public void updateNavigationIcon() {
        int stackCount = baseActivity.getBackStackSize();
        stackCount += getBackStackEntryCount();
        if (stackCount > 0) {
            showBackNavigation();
        } else {
            if (!(baseActivity instanceof PreAuthMainActivity)) {
                showDrawerNavigation();
            }
        }
    }

    /**
     * The layout comes from the class's LayoutRes annotation. A missing annotation or a negative
     * value falls back to the superclass view, and ButterKnife then binds against whichever view
     * results.
     */
    @CallSuper
    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View inflated = null;

        final LayoutRes layoutAnnotation = getClass().getAnnotation(LayoutRes.class);
        if (layoutAnnotation != null) {
            final int layoutResId = layoutAnnotation.value();
            if (layoutResId >= 0) {
                // Inflating without the container means the root's layout_ attributes are not
                // resolved here. The fragment manager adds the returned view to the container
                // later.
                inflated = inflater.inflate(layoutResId, null, false);
            }
        }

        if (inflated == null) {
            inflated = super.onCreateView(inflater, container, savedInstanceState);
        }
        // Binding has to come before the toolbar code below, because toolbar, mainList,
        // txtAdvisoryNote and uiBlockerView are only filled here.
        ButterKnife.bind(this, inflated);
        // The created view, for helpers that look up views of the screen.
        rootView = inflated;

        // The toolbar becomes the activity's support action bar only while the fragment is
        // attached. The click listener and icon are set up afterwards, so the icon reflects the
        // current back stack counts.
        if (isAttachedAndVisible()) {
            if (toolbar != null) {
                baseActivity.getDelegate().setSupportActionBar(toolbar);

                // Navigation-icon taps go to a listener that holds a reference to this fragment.
                toolbar.setNavigationOnClickListener(new BaseFragmentBackClickListener(BaseFragment.this));

                updateNavigationIcon();
                toolbar.requestFocus();
            }
        }
        // Every view creation sets the activity's pre-auth mode from the activity type, so
        // returning to a screen restores the right mode.
        if (baseActivity instanceof PreAuthMainActivity) {
            baseActivity.setPreAuthMode(true);
            }
        else{
            baseActivity.setPreAuthMode(false);
            }
        // Each new view starts with the activity's blocker hidden, through
        // baseActivity.hideUiBlocker.
        setUiBlocked(false);

        progressHelper = new ProgressHelper(getActivity(), getContext());
            return inflated;
    }

    // Forwards to the parent fragment when nested
    @Override
    public final void startActivityForResult(Intent intent, int requestCode) {
        final Fragment parentFrag = getParentFragment();
        // When nested, the parent fragment starts the activity, so the result is delivered to the
        // parent rather than to this fragment.
        if (parentFrag != null) {
            parentFrag.startActivityForResult(intent, requestCode);
        } else {
            super.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Non-static inner class, so it uses the enclosing fragment's baseActivity, uiBlockerView,
     * mainList and navigation helpers. onSuccess branches on SignInState.step to one process
     * method per step. The ROB token and biometric steps send another request that is handed this
     * same callback.
     */
    public final class LoginCallback implements AuthSessionService.SignInCallback {

        /**
         * Receives the loading state in setLoading. In bottom-sheet flows it is also the anchor
         * for findNavController, so it has to sit inside a navigation host's view tree.
         */
        public final SpinnerButton spinnerButton;
        /**
         * Target for ErrorHandler messages. The three-argument constructor leaves it null.
         */
        public TextView errorText;
        public final PreAuthMainActivity activity;
        public final String userName;
        /**
         * When true, the token, PIN, grid, EULA, OTP, reset and completion steps read the user
         * name back from IdentityStore using activity.bioIdentifier.
         */
        public boolean useBiometric;
        /**
         * Set to "biometrics" only by the eight-argument constructor. onError checks it for the
         * 3002 case, and processBioChallenge passes it on.
         */
        public String authType;
        public String bioChallenge;
        public String bioKeyName;
        /**
         * When non-null, the token, PIN and grid steps navigate inside the bottom sheet's graph,
         * and each outcome is reported through handleNavigationResult.
         */
        public SignInBottomSheetFragment bottomSheet;

        /**
         * Minimal form: no error text view, no biometrics and no bottom sheet.
         */
        public LoginCallback(final SpinnerButton btnLogin, final PreAuthMainActivity owner, final String userName) {
            spinnerButton = btnLogin;
            activity = owner;
            this.userName = userName;
        }

        public LoginCallback(final SpinnerButton btnLogin, final TextView errorText, final PreAuthMainActivity owner, final String userName) {
            spinnerButton = btnLogin;
            activity = owner;
            this.errorText = errorText;
            this.userName = userName;
        }

        /**
         * Adds the biometric flag and the bottom sheet. authType stays null, so biometric-specific
         * error handling is off.
         */
        public LoginCallback(final SpinnerButton btnLogin, final TextView errorText, final PreAuthMainActivity owner, final String userName, boolean useBiometric, SignInBottomSheetFragment bottomSheet) {
            this.spinnerButton = btnLogin;
            this.activity = owner;
            this.errorText = errorText;
            this.userName = userName;
            this.useBiometric = useBiometric;
            this.bottomSheet = bottomSheet;
        }

        /**
         * Sets authType to "biometrics" and the fixed key name "rbcc_bio", which
         * processBioChallenge passes to BiometricSignInCallback together with bioChallenge.
         */
        public LoginCallback(final SpinnerButton btnLogin, final TextView errorText, final PreAuthMainActivity owner, final String userName, String bioToken, boolean useBiometric, String bioChallenge, SignInBottomSheetFragment bottomSheet) {
            this.spinnerButton = btnLogin;
            this.activity = owner;
            this.errorText = errorText;
            this.userName = userName;
            this.useBiometric = useBiometric;
            this.authType = "biometrics";
            this.bioChallenge = bioChallenge;
            this.bioKeyName = "rbcc_bio";
            this.bottomSheet = bottomSheet;
        }

        /**
         * Stops loading first, then branches on the step. A null step or a step without a case
         * becomes a TitledServiceError through onError. For example, ENTRUST_GRID goes to
         * processGridCard with the session-info editor. baseActivity must be set because it
         * supplies the preferences.
         */
        @Override
        public final void onSuccess(@NonNull SignInState signin) {

            setLoading(false, spinnerButton);
            if (signin.step != null) {
                Context context = baseActivity;
                SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.sharedprefs_sessioninfo), Context.MODE_PRIVATE);
                // The editor is passed only to the token and grid-card steps, which record that
                // Entrust was entered and apply the change.
                SharedPreferences.Editor editor = prefs.edit();
                switch (signin.step) {
                    case AUTH_COMPLETE:
                        processAuthComplete(signin);
                        break;
                    case PVQ_REQUIRED:
                        processPvq(signin);
                        break;
                    case ACCEPT_EULA:
                        processEula(signin);
                        break;
                    case ENTRUST_TOKEN:
                        processToken(signin, editor);
                        break;
                    case ENTRUST_PIN_REQUIRED:
                        processEntrustPin(signin);
                        break;
                    case ENTRUST_GRID:
                        processGridCard(signin, editor);
                        break;
                    case ENTRUST_OTP_REQUIRED:
                        processOtpFallback(signin);
                        break;
                    case UPDATE_PVQ:
                        processPvqSetup(signin);
                        break;
                    case UPDATE_PW:
                        processResetPw(signin);
                        break;
                    case ENTRUST_TWO_FACTOR_SETUP_REQUIRED:
                        processTwoFactorSetup(signin);
                        break;
                    case ROB_TOKEN_REQUIRED:
                        processChallenge(signin);
                        break;
                    case BIO_SERVER_CHALLENGE:
                        processBioChallenge(signin);
                        break;
                    default:
                        // The step's name goes into the error message, so an unexpected step can
                        // be identified.
                        onError(new TitledServiceError(String.format("Unknown response logging in: %s", signin.step)));
                        break;
                }
            } else {
                onError(new TitledServiceError("Unknown response logging in"));
            }
        }

            /**
             * Clears loading, the fragment's blocker and the bottom sheet (reported as not
             * navigated, not successful) before routing the error. Field errors go to the
             * activity's Listener. Biometric 3002 errors go to handleError. Outage-like codes open
             * the outage web page, and everything else goes to ErrorHandler.
             */
            @Override
            public final void onError(ServiceError e) {
                setLoading(false, spinnerButton);
                if (uiBlockerView != null){
                    uiBlockerView.setVisibility(View.GONE);
                  }
                if (bottomSheet != null) {
                    bottomSheet.handleNavigationResult(false, false);
                }
                if (e instanceof FieldErrorException) {
                    FieldErrorException fee = (FieldErrorException) e;
                    // baseActivity may be null, so each listener call is guarded.
                    Listener listener = baseActivity;
                    if (listener != null) {
                        listener.onResultError(fee);
                    }
                    // The screen scrolls to the top between the error report and the onAttached
                    // notification.
                    if (mainList != null) {
                        mainList.smoothScrollTo(0, 0);
                    }

                    if (listener != null) {
                        listener.onAttached(BaseFragment.this);
                    }
                } else {
                    // Only errors that carry a formatted code are checked for the biometric and
                    // outage cases. Errors without one go straight to ErrorHandler.
                    if (!StringUtils.isEmpty(e.getFormattedCode())) {
                        if (!StringUtils.isEmpty(authType) && authType.equalsIgnoreCase("biometrics")) {
                            // When LorveriaStatusCode.parseCode rejects the code, the
                            // InvalidStatusCodeException is rethrown unchecked out of onError.
                            if (e.statusCode != null && e.statusCode.equalsIgnoreCase("3002")) {
                                try {
                                    handleError(e.getMessage(), LorveriaStatusCode.parseCode(e.statusCode));
                                    return;
                                } catch (InvalidStatusCodeException ex) {
                                    throw new RuntimeException(ex);
                                }
                            }
                        }
                        // Matching is by substring, so "1005" anywhere in the code text counts.
                        // For example, a code containing "UNK [502]" opens the outage page, while
                        // "UNK [503]" goes to ErrorHandler.
                        if (e.getFormattedCode().contains("ANDR [SERVER_CONNECTION]") || e.getFormattedCode().contains("UNK [500]") || e.getFormattedCode().contains("UNK [502]") || e.getFormattedCode().contains("TIMEOUT") || e.getFormattedCode().contains("1005")) {
                            BaseFragment fragment = BaseFragment.this;
                            // The outage page's URL and title both come from string resources, and
                            // the page is added to the back stack.
                            DefaultWebViewFragment webViewFragment = DefaultWebViewFragment.newInstance(fragment.getResources().getString(R.string.service_outage_url), fragment.getResources().getString(R.string.service_outage));
                            navigateTo(webViewFragment, true);
                        } else {
                            new ErrorHandler(BaseFragment.this, errorText).handle(e);
                        }
                    } else {
                        new ErrorHandler(BaseFragment.this, errorText).handle(e);
                    }
                }
            }

            /**
             * Passes the constructor's userName directly, without the IdentityStore lookup, along
             * with the server's question-and-answer map. The bottom sheet is dismissed as a
             * success first.
             */
            protected void processPvq(SignInState signin) {
                hideUiBlockerAndDismiss(bottomSheet, true);
                HashMap qAndA = signin.pvqAnswers;
                PvqFragmentSignIn pvqFragment = new PvqFragmentSignIn();
                pvqFragment.userId = userName;
                pvqFragment.questions = qAndA;
                pvqFragment.preAuthActivity = activity;
                navigateTo(pvqFragment, true);
            }

            protected void processPvqSetup(SignInState signin) {
                hideUiBlockerAndDismiss(bottomSheet, true);
                PvqSetupFragment pvqSetupFragment = new PvqSetupFragment();
                // The user name is stored in the field named sessionToken.
                pvqSetupFragment.sessionToken = userName;
                pvqSetupFragment.preAuthActivity = activity;
                pvqSetupFragment.setArguments(new Bundle());
                navigateTo(pvqSetupFragment, true);
               }

            /**
             * Dismisses the bottom sheet through the activity's sessionNavigator. This requires
             * baseActivity to be a PreAuthMainActivity whose navigator is a
             * NavHostBottomSheetFragment, otherwise the casts fail.
             */
            protected void processResetPw(SignInState signin) {
                ((NavHostBottomSheetFragment) ((PreAuthMainActivity) baseActivity).sessionNavigator).requestDismiss();
                // The server's app config is merged into the session config before the reset
                // screen opens.
                SessionManager.getInstance().config.putAll(signin.appConfig);
                String new_userName = userName;
                if (useBiometric) {
                    new_userName = IdentityStore.getStoredValue(activity, activity.bioIdentifier);
                }
                ResetPasswordFragment resetPasswordFragment = new ResetPasswordFragment();
                resetPasswordFragment.setArguments(new Bundle());
                resetPasswordFragment.preAuthActivity = activity;
                resetPasswordFragment.userName = new_userName;
                resetPasswordFragment.isSetup = false;
                // The server's resetPassword flag tells the screen whether this is a reset flow;
                // isSetup is always false here.
                resetPasswordFragment.isResetFlow = signin.resetPassword;
                navigateTo(resetPasswordFragment, true);
            }

            /**
             * Opens the EULA screen with the server's URL, and uses the server's eulaVersion as
             * the accept token.
             */
            protected void processEula(SignInState signin) {
                hideUiBlockerAndDismiss(bottomSheet, true);
                String new_userName = userName;
                if (useBiometric) {
                    new_userName = IdentityStore.getStoredValue(activity, activity.bioIdentifier);
                }
                EulaFragment eulaFragment = new EulaFragment();
                eulaFragment.userId = new_userName;
                eulaFragment.pageUrl = signin.eulaUrl;
                eulaFragment.acceptToken = signin.eulaVersion;
                navigateTo(eulaFragment, true);
            }

            /**
             * Checks the step, then the entitlements, then the app config, and the first failure
             * sets the reason. For example, with entitlements present but an empty config, the
             * reason is INVALID_LOGIN_CONF. Any reason becomes an AuthFailureException with a
             * DEVICE additional status. Otherwise the session is filled, preferences are updated
             * and the post-auth activity replaces this one.
             */
            protected void processAuthComplete(SignInState signin) {
                setLoading(false, spinnerButton);
                hideUiBlockerAndDismiss(bottomSheet, true);
                HashMap appConfig = signin.appConfig;
                HashSet entitlementSet = signin.entitlements;
                LoginErrorCode reason = null;
                if (SignInState.AuthStep.AUTH_COMPLETE != signin.step){
                    reason = LoginErrorCode.INVALID_LOGIN_STATUS;
                } else if (entitlementSet == null || entitlementSet.isEmpty()) {
                    reason = LoginErrorCode.INVALID_LOGIN_ENT;
                } else if (appConfig == null || appConfig.isEmpty()) {
                    reason = LoginErrorCode.INVALID_LOGIN_CONF;
                }

                if (reason != null) {
                    onError(new AuthFailureException(app.errors2.StatusMessages.message(activity, new LorveriaStatus(),
                            new LorveriaAdditionalStatus("DEVICE", reason.getCode()))));
                } else {
                    // The entitlement set becomes the settings installed as the entitlement
                    // checker's theme further down.
                    SettingSet settings = entitlementSet != null ? new SettingSet(entitlementSet) : new SettingSet();
                    SessionManager sessionManager = SessionManager.getInstance();
                    // Copies the server's session data into the SessionManager singleton and marks
                    // it signed in.
                    sessionManager.households = signin.households;
                    sessionManager.config.putAll(appConfig);
                    sessionManager.mfaUser = signin.mfaUser;
                    sessionManager.lastLoginText = signin.lastLoginText;
                    sessionManager.lastLoginDay = signin.lastLoginDay;
                    sessionManager.deviceModel = signin.deviceModel;
                    sessionManager.signedIn = true;
                    // Picks the first household in server order. An empty list throws
                    // IndexOutOfBoundsException, which is caught and printed, leaving
                    // currentHousehold unchanged.
                    try {
                        sessionManager.currentHousehold = sessionManager.households.get(0);
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                        String.format("Exception getting household list: %s", e);
                    }
                    // Sorting happens after the current household is chosen. The current household
                    // is therefore the server's first entry, not necessarily the first after
                    // sorting.
                    List householdList = sessionManager.households;
                    Collections.sort(householdList, new SessionManager.HouseholdComparator());
                    sessionManager.households = householdList;

                    SharedPreferences prefs = getContext().getSharedPreferences(getString(R.string.sharedprefs_sessioninfo), Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();

                    // Copies the stored set because the set returned by getStringSet must not be
                    // modified in place. The salt is made once from a random UUID and then reused,
                    // so the same user name always hashes to the same entry.
                    Set<String> userNames = new HashSet<>(prefs.getStringSet(getString(R.string.root_changed_list), new HashSet<String>()));
                    String salt = prefs.getString(getContext().getString(R.string.root_changed_salt), null);
                    if (salt == null) {
                        salt = UUID.randomUUID().toString();
                        editor.putString(getContext().getString(R.string.root_changed_salt), salt);
                    }

                    // Only the salted hash of the user name is stored, never the name itself.
                    String saltedName = StringUtils.saltedHash(userName, salt);
                    if (!userNames.contains(saltedName)) {
                        userNames.add(saltedName);
                    }

                    // Clears the jurisdiction_needed flag in the same batch of edits.
                    editor.putBoolean(getString(R.string.jurisdiction_needed),false);
                    SessionManager.getEntitlementChecker().theme = settings;

                    // Set the eula url to the correct link
                    NavigationItem.POST_AUTH_LEGAL.linkString = signin.eulaUrl;

                    // A surrogate from the server is stored on the activity, and its salted hash
                    // joins the same list.
                    String surrogate = signin.surrogate;
                    if (surrogate != null) {
                        activity.surrogate = surrogate;
                        String saltedUserName = StringUtils.saltedHash(surrogate, salt);
                        if (!userNames.contains(saltedUserName)) {
                            userNames.add(saltedUserName);
                        }
                    }

                    // A single apply writes the salt, both flags and the updated list together.
                    editor.putBoolean(getString(R.string.root_changed), false);
                    editor.putStringSet(getString(R.string.root_changed_list), userNames);
                    editor.apply();

                    // Resets the activity-scoped transfer data to an empty map for the new
                    // session.
                    new ViewModelProvider(activity).get(TransferViewModel.class).setData(new HashMap<>());

                    // A null sessionFlag counts as false. When it is set, the auth view model is
                    // updated and bioIdentifier becomes the last user; otherwise the last user is
                    // cleared.
                    if (Boolean.TRUE.equals(activity.sessionFlag))  {

                        activity.authViewModel.update(activity.accountType, userName, activity.surrogate, activity.bioIdentifier);
                        activity.viewModel.setLastUser(activity.bioIdentifier);
                    } else {
                        activity.viewModel.setLastUser(null);
                    }

                    // Runs in both cases, so stored cards always follow the auth view model.
                    activity.viewModel.setStoredCards(activity.authViewModel);

                    // Stops the pre-auth inactivity timer, then starts the post-auth activity with
                    // the session cookie, the user id and the remember-me flag. Finishing this
                    // activity removes it from the task, so Back does not return to sign-in.
                    activity.cancelInactivityTimer();
                    Intent intent = new Intent(activity, PostAuthMainActivity.class);
                    intent.putExtra("session_key", SessionState.getInstance().cookie);
                    // In a biometric sign-in the user id comes from IdentityStore rather than the
                    // constructor's userName.
                    intent.putExtra("userId", useBiometric ? IdentityStore.getStoredValue(activity, activity.bioIdentifier) : userName);
                    intent.putExtra("isRememberMe", Boolean.TRUE.equals(activity.sessionFlag));
                    activity.startActivity(intent);
                    activity.finish();
                }
            }

            /**
             * Bottom-sheet or reset flows publish the tokens to the activity's TokenViewModel and
             * navigate in the graph with userName and resetPassword arguments. Otherwise the
             * blocker is dismissed and a full-screen token fragment is pushed. Both paths record
             * that Entrust was entered.
             */
            protected void processToken(SignInState signin, SharedPreferences.Editor editor) {

                String new_userName = userName;
                // In biometric sign-in the user name is read back from IdentityStore using the
                // activity's bioIdentifier, not taken from the constructor.
                if (useBiometric) {
                new_userName = IdentityStore.getStoredValue(activity, activity.bioIdentifier);
                }
                List<TokenInfo> tokenInfos = signin.tokens;
                if (bottomSheet != null || signin.resetPassword) {
                    new ViewModelProvider(baseActivity).get(TokenViewModel.class).tokens.setValue(tokenInfos);
                    // hasTokens is true for one or more tokens and false for an empty or null
                    // list. processTwoFactorSetup later reads it to choose the PIN mode.
                    if (tokenInfos != null && tokenInfos.size() >= 1) {
                        activity.hasTokens = true;
                    } else {
                        activity.hasTokens = false;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("userName", new_userName);
                    bundle.putBoolean("resetPassword", signin.resetPassword);
                    // findNavController looks up the button's view ancestors for a navigation host
                    // and throws IllegalStateException if none is found.
                    Navigation.findNavController(spinnerButton)
                            .navigate(R.id.action_navigation_bottomSheet_signIn_to_token, bundle);
                } else {
                    hideUiBlockerAndDismiss(bottomSheet, true);
                    if (tokenInfos != null && tokenInfos.size() >= 1) {
                        activity.hasTokens = true;
                    } else {
                        activity.hasTokens = false;
                    }
                    EntrustTokenFragmentPreAuth tokenFragment = new EntrustTokenFragmentPreAuth();
                    tokenFragment.userName = new_userName;
                    tokenFragment.needsDeviceSelection = signin.resetPassword;
                    tokenFragment.mainActivity = activity;
                    tokenFragment.tokenInfos = tokenInfos;
                    navigateTo(tokenFragment, true);
                }
                editor.putBoolean(activity.getString(R.string.entrust_entered_by_user), true);
                editor.apply();
            }

            /**
             * Reports to the bottom sheet as not successful before navigating, unlike most other
             * steps. The IdentityStore lookup here uses baseActivity as its context.
             */
            protected void processEntrustPin(SignInState signin) {
            hideUiBlockerAndDismiss(bottomSheet, false);
            String new_userName = userName;

            if (useBiometric) {
        new_userName = IdentityStore.getStoredValue(baseActivity, activity.bioIdentifier);
    }
    // The bottom-sheet route passes userName, resetPassword and twoFactorIdentities=false. The
    // full-screen fragment reads the same user name and flag under param1 and param2.
    if (bottomSheet != null || signin.resetPassword) {
        Bundle bundle = new Bundle();
        bundle.putString("userName", new_userName);
        bundle.putBoolean("resetPassword", signin.resetPassword);
        bundle.putBoolean("twoFactorIdentities", false);
        Navigation.findNavController(spinnerButton)
                .navigate(R.id.action_navigation_bottomSheet_signIn_to_pin_screen, bundle);
    } else {
        EntrustPinFullScreenFragment pinFullScreenFragment = new EntrustPinFullScreenFragment();
        Bundle pinArguments = new Bundle();
        pinArguments.putString("param1", new_userName);
        pinArguments.putBoolean("param2", signin.resetPassword);
        pinFullScreenFragment.setArguments(pinArguments);
        pinFullScreenFragment.preAuthActivity = activity;
        navigateTo(pinFullScreenFragment, true);
    }
        }

            /**
             * Follows the same routing as processToken, also passing the server's grid cells. Only
             * the full-screen path dismisses the blocker.
             */
            protected void processGridCard(final SignInState signin, SharedPreferences.Editor editor) {
                String new_userName = userName;
                if (useBiometric) {
                    new_userName = IdentityStore.getStoredValue(activity, activity.bioIdentifier);
                }
                String[] gridCells = signin.gridCells;
                if (bottomSheet != null || signin.resetPassword) {
                    Bundle args = new Bundle();
                    args.putString("userName", new_userName);
                    args.putBoolean("resetPassword", signin.resetPassword);
                    args.putStringArray("gridCells", gridCells);
                    Navigation.findNavController(spinnerButton)
                            .navigate(R.id.action_navigation_bottomSheet_signIn_to_grid_card, args);
                } else {
                    hideUiBlockerAndDismiss(bottomSheet, true);
                    PreAuthEntrustFragment gridCardFragment = new PreAuthEntrustFragment();
                    // The full-screen grid fragment takes the user name in gridValue and the reset
                    // flag in initialized.
                    gridCardFragment.gridValue = new_userName;
                    gridCardFragment.initialized = signin.resetPassword;
                    gridCardFragment.preAuthActivity = activity;
                    gridCardFragment.gridPositions = gridCells;
                    navigateTo(gridCardFragment, true);
                }
                editor.putBoolean(activity.getString(R.string.entrust_entered_by_user), true);
                editor.apply();
            }

            /**
             * Opens the one-time-password screen with the resolved user name and the server's
             * skipOtp flag.
             */
            protected void processOtpFallback(SignInState signin) {
                hideUiBlockerAndDismiss(bottomSheet, true);
                navigateTo(TokenOneTimePasswordFragment.newInstance(0,
                        useBiometric ? IdentityStore.getStoredValue(activity, activity.bioIdentifier) : userName,
                        signin.skipOtp, activity), true);
            }

            /**
             * Picks the PIN header and mode from the activity's hasTokens flag, set by
             * processToken earlier in the sign-in, so this step relies on that order. It then
             * opens ChangePinFragment and dismisses the session bottom sheet, which needs the same
             * casts as processResetPw.
             */
            protected void processTwoFactorSetup(SignInState signin) {
                hideUiBlockerAndDismiss(bottomSheet, true);
                String header;
                int pinMode;
                if (((PreAuthMainActivity) requireActivity()).hasTokens) {
                    header = getString(R.string.setup_pin_header);
                    pinMode = 2;
                } else {
                    header = getString(R.string.setup_pin_header_existing_entrust_user);
                    pinMode = 3;
                }
                navigateTo(ChangePinFragment.newInstance(getString(R.string.setup_two_factor_pin), header, 0, userName, pinMode, activity), true);
                ((NavHostBottomSheetFragment) ((PreAuthMainActivity) baseActivity).sessionNavigator).requestDismiss();
            }

            /**
             * Blocks the UI and sends a ROB_TOKEN_CHALLENGE request built from the current session
             * token. The success and error listeners are given this callback, so the response
             * comes back through it, and the tag string labels the request in the Volley queue.
             */
            protected void processChallenge(final SignInState signin) {
                // Display indeterminate progress bar, blocking further interaction
                setLoading(true, spinnerButton);
                AuthSessionService authSessionService = new AuthSessionService(activity);

                LorveriaVolleyRequest request = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.ROB_TOKEN_CHALLENGE, SignInResponse.class);
                request.setTag("d4");
                TokenRequest tokenRequest = new TokenRequest(SessionState.getInstance().token);
                request.prepareRequest(tokenRequest, activity);
                request.successListener = new SignInSuccessListener(authSessionService, this);
                request.errorListener = new SignInErrorListener(authSessionService, this);
                VolleyManager vm = VolleyManager.getInstance(activity);
                vm.addToQueue(request);
            }

        /**
         * Signs the server's challenge bytes with the Signature in the CryptoObject left by an
         * earlier biometric prompt. The result is Base64-encoded without line breaks and encrypted
         * with the certificate before BiometricSignInCallback continues. With no CryptoObject or a
         * failed signature, loading stops and the bottom sheet is told the outcome was
         * unsuccessful.
         */
        private void processBioChallenge(SignInState signin) {
            // Display indeterminate progress bar, blocking further interaction

            setLoading(true, spinnerButton);

            BiometricKeyManager biometricKeyManager = BiometricKeyManager.getInstance(getContext());
            // String.getBytes uses the platform default charset, which is UTF-8 on Android.
            byte[] challengeBytes = signin.bioChallenge.getBytes();
            byte[] authDatabyteArray = null;
            try {
                androidx.biometric.BiometricPrompt.CryptoObject cryptoObject = biometricKeyManager.authResult;
                if (cryptoObject != null) {
                    Signature signature = cryptoObject.getSignature();
                    signature.update(challengeBytes);
                    authDatabyteArray = signature.sign();
                }
            } catch (SignatureException e) {
                e.getMessage();
            } catch (Throwable e) {
                // Any other signing failure leaves the challenge unsigned
            }
            // Release the crypto object whether or not signing succeeded
            biometricKeyManager.authResult = null;
            if (authDatabyteArray != null) {
                AuthSessionService authSessionService = new AuthSessionService(activity);
                String sigLabel = bioKeyName;
                String encodedSignature = Base64.encodeToString(authDatabyteArray, Base64.NO_WRAP);

                // The callback gets the constructor's bioChallenge rather than the challenge in
                // signin, along with authType and the key label.
                BiometricSignInCallback biometricSignInCallback =
                        new BiometricSignInCallback(authSessionService, authType, bioChallenge,
                        sigLabel, this);
                authSessionService.crypto.encryptWithCertificate(encodedSignature,
                        biometricSignInCallback);
            } else {
                setLoading(false, spinnerButton);
                hideUiBlockerAndDismiss(bottomSheet, false);
            }
        }
    }

    /**
     * Counts only this fragment's child back stack; updateNavigationIcon adds the activity's count
     * to it.
     */
    public int getBackStackEntryCount() {
     return getChildFragmentManager().getBackStackEntryCount();
    }

    /**
     * Sends Back handling to the activity rather than popping this fragment's own stack.
     */
    public void goBack() {
        baseActivity.onBackPressed();
    }

    /**
     * Shows the fragment inside the parent flow fragment when there is one, otherwise through
     * the activity.
     *
     * @param fragment       the fragment to show
     * @param addToBackstack whether the activity adds the transaction to the back stack
     */
    public final void navigateTo(final BaseFragment fragment, final boolean addToBackstack) {
        // Clear existing state
        baseActivity.hideKeyboard();
        // The keyboard and the loading spinner are cleared before every navigation, whichever path
        // is taken.
        baseActivity.hideSpinnerImmediately();

        // With a NavHostFragment parent, or with a parent that is not a FlowFragment (including no
        // parent), the activity replaces the fragment and honours addToBackstack. A FlowFragment
        // parent pushes onto its own stack and ignores the flag. The cast needs the parent to be
        // null, a NavHostFragment or a BaseFragment.
        final Fragment parentFrag = getParentFragment();
        if (parentFrag instanceof NavHostFragment) {
            baseActivity.replaceFragment(fragment, addToBackstack);
        } else {
            final BaseFragment parentAsBase = (BaseFragment) parentFrag;
            if (parentAsBase instanceof FlowFragment) {
                final FlowFragment flowParent = (FlowFragment) parentAsBase;
                flowParent.pushFragment(fragment);
            } else {
                baseActivity.replaceFragment(fragment, addToBackstack);
            }
        }
    }

    /**
     * Pushes onto a parent FlowFragment or otherwise through the activity under the fixed tag
     * "manage_page". As in navigateTo, the parent must be null or a BaseFragment for the cast.
     */
    public final void navigateToManagePage(final BaseFragment fragment, final boolean addToBackstack, final String tag) {
        // Clear existing state
        baseActivity.hideKeyboard();
        baseActivity.hideSpinnerImmediately();

        final BaseFragment parentAsBase = (BaseFragment) getParentFragment();
        if (parentAsBase instanceof FlowFragment) {
            final FlowFragment flowParent = (FlowFragment) parentAsBase;
            flowParent.pushFragment(fragment);
        } else {
            baseActivity.pushFragment(fragment, addToBackstack, "manage_page");
        }
    }


    /**
     * Pops from a parent FlowFragment's stack, or from the activity's support fragment manager and
     * then refreshes the activity's navigation.
     */
    public final void navigateBack() {
        final BaseFragment parentAsBase = (BaseFragment) getParentFragment();
        if (parentAsBase instanceof FlowFragment) {
            final FlowFragment flowParent = (FlowFragment) parentAsBase;
            flowParent.popFragment();
        } else {
            baseActivity.getSupportFragmentManager().popBackStack();
            baseActivity.refreshNavigation();
        }
    }

    /**
     * Both title getters return -1, which is never a valid resource id.
     */
    public int getDefaultTitleResId() {
        return -1;
    }

    public int getDefaultSubtitleResId() {
        return -1;
    }

    /**
     * Defaults to false for every fragment that does not override it.
     */
    public boolean allowsBackPress() {
        return false;
    }

    /**
     * Appends Region= with the text after the last underscore of the jurisdiction id. For example,
     * "ab_CD" gives "?Region=CD", and an id without an underscore is appended whole because
     * lastIndexOf returns -1. An empty id leaves the plain link.
     */
    public final String getFxRatesLink() {
        final String region = SessionManager.getInstance().config.getString("common.jurisdiction_id");
        String rate_link = getResources().getString(R.string.link_fx_rates);
        if (!StringUtils.isEmpty(region) && region.length() > 0) {
            try {
                rate_link = rate_link + "?Region=" + region.substring(region.lastIndexOf("_") + 1,region.length());
            } catch (StringIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
          }
        return rate_link;
    }

    /**
     * Makes the four characters just before the final character clickable, opening the Contact Us
     * web page, and bolds the first five characters. For a 20-character string the link spans
     * indices 15 to 19, exclusive of 19.
     */
    public final void setupAdvisoryNote() {
        final String advisoryNoteString = getString(R.string.advisory_note);
        SpannableString advisoryNote = new SpannableString(advisoryNoteString);
        ClickableSpan switchPage = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                final BaseFragment fragment = BaseFragment.this;
                DefaultWebViewFragment webViewFragment = DefaultWebViewFragment.newInstance(fragment.getResources().getString(R.string.link_contact_us), fragment.getResources().getString(R.string.nav_contact_us));
                navigateTo(webViewFragment, true);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the link text without the default ClickableSpan underline.
                ds.setUnderlineText(false);
            }
        };

        // A string shorter than five characters gives a negative start index, so setSpan throws;
        // the exception is printed and the note is shown without either span.
        try {
            advisoryNote.setSpan(switchPage, advisoryNoteString.length() - 5, advisoryNoteString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            advisoryNote.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (IndexOutOfBoundsException iex) {
            iex.printStackTrace();
        }
        txtAdvisoryNote.setText(advisoryNote);
        // LinkMovementMethod is what sends taps to the ClickableSpan, and the transparent
        // highlight hides the tap highlight.
        txtAdvisoryNote.setMovementMethod(LinkMovementMethod.getInstance());
        txtAdvisoryNote.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Replaces the bound blocker view that LoginCallback and hideUiBlockerAndDismiss hide.
     */
    public final void setUiBlockerView(View view) {
        this.uiBlockerView = view;

    }
    /**
     * Acts on the activity's blocker, not on uiBlockerView. Unblocking goes through hideUiBlocker,
     * while blocking only shows the activity's uiblocker when it exists.
     */
    public final void setUiBlocked(Boolean blocked) {

        if (!blocked) {
            baseActivity.hideUiBlocker();
        } else {
            if (baseActivity.uiblocker != null) {
                baseActivity.uiblocker.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Keeps the activity's blocker and the button's spinner in step. spinnerButton must not be
     * null.
     */
    public final void setLoading(Boolean loading, SpinnerButton spinnerButton) {
        setUiBlocked(loading);
        spinnerButton.setLoading(loading);
    }

    /**
     * Hides the fragment's blocker and reports a completed navigation with the given success to
     * the bottom sheet. LoginCallback.onError reports false for both values instead.
     */
    public final void hideUiBlockerAndDismiss(SignInBottomSheetFragment bottomSheet, boolean success){

        if (uiBlockerView != null) {
            uiBlockerView.setVisibility(View.GONE);
        }
        if (bottomSheet != null) {
            bottomSheet.handleNavigationResult(true, success);
        }
    }

}
