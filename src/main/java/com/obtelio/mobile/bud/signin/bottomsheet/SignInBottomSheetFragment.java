/*
 * Drives the sign-in bottom sheet: it binds the form views, keeps the sheet's state in view models
 * scoped to the activity, and switches the form between a biometric state and a password state.
 * onCreate resets the session's jurisdiction flag and builds the network services, and
 * onViewCreated sizes the sign-in button. onStart reloads the sign-in method and saved cards,
 * attaches observers and listeners, and restores a remembered card while the view model has no
 * title; it then calls showError to clear the error and load jurisdictions when needed.
 * restoreSavedCard and handleError feed a stored value into handleBiometricState, which picks
 * resetForm or resetSignInButton, and both of those end in updateSignInEnabled. startLoginFlow and
 * handleNavigationResult bracket a navigation by blocking the UI and then releasing it.
 */
package com.obtelio.mobile.bud.signin.bottomsheet;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindView;

import app.annotation.LayoutRes;
import app.biometrics.signin.BiometricKeyManager;
import app.dialogs.DialogFactory;
import app.entrust.IdentityStore;
import app.network.callbacks.AuthSessionService;
import app.network.callbacks.JurisdictionListService;
import app.root.StringUtils;
import app.ui.listeners.ConsumeTouchEventListener;
import app.ui.listeners.ForgotPasswordClickListener;
import app.ui.listeners.NicknameClickListener;
import app.ui.listeners.SignInBackClickListener;
import app.verification.Account;
import app.verification.Question;
import app.verification.QuestionGroup;
import app.verification.QuestionStore;
import app.viewmodel.CardsViewModel;
import app.viewmodel.TransferViewModel;
import android.text.method.PasswordTransformationMethod;
import app.biometrics.AccountStatus;
import app.jurisdiction.JurisdictionItem;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.activities.PreAuthMainActivity;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;
import com.obtelio.mobile.volleyws.messages.common.LorveriaStatusCode;

import java.util.ArrayList;

@LayoutRes(R.layout.fragment_sign_in_bottom_sheet)
public class SignInBottomSheetFragment extends BaseFragment {

    /**
     * Where savedCard came from: onStart sets NEW before looking one up, and restoreSavedCard
     * switches to PREVIOUS only when the found card has text.
     */
    public enum CardSource {
        PREVIOUS, NEW
    }

    /**
     * Sign-in attributes.
     */
    public QuestionStore signInRepository;

    /**
     * Fetched from the activity's provider in onCreate, so its values outlive this fragment's view
     * and are shared with anything else using that provider; onStart only seeds it while its title
     * is null.
     */
    public TransferViewModel signInViewModel;

    /**
     * Scoped to the activity like signInViewModel; a null or empty cards list is what makes
     * showError fetch jurisdictions.
     */
    public CardsViewModel cardsViewModel;

    /**
     * Recomputed from the session's last entity on every onStart; isBiometricSignIn and the card
     * lookups key on it.
     */
    public Account signInMethod;

    /**
     * Null until onStart finds one; once set, later starts with a null title restore it again
     * without a new lookup.
     */
    public Question savedCard;

    public String pendingValue;

    /** Sends the route check and the sign-in requests of this sheet. */
    public AuthSessionService authSessionService;

    /**
     * Saved entries for signInMethod, reread on each onStart; a null list, or one where every
     * question has order -1, ends with the card menu hidden.
     */
    public QuestionGroup cardList;

    public CardSource cardSource;

    @BindView(R.id.nick_name_selector)
    @SuppressLint("NonConstantResourceId")
    ImageView nickNameSelector;

    @BindView(R.id.txtAccountId)
    EditText editTextUserId;

    @BindView(R.id.btnSignIn)
    SpinnerButton spinnerButton;

    @BindView(R.id.close_pop_up)
    ImageView imageViewClosePopUp;

    @BindView(R.id.password_toggle)
    ImageView imageViewPasswordToggle;

    @BindView(R.id.txtPassword)
    EditText editTextPassword;

    @BindView(R.id.rememberMeSwitch)
    SwitchCompat switchRememberMe;

    @BindView(R.id.txtSetAlias)
    EditText txtSetAlias;

    @BindView(R.id.txtError)
    TextView txtError;

    @BindView(R.id.linearLayoutError)
    public LinearLayout linearLayoutErrorView;

    @BindView(R.id.aliasContainer)
    LinearLayout aliasContainer;

    @BindView(R.id.jurisdiction_container)
    LinearLayout jurisdictionContainer;

    @BindView(R.id.jurisdiction_drop_down)
    ImageView jurisdictionDropDown;

    @BindView(R.id.txtJurisdiction)
    TextView textViewJurisdiction;

    @BindView(R.id.uiblocker)
    View uiBlockerView;

    @BindView(R.id.btnTwoFactorIdentities)
    TextView btnTwoFactorIdentities;

    @BindView(R.id.btnForgotPassword)
    TextView btnForgotPassword;

    @BindView(R.id.textSignInOption)
    TextView textViewSignInMethod;

    @BindView(R.id.password_container)
    LinearLayout linearLayoutPasswordContainer;

    @BindView(R.id.footerButtonsLayout)
    LinearLayout linearLayoutFooterButtons;

    public static final int DEFAULT_STATE = 0;

    public JurisdictionListService jurisdictionListService;

    /**
     * Assigned in onViewCreated, which the lifecycle runs before onStart, the first place
     * restoreSavedCard and handleBiometricState read it.
     */
    public BiometricKeyManager biometricManager;
    /**
     * Keeps the not-enrolled dialog to at most one showing per fragment instance; nothing in this
     * class sets it back to false.
     */
    public boolean biometricAlertShown = false;

    /** True once the observers and text watchers are attached to the current view. */
    private boolean viewListenersAdded = false;

    /**
     * Runs the base setup first, then takes the question store through BaseFragment's lookup;
     * onStart and isBiometricSignIn dereference it.
     */
    @Override
    public void initViewModels() {
        super.initViewModels();
        signInRepository = BaseFragment.getViewModel(QuestionStore.class);
    }

    /**
     * Records the message in the view model, then decides whether jurisdictions are needed and
     * loaded. With the flag set and no cards it fetches them behind the spinner and UI blocker;
     * otherwise submitEnabled simply follows the flag. onStart calls it with null, so every start
     * clears the message and hides the empty state.
     */
    public void showError(TextView errorView, String message) {

        // Set to false on every call, whatever the message.
        signInViewModel.networkAvailable.setValue(false);

        // Only touched while the error layout is bound; a null or empty message hides the empty
        // state and any other text shows it.
        if (linearLayoutErrorView != null) {
            signInViewModel.errorMessage.setValue(message);
            if (message != null && !message.isEmpty()) {
                signInViewModel.emptyVisible.setValue(true);
            } else {
                signInViewModel.emptyVisible.setValue(false);
            }
        }

        // Defaults to false when the preference is missing; onCreate writes false, so it reads
        // true only if another writer sets it after onCreate.
        boolean jurisdictionNeeded = false;
        try {
            SharedPreferences prefs = getContext().getSharedPreferences(
                    getContext().getString(R.string.sharedprefs_sessioninfo),
                    0
            );
            jurisdictionNeeded = prefs.getBoolean(
                    getContext().getString(R.string.jurisdiction_needed),
                    false
            );
        } catch (NullPointerException e) {
            e.getMessage();
        }

        // Click on jurisdiction item fires action for
        // jurisdiction list

        jurisdictionContainer.setOnClickListener(view -> {
            ((NavHostBottomSheetFragment) ((PreAuthMainActivity) baseActivity).sessionNavigator).dismissAndHideKeyboard();
            // The sheet is dismissed and the keyboard hidden before leaving for the jurisdiction
            // list; the click listener is replaced on each call, so repeated calls leave only one.
            Navigation.findNavController(view).navigate(R.id.action_navigation_bottomSheet_signIn_to_jurisdiction_list, null);
        });
        // Fetch the jurisdictions when they are needed
        // and not loaded yet

        if (jurisdictionNeeded &&
                (cardsViewModel.cards.getValue() == null ||
                        cardsViewModel.cards.getValue().size() == 0)) {
            // The spinner and the blocker stay up until one of the two callbacks below removes
            // both.
            setLoading(true, spinnerButton);
            uiBlockerView.setVisibility(View.VISIBLE);
            jurisdictionListService.fetchJurisdictions(new JurisdictionListService.JurisdictionListCallback() {
                @Override
                public void onSuccess(ArrayList<JurisdictionItem> jurisdictions) {
                    setLoading(false, spinnerButton);
                    uiBlockerView.setVisibility(View.GONE);
                    // A non-empty list makes later calls skip the fetch because cards is no longer
                    // empty, and selectedCard is reset to null so nothing in the new list starts
                    // chosen.
                    cardsViewModel.cards.setValue(jurisdictions);
                    signInViewModel.selectedCard.setValue(null);
                    signInViewModel.submitEnabled.setValue(true);
                }

                @Override
                public void onError() {
                    // On failure cards stays empty, so the next showError call fetches again.
                    setLoading(false, spinnerButton);
                    uiBlockerView.setVisibility(View.GONE);
                }
            });
        } else {
            // Reached when the flag is off, or when it is on and cards are already loaded; e.g.
            // flag true with three cards enables submit without a fetch.
            if (!jurisdictionNeeded) {
                signInViewModel.submitEnabled.setValue(false);
            } else {
                signInViewModel.submitEnabled.setValue(true);
            }
        }
    }

    public SignInBottomSheetFragment() {
        new ArrayList<>();
    }

    /**
     * Creates both services and the two shared view models here, before onStart and showError use
     * them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Acquire service reference for jurisdictions
        jurisdictionListService = new JurisdictionListService(getActivity());
        authSessionService = new AuthSessionService(getContext());

        // Reset the jurisdiction flag in the session preferences

        getContext()
                .getSharedPreferences(
                        getContext().getResources()
                                .getString(R.string.sharedprefs_sessioninfo),
                        0
                ).edit()
                .putBoolean(
                        getContext().getResources()
                                .getString(R.string.jurisdiction_needed), false
                ).apply();
        // Both view models come from the activity's provider, so a recreated fragment gets the
        // same instances and their current values while the activity lives.
        cardsViewModel = new ViewModelProvider(baseActivity).get(CardsViewModel.class);
        signInViewModel = new ViewModelProvider(baseActivity).get(TransferViewModel.class);
    }

    /**
     * Maps a failed sign-in status to a biometric status change and a dialog. A PVQ_LOCKOUT while
     * refreshing is false goes to showError; otherwise the branches below pick a message and a
     * status for the stored value. E.g. INVALID_PASSWORD_FORMAT replaces the message with the
     * technical-issue text and clears the entries, while an unlisted code sets the message to
     * null, so neither a dialog nor a biometric recheck follows.
     */
    @Override
    public void handleError(String message, LorveriaStatusCode statusCode) {
        String biometricErrorMessage = message;
        // Boolean.FALSE.equals treats a null refreshing as not false, so a lockout with null skips
        // this branch and, with bioFlag also false, matches none of the branches below.
        if (LorveriaStatusCode.PVQ_LOCKOUT == statusCode && Boolean.FALSE.equals(signInViewModel.refreshing.getValue())) {
            showError(txtError, message);
        } else {
            final boolean bioFlag = Boolean.TRUE.equals(signInViewModel.refreshing.getValue());
            // For biometric sign-in the key for biometricManager is looked up in IdentityStore by
            // the title; otherwise the title itself is the key.
            final String storedValue;
            if (isBiometricSignIn()) {
                storedValue = IdentityStore.getStoredValue(getContext(), signInViewModel.title.getValue());
            } else {
                storedValue = signInViewModel.title.getValue();
            }

            if (LorveriaStatusCode.PVQ_LOCKOUT == statusCode && bioFlag) {
                biometricErrorMessage = getResources().getString(R.string.password_locked_out_for_biometrics_sign_in);
                biometricManager.setStatus(storedValue, AccountStatus.SOFT_OFF_NO_SILENT_REGISTER_INCORRECT_PASSWORD);
            } else if (LorveriaStatusCode.PASSWORD_RESET_BIO_SOFT_OFF == statusCode) {
                // This branch and the removeEntry branch below keep the server message, so the
                // dialog shows it when it is not empty.
                biometricManager.setStatus(storedValue, AccountStatus.SOFT_OFF_NO_SILENT_REGISTER_RESET_PASSWORD);
            } else if (LorveriaStatusCode.NON_MFA_BIO_LOGIN_HARD_OFF == statusCode) {
                biometricManager.removeEntry(storedValue);
            } else if (LorveriaStatusCode.INVALID_PASSWORD_FORMAT == statusCode) {
                biometricErrorMessage = getResources().getString(R.string.biometrics_disabled_technical_issue);
                biometricManager.clearEntries(storedValue);
            } else {
                biometricErrorMessage = null;
            }
            if (!StringUtils.isEmpty(biometricErrorMessage)) {
                // Show the message, then refresh the biometric state
                DialogFactory.showInfoDialog(
                        getContext(),
                        null,
                        biometricErrorMessage,
                        new NoOpRunnable(),
                        getString(R.string.ok)
                ).show();
                // Rechecks with the value IdentityStore holds for the title, whichever mode
                // produced storedValue above, so the form follows the status just written.
                handleBiometricState(IdentityStore.getStoredValue(getContext(), signInViewModel.title.getValue()));
            }
        }
    }

    /**
     * Rebuilds the sheet for the current view on each start. Observers and text watchers go on
     * once per view, while click listeners, the alias filter and the error reset are applied every
     * time because setting them again replaces the old ones.
     */
    @Override
    public void onStart() {
        super.onStart();

        // Look up the sign-in method and its saved cards
        signInMethod = Account.fromInteger(sessionViewModel.getLastEntity());
        cardList = signInRepository.getEntry(signInMethod);

        // Set observers
        if (!viewListenersAdded) {
            // Observers are tied to the view lifecycle owner, so LiveData removes them when the
            // view is destroyed, in step with the flag reset in onDestroyView.
            signInViewModel.emptyVisible.observe(getViewLifecycleOwner(), new SignInStateObserver(this, 0));
            signInViewModel.title.observe(getViewLifecycleOwner(), new SignInMultiObserver(this, 1));
            signInViewModel.subtitle.observe(getViewLifecycleOwner(), new SignInStateObserver(this, 2));
            signInViewModel.confirmVisible.observe(getViewLifecycleOwner(), new SignInFieldObserver(this, 2));
            signInViewModel.cancelVisible.observe(getViewLifecycleOwner(), new SignInToggleObserver(this, 2));
            signInViewModel.extras.observe(getViewLifecycleOwner(), new SignInMultiObserver(this, 2));
            signInViewModel.errorVisible.observe(getViewLifecycleOwner(), new SignInStateObserver(this, 3));
            signInViewModel.buttonEnabled.observe(getViewLifecycleOwner(), new SignInFieldObserver(this, 3));
            signInViewModel.inProgress.observe(getViewLifecycleOwner(), new SignInToggleObserver(this, 3));
            signInViewModel.submitEnabled.observe(getViewLifecycleOwner(), new SignInMultiObserver(this, 3));
            signInViewModel.selectedCard.observe(getViewLifecycleOwner(), new SignInFieldObserver(this, 0));
            signInViewModel.progressVisible.observe(getViewLifecycleOwner(), new SignInToggleObserver(this, 0));
            signInViewModel.successVisible.observe(getViewLifecycleOwner(), new SignInMultiObserver(this, 0));
            signInViewModel.refreshing.observe(getViewLifecycleOwner(), new SignInStateObserver(this, 1));
            signInViewModel.retryVisible.observe(getViewLifecycleOwner(), new SignInFieldObserver(this, 1));
            signInViewModel.closeEnabled.observe(getViewLifecycleOwner(), new SignInToggleObserver(this, 1));
        }

        // Only seeds the form while the shared view model has no title; a title left from an
        // earlier view keeps the form as it was.
        if (signInViewModel.title.getValue() == null) {
            if (savedCard == null) {
                // Stays NEW unless restoreSavedCard finds a card with text.
                cardSource = CardSource.NEW;
                savedCard = signInRepository.findQuestion(
                        signInMethod,
                        sessionViewModel.getLastUser()
                );
                // Restore the saved card, if any,
                // then show the card list
                restoreSavedCard();
                // Passing false means the back-button case of showCardsOrClear cannot apply here,
                // so the card list action is used.
                showCardsOrClear(false);
            } else {
                // Restore the saved card and
                // show the card list
                restoreSavedCard();
                updateCardListVisibility(TransferViewModel.ListAction.CardList);
            }

            // closeEnabled is true when the identity store holds at least one token set.
            if (IdentityStore.listTokenSets(getContext()).size() > 0) {
                signInViewModel.closeEnabled.setValue(true);
            } else {
                signInViewModel.closeEnabled.setValue(false);
            }
        }

        imageViewClosePopUp.setOnClickListener(new SignInBackClickListener(this));
        textViewSignInMethod.setOnClickListener(new RememberMeClickListener(this));
        nickNameSelector.setOnClickListener(new NicknameClickListener(this));
        // Block the UI when the spinner is visible
        uiBlockerView.setOnTouchListener(new ConsumeTouchEventListener());
        // Set field listeners
        if (!viewListenersAdded) {
            // Text watchers accumulate rather than replace, so they are added once per view; the
            // flag set after them guards both this block and the observers above.
            editTextUserId.addTextChangedListener(new UserIdTextWatcher(this));
            editTextPassword.addTextChangedListener(new PasswordTextWatcher(this));
            txtSetAlias.addTextChangedListener(new AliasTextWatcher(this));
            viewListenersAdded = true;
        }
        switchRememberMe.setOnCheckedChangeListener(new RememberMeCheckedListener(this));
        // Add listeners and onclicks
        imageViewPasswordToggle.setOnClickListener(new PasswordVisibilityListener(this));
        // Alias input is cut to 32 characters, e.g. a pasted 40-character alias keeps its first
        // 32; setFilters replaces any earlier filters, so reapplying each start adds nothing.
        txtSetAlias.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(32)
        });
        spinnerButton.setOnClickListener(new SignInClickListener(this));
        // Listener for forgot password link
        btnForgotPassword.setOnClickListener(new ForgotPasswordClickListener(this));
        // Clears any error and reruns the jurisdiction check on every start.
        showError(txtError, null);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the next view, bound after recreation, get its own observers and watchers in
        // onStart.
        viewListenersAdded = false;
    }

    /**
     * Used for biometric statuses 0 and 11 in handleBiometricState: it hides errorVisible, clears
     * the text fields and the error, disables the button and submit, and drops the sign-in button
     * to a 100 px top margin; resetSignInButton raises it to 5 px instead.
     */
    public void resetForm() {
        signInViewModel.errorVisible.setValue(false);
        signInViewModel.setSubtitle("");
        signInViewModel.setButtonEnabled(false);
        signInViewModel.setHint("");
        signInViewModel.setProgressVisible(false);
        signInViewModel.submitEnabled.setValue(false);
        signInViewModel.emptyVisible.setValue(false);
        signInViewModel.errorMessage.setValue("");
        // Move the sign-in button down
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // setMargins takes pixels, not dp, so this gap looks smaller on denser screens.
        layoutParams.setMargins(0, 100, 0, 0);
        spinnerButton.setLayoutParams(layoutParams);
        // Recomputes retryVisible from the values just cleared.
        updateSignInEnabled();
    }

    /**
     * The OK action clears the entries for storedValue, then reruns handleBiometricState for the
     * value IdentityStore holds under the current title.
     */
    public void showBiometricsNotEnrolledDialog(String storedValue) {
        if (!biometricAlertShown) {
            DialogFactory.showInfoDialog(getContext(), null,
                    getString(R.string.biometrics_none_enrolled_pop_up_message),
                    () -> {
                        biometricManager.clearEntries(storedValue);
                        handleBiometricState(IdentityStore.getStoredValue(getContext(), signInViewModel.title.getValue()));
                    }, getString(R.string.ok)).show();
            biometricAlertShown = true;
        }
    }

    /**
     * Requires a NavHostFragment parent inside a PreAuthMainActivity, or the casts throw
     * ClassCastException; it also sets biometricManager, which onStart relies on.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((PreAuthMainActivity) ((NavHostFragment) getParentFragment()).getActivity()).keyboardVisible = false;
        biometricManager = BiometricKeyManager.getInstance(getContext());
        // The password starts masked.
        editTextPassword.setTransformationMethod(new PasswordTransformationMethod());
        DisplayMetrics displayMetrics = requireContext().getResources().getDisplayMetrics();
        // 55dp in pixels, rounded
        int buttonHeight = (int) (displayMetrics.density * 55.0F + 0.5F);

        // E.g. density 2.0 gives 110.5, cut to 110 px, and density 1.5 gives 82.5 + 0.5 = 83 px;
        // adding 0.5 before the cast rounds to the nearest pixel.
        spinnerButton.setButtonHeight(buttonHeight);
        float density = displayMetrics.density;
        // Account for smaller than standard screen densities
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // Only at 1.5 or below, e.g. 1.0 or 1.5, do the footer buttons get fixed 30 px top and 280
        // px bottom margins; denser screens keep the layout's own params.
        if (density <= 1.5) {
            params.setMargins(0, 30, 0, 280);
            linearLayoutFooterButtons.setLayoutParams(params);
        }


    }

    /**
     * Clear is chosen only when back was pressed and the title holds text; e.g. back with an empty
     * title still shows the card list.
     */
    public void showCardsOrClear(boolean pressedBack) {
        String currentAlias = signInViewModel.title.getValue();
        boolean aliasPresent = !StringUtils.isEmpty(currentAlias);
        if (pressedBack && aliasPresent) {
            updateCardListVisibility(TransferViewModel.ListAction.Clear);
        } else {
            updateCardListVisibility(TransferViewModel.ListAction.CardList);
        }
    }

    /**
     * Works out whether sign-in is allowed and writes it to retryVisible. E.g. not refreshing, a
     * title set and a 7-character subtitle gives false; while refreshing the title and length
     * checks are skipped, but the in-progress rule below still applies.
     */
    public void updateSignInEnabled() {
        boolean signInAllowed = true;
        // Unless refreshing, a title and a subtitle
        // of at least 8 characters are required
        if (Boolean.FALSE.equals(signInViewModel.refreshing.getValue())) {
            // A null refreshing is not Boolean.FALSE, so, like true, it skips these checks.
            if (StringUtils.isEmpty(signInViewModel.title.getValue())) {
                signInAllowed = false;
            }
            if (StringUtils.isEmpty(signInViewModel.subtitle.getValue()) ||
                    signInViewModel.subtitle.getValue().length() < 8) {
                signInAllowed = false;
            }

        }

        // With remember-me on, without biometric sign in and without an alias,
        // sign in is not allowed
        if ((Boolean.TRUE.equals(signInViewModel.inProgress.getValue()) && !isBiometricSignIn()) &&
                StringUtils.isEmpty(signInViewModel.warningMessage.getValue())) {
            signInAllowed = false;
        }

        signInViewModel.retryVisible.setValue(signInAllowed);
    }

    /**
     * Puts the form into the biometric or password state based on isBiometricSignIn, then shows
     * errorVisible, moves the button to a 5 px top margin and recomputes retryVisible.
     */
    public void resetSignInButton() {
        final String storedValue;
        if (isBiometricSignIn()) {
            storedValue = IdentityStore.getStoredValue(getContext(), signInViewModel.title.getValue());
        } else {
            storedValue = signInViewModel.title.getValue();
        }
        if (isBiometricSignIn()) {
            signInViewModel.setProgressVisible(false);
            signInViewModel.setHint("");
            signInViewModel.setButtonEnabled(false);
            // -1 stands for no entry, so successVisible turns true only when an entry exists and
            // canAuthenticate returns 0.
            int biometricStatus;
            if (!biometricManager.hasEntry(storedValue)) {
                biometricStatus = -1;
            } else {
                biometricStatus = biometricManager.canAuthenticate();
            }
            signInViewModel.successVisible.setValue(biometricStatus == 0);
        } else {
            signInViewModel.setProgressVisible(true);
            signInViewModel.successVisible.setValue(false);
        }
        signInViewModel.errorVisible.setValue(true);
        // Move the sign-in button up
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.setMargins(0, 5, 0, 0);
        spinnerButton.setLayoutParams(layoutParams);
        updateSignInEnabled();
    }

    /**
     * Releases the UI blocker shown by startLoginFlow. On success it clears a non-empty subtitle
     * and dismisses the sheet if goBack; on failure it marks the sheet as the sign-in destination
     * again and redoes the outside-touch setup, reversing the false set in startLoginFlow.
     */
    public void handleNavigationResult(boolean success, boolean goBack) {
        uiBlockerView.setVisibility(View.GONE);
        if (success) {
            // Checking first skips the call when the subtitle is already empty.
            if (!StringUtils.isEmpty(signInViewModel.subtitle.getValue())) {
                signInViewModel.setSubtitle("");
            }
            // Dismiss the sheet when requested
            if (goBack) {
                NavHostBottomSheetFragment navHostBottomSheetFragment = (NavHostBottomSheetFragment) ((PreAuthMainActivity) baseActivity).sessionNavigator;
                navHostBottomSheetFragment.requestDismiss();
            }
        } else {
            NavHostBottomSheetFragment navHostBottomSheetFragment = (NavHostBottomSheetFragment) ((PreAuthMainActivity) baseActivity).sessionNavigator;
            navHostBottomSheetFragment.isSignInDestination = true;
            navHostBottomSheetFragment.setupOutsideTouch();
        }
    }

    /**
     * Hands the nickname that sign-in will save to the activity, which keeps it until the new
     * identity is stored under it.
     */
    public void updatePendingValue(String value) {
        // A detached fragment returns null from getActivity, which fails instanceof, so the value
        // is dropped; the same happens under any other activity.
        if (getActivity() instanceof PreAuthMainActivity) {
            ((PreAuthMainActivity) getActivity()).pendingToken = value;
            // The nickname is also the key the user's identity is stored under.
            ((PreAuthMainActivity) getActivity()).bioIdentifier = value;
        }
    }

    /**
     * With a saved card that has text, fills the title, warning message and action from it and
     * checks biometrics for the identity stored under that text; otherwise shows progress and
     * checks biometrics with null.
     */
    public void restoreSavedCard() {
        if (savedCard != null && savedCard.text != null) {
            cardSource = CardSource.PREVIOUS;
            signInViewModel.warningMessage.setValue(savedCard.text);
            signInViewModel.action.setValue(savedCard.id);
            signInViewModel.setTitle(savedCard.text);
            signInViewModel.setProgressVisible(false);

            // warningMessage was just set to savedCard.text, so this looks up the identity by the
            // card's text.
            handleBiometricState(IdentityStore.getStoredValue(getContext(), signInViewModel.warningMessage.getValue()));
        } else {
            signInViewModel.setProgressVisible(true);
            handleBiometricState(null);
        }
    }

    /**
     * True when the repository has a question for the current sign-in method under the title;
     * callers take their password branch when it is false.
     */
    public boolean isBiometricSignIn() {
        return signInRepository.findQuestion(signInMethod, signInViewModel.title.getValue()) != null;
    }

    /**
     * CardList first shows the menu, which is then hidden again unless cardList has a question
     * whose order is not -1. E.g. CardList with a null cardList ends hidden; Clear with such a
     * question leaves confirmVisible unchanged; Clear without one hides it.
     */
    public void updateCardListVisibility(TransferViewModel.ListAction action) {
        // Toggle the card menu visibility
        if (action == TransferViewModel.ListAction.CardList) {
            signInViewModel.confirmVisible.setValue(true);
        }

        if (cardList != null) {
            boolean hasUser = false;
            for (Question item : cardList.questions) {
                // Order -1 does not count as a user; one question with any other order is enough.
                if (item.order != -1) {
                    hasUser = true;
                    break;
                }
            }

            if (hasUser) {
                return;
            }

        }
        signInViewModel.confirmVisible.setValue(false);
    }

    /**
     * Shows the spinner and blocker, dismisses the sheet and clears isSignInDestination before
     * outside touch is set up again; handleNavigationResult later hides the blocker.
     */
    public void startLoginFlow() {
        setLoading(true, spinnerButton);
        uiBlockerView.setVisibility(View.VISIBLE);
        NavHostBottomSheetFragment navHostBottomSheetFragment = (NavHostBottomSheetFragment) ((PreAuthMainActivity) baseActivity).sessionNavigator;
        navHostBottomSheetFragment.dismissAndHideKeyboard();
        navHostBottomSheetFragment.isSignInDestination = false;
        navHostBottomSheetFragment.setupOutsideTouch();
    }

    /**
     * With no entry for the value the status is -1 and the password path runs. Statuses 0 and 11
     * both set refreshing and successVisible and reset the form, and 11 also shows the
     * not-enrolled dialog once per fragment. Any other status clears refreshing and retryVisible
     * and calls resetSignInButton, which recomputes retryVisible at its end.
     */
    public void handleBiometricState(String storedValue) {
        // Choose between biometric and password sign in
        // from the biometric status of the stored value
        BiometricKeyManager biometricKeyManager = biometricManager;
        int biometricStatus;
        if (!biometricKeyManager.hasEntry(storedValue)) {
            biometricStatus = -1;
        } else {
            biometricStatus = biometricKeyManager.canAuthenticate();
        }
        if (biometricStatus == 0) {
            signInViewModel.setRefreshing(true);
            signInViewModel.successVisible.setValue(true);
            resetForm();
        } else if (biometricStatus == 11) {
            // No biometrics enrolled
            signInViewModel.setRefreshing(true);
            signInViewModel.successVisible.setValue(true);
            resetForm();
            showBiometricsNotEnrolledDialog(storedValue);
        } else {
            signInViewModel.setRefreshing(false);
            signInViewModel.retryVisible.setValue(false);
            resetSignInButton();
        }
    }

}
