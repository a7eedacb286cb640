/*
 * Drives the sign-in form: account id, password, an optional remembered nickname (alias) and, when
 * the session preferences ask for it, a jurisdiction picker. onViewCreated wires the text, focus,
 * switch and keyboard listeners. onStart then fills the form from a saved entry, found by the
 * argument id or else by the session's last user. Listeners and helper classes that are handed
 * `this` share state through public fields such as accountState, savedAccountId, selectedAccount
 * and selectedJurisdiction, and call updateSignInButton to decide whether sign-in may proceed.
 * signin checks a new nickname, passes the remember choice and account type to
 * PreAuthMainActivity, and then runs SignInRequest2.
 */
package com.obtelio.mobile.bud.signin;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.activities.PreAuthMainActivity;
import com.obtelio.mobile.bud.common.AccessibilityEventHelper;
import com.obtelio.mobile.bud.common.HelpFragment;
import com.obtelio.mobile.bud.common.controls.CompoundSpinnerSelector;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;
import com.obtelio.mobile.bud.entrust.EntrustPinFragment;

import app.annotation.LayoutRes;
import com.obtelio.mobile.bud.common.BaseFragment;


import app.dialogs.DialogFactory;
import app.entrust.IdentityStore;
import app.jurisdiction.JurisdictionItem;
import app.network.callbacks.JurisdictionListService;
import app.ui.picker.FooterCodePickerDialog;
import app.verification.Account;
import app.verification.Question;
import app.verification.QuestionGroup;
import app.verification.QuestionStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

@LayoutRes(R.layout.fragment_signin_signin_section)
public class
SignInSectionFragment extends BaseFragment {

    public static final int NO_FLAGS = 0;

    @BindView(R.id.jurisdictionContainer)
    RelativeLayout jurisdictionContainer;
    @BindView(R.id.selectJurisdiction)
    CompoundSpinnerSelector jurisdictionSpinner;
    @BindView(R.id.txtEntityName)
    TextView txtEntityName;
    @BindView(R.id.txtAccountId)
    EditText txtAccountId;
    @BindView(R.id.txtPassword)
    EditText txtPassword;
    @BindView(R.id.txtSetAlias)
    TextView txtSetAlias;
    @BindView(R.id.aliasContainer)
    View aliasContainer;
    @BindView(R.id.rootedDeviceWarning)
    LinearLayout rootedDeviceWarning;
    @BindView(R.id.rootedDeviceIcon)
    ImageButton rootedDeviceIcon;
    @BindView(R.id.txtError)
    TextView txtError;
    @BindView(R.id.btnSignIn)
    SpinnerButton btnSignin;
    @BindView(R.id.rememberMeSwitch)
    SwitchCompat switchRememberMe;
    @BindView(R.id.btnTwoFactorIdentities)
    TextView btnTwoFactorIdentities;
    /**
     * Set in signin to the trimmed nickname field, but only when remembering an account that is
     * not yet saved; signin then reads it again to look up the alias entry.
     */
    public String aliasName;
    @BindView(R.id.btnAccountList)
    View btnAccountList;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    /**
     * Created in onViewCreated and registered only between onResume and onPause, so the
     * keyboard-shift logic runs only while the fragment is resumed.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * PREVIOUS once populateAccount has filled the id field from a saved entry, NEW when the user
     * types an id. Focusing the id field while in PREVIOUS clears it and returns to NEW.
     */
    public AccountState accountState;
    /**
     * Saved entries for the current sign-in method. setListMode reads it to decide whether the
     * account list button may be shown.
     */
    public QuestionGroup accountList;
    /**
     * Id of the account being signed in. It comes from a saved entry's id or, in NEW state, from
     * the trimmed typed text, and signin compares it with a new nickname.
     */
    public String savedAccountId;
    public Question selectedAccount;
    @Nullable
    public FooterCodePickerDialog<JurisdictionItem> jurisdictionDialog;
    /**
     * Reloaded from session preferences each time setTextOrHide runs; updateSignInButton unboxes
     * it, so setTextOrHide must have run first, as onViewCreated ensures.
     */
    public Boolean jurisdictionNeeded;
    public JurisdictionListService jurisdictionLoader;
    @Nullable
    public JurisdictionItem selectedJurisdiction;

    /**
     * Derived from the session's last entity in onViewCreated; every repository lookup in this
     * class is keyed by it.
     */
    public Account signInMethod;
    public QuestionStore accountRepository;

    public Boolean rootedDevice = false;

    /**
     * CardList lets the account list button show (subject to the saved entries), Clear hides it;
     * showAccountList branches on the current mode.
     */
    public enum ListMode {
        CardList,
        Clear
    }
    public ListMode listMode;
    public enum AccountState {PREVIOUS, NEW}

    /**
     * LIFECYCLE METHODS
     */

    @Override
    public void initViewModels() {
        super.initViewModels();
        // Every saved-account lookup below goes through this repository, so it must be set before
        // onViewCreated runs.
        accountRepository = getViewModel(QuestionStore.class);
    }

    /**
     * Static and given the fragment explicitly so that outside listeners can call it. Submit is
     * enabled only when id and password are non-empty, the nickname is non-empty if remembering an
     * id that is not already saved, and a jurisdiction is picked when one is needed. Example:
     * remember on, id "jdoe" not saved, password set, alias empty gives disabled. Callers pass
     * isRemember as false whenever the switch is disabled.
     */
    public static void updateSignInButton(SignInSectionFragment self, String account, String password, String alias, boolean isRemember) {
        boolean enableSubmit = true;

        if (account == null || account.isEmpty() || account.length() < 1) {
            enableSubmit = false;
        }

        if (password == null || password.isEmpty() || password.length() < 1) {
            enableSubmit = false;
        }

        // isAccountSaved looks up the typed id, so choosing a saved entry never requires a new
        // nickname.
        if (isRemember && !self.isAccountSaved()) {
            if (alias == null || alias.isEmpty() || alias.length() < 1) {
                enableSubmit = false;
            }
        }

        if (self.jurisdictionNeeded && self.selectedJurisdiction == null) {
            enableSubmit = false; // user must select a jurisdiction
        }

        self.btnSignin.setEnabled(enableSubmit);
        // Screen readers hear the enabled state as the button text followed by the access_enabled
        // string; the disabled state uses the plain text.
        if (enableSubmit) {
            self.btnSignin.setContentDescription(self.btnSignin.getText() + self.getString(R.string.access_enabled));
        } else {
            self.btnSignin.setContentDescription(self.btnSignin.getText());
        }
    }


    @Override
    public void setTextOrHide(TextView textView, @Nullable String text) {
        if (textView != null) {
            if (text == null || text.isEmpty()) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
            }
            // Text is set even when hidden, so a null message also clears what was shown before.
            textView.setText(text);
            textView.setContentDescription(text);

            textView.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
        }

        // Sign-in stays disabled until some later call to updateSignInButton re-enables it.
        btnSignin.setEnabled(false);
        btnSignin.setContentDescription(btnSignin.getText());

        SharedPreferences info = requireContext().getSharedPreferences(
                requireContext().getString(R.string.sharedprefs_sessioninfo), Context.MODE_PRIVATE);
        jurisdictionNeeded = info.getBoolean(
                requireContext().getString(R.string.jurisdiction_needed), false);

        if (jurisdictionNeeded && jurisdictionDialog == null) {
            // Show the jurisdiction picker
            selectedJurisdiction = null;
            jurisdictionContainer.setVisibility(View.VISIBLE);
            jurisdictionSpinner.setLoading(true);

            // Built once per fragment instance; later calls with the flag still set reuse it and
            // its loaded items.
            jurisdictionDialog = new FooterCodePickerDialog<>();
            jurisdictionDialog.titleResId = R.string.signin_jurisdiction_dialog_title;
            jurisdictionDialog.footerResId = R.string.signin_jurisdiction_dialog_footer;

            // Closing the picker without a choice keeps the previous selection. A choice is
            // stored, shown in the spinner and the button is re-evaluated.
            jurisdictionDialog.dismissListener = (dialog, which) -> {
                AccessibilityEventHelper.sendAccessibilityEventAfterLongDelay(jurisdictionSpinner);

                JurisdictionItem newSelection = jurisdictionDialog.selectedItem;
                if (newSelection == null) {
                    return;
                }

                // save the selected jurisdiction
                selectedJurisdiction = newSelection;

                // update the spinner text
                jurisdictionSpinner.setAccountInfo(newSelection.name, null, null, null);

                updateSignInButton(SignInSectionFragment.this, txtAccountId.getText().toString(), txtPassword.getText().toString(), txtSetAlias.getText().toString(), switchRememberMe.isEnabled() ? switchRememberMe.isChecked() : false);
            };

            // load the jurisdictions into the picker
            jurisdictionLoader.fetchJurisdictions(new JurisdictionListService.JurisdictionListCallback() {
                @Override
                public void onSuccess(ArrayList<JurisdictionItem> jurisdictions) {
                    jurisdictionDialog.items = jurisdictions;
                    jurisdictionSpinner.setLoading(false);
                }

                @Override
                public void onError() {
                    jurisdictionDialog.items = new ArrayList<>();
                    jurisdictionDialog.titleResId = R.string.no_jurisdictions_available;
                    jurisdictionDialog.footerResId = R.string.empty;
                    jurisdictionSpinner.setLoading(false);
                }
            });

        } else if (!jurisdictionNeeded) {

            // Drops any stale choice, so if the flag is set again later a fresh selection is
            // required.
            if (jurisdictionDialog != null) {
                jurisdictionDialog.selectedItem = null;
            }
            selectedJurisdiction = null;
            jurisdictionSpinner.setAccountInfo(null, null, null, null);

            // Hide the jurisdiction picker
            jurisdictionContainer.setVisibility(View.GONE);

        } else { // jurisdiction is needed, and the dialog exists
            jurisdictionContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        jurisdictionLoader = new JurisdictionListService(getActivity());

        // Make sure we unset the jurisdiction needed flag
        SharedPreferences sessionInfo = requireContext().getSharedPreferences(
                requireContext().getResources().getString(R.string.sharedprefs_sessioninfo), Context.MODE_PRIVATE);
        // Resets the jurisdiction flag whenever the fragment is created, so the picker shows only
        // if the flag is set again before setTextOrHide reads it.
        sessionInfo.edit().putBoolean(requireContext().getResources().getString(R.string.jurisdiction_needed), false).apply();
    }

    @Override
    public void onPause() {
        super.onPause();
        ((SignInFragment) getParentFragment()).slideLoginViewBack();
        coordinatorLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        hideKeyboard(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Added on every resume and removed on every pause, so at most one registration is live.
        coordinatorLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // The nickname row shows only while remembering an id that is not already saved.
        aliasContainer.setVisibility(switchRememberMe.isChecked() && !isAccountSaved() ? View.VISIBLE : View.GONE);
        // Clearing the password on every resume makes the user type it again after coming back
        // from another screen.
        txtPassword.setText(null);
    }

    @Override
    public void onStart() {
        super.onStart();

        // On first start the saved entry comes from the argument id or, without one, the session's
        // last user. Later starts, where selectedAccount is already set (for example by the card
        // list), refill the form and focus the password.
        if (selectedAccount == null) {
            accountState = AccountState.NEW;
            String argumentAccountId = getArguments().getString("SignInSectionFragment:BUNDLE_KEY_ACCOUNT_ID");
            selectedAccount = accountRepository.findQuestion(
                signInMethod,
                argumentAccountId == null ? sessionViewModel.getLastUser() : argumentAccountId
            );
            populateAccount(selectedAccount);

            // Passing false always yields CardList.
            updateListMode(false);
        } else if (selectedAccount != null) {
            populateAccount(selectedAccount);
            savedAccountId = selectedAccount.id;
            txtPassword.requestFocus();
            setListMode(ListMode.CardList);
        } else {
            savedAccountId = null;
            txtAccountId.setText(null);
            switchRememberMe.setChecked(false);
        }
    }

    /**
     * Clear only while the id field has focus and holds text. Example: focus with "abc" gives
     * Clear; losing focus or an empty field gives CardList.
     */
    public void updateListMode(boolean newHasFocus) {
        if (!newHasFocus || txtAccountId.getText().toString().isEmpty()) {
            setListMode(ListMode.CardList);
        } else {
            setListMode(ListMode.Clear);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // signInMethod and accountList must be ready before setListMode and the listeners below
        // call isAccountSaved or read the list.
        signInMethod = Account.fromInteger(sessionViewModel.getLastEntity());
        accountList = accountRepository.getEntry(signInMethod);

        FrameLayout btnJurisdictionTooltip = view.findViewById(R.id.btnJurisdictionTooltip);
        btnJurisdictionTooltip.setOnClickListener(jurisdictionTooltipListener);

        txtAccountId.addTextChangedListener(new SignInAccountIdWatcher(this));

        txtPassword.addTextChangedListener(new SignInPasswordWatcher(this));

        txtSetAlias.addTextChangedListener(new SignInPasswordWatcherCopy(this));

        txtPassword.setOnEditorActionListener(new SignInEditorActionListener2(this));

        txtSetAlias.setOnEditorActionListener(new SignInEditorActionListener(this));

        // Click away from text fields to hide keyboard
        attachHideKeyboardListeners(coordinatorLayout);

        // This first call hides the error and also runs the jurisdiction setup in setTextOrHide.
        setTextOrHide(txtError, null);
        btnSignin.setEnabled(false);
        btnSignin.setContentDescription(btnSignin.getText());

        // The two-factor link appears only when at least one token set is stored on the device.
        if (IdentityStore.listTokenSets(requireContext()).size() > 0) {
            btnTwoFactorIdentities.setVisibility(View.VISIBLE);
        }

        // Ids are capped at 30 characters; the same filter is applied again whenever the field
        // gains focus.
        txtAccountId.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(30)
        });

        setListMode(ListMode.CardList);

        txtAccountId.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateListMode(hasFocus);

                // Focusing a field that shows a saved entry clears it, moves to NEW and turns
                // remember off, so the user starts a fresh id.
                if (hasFocus) {
                    if (accountState == AccountState.PREVIOUS) {
                        txtAccountId.setText(null);
                        accountState = AccountState.NEW;
                        switchRememberMe.setChecked(false);
                    }

                    txtAccountId.setFilters(new InputFilter[]{
                            new InputFilter.LengthFilter(30)
                    });

                    showSoftInput(getActivity());
                }
            }
        });

        //keyboard animation to push login box up when keyboard comes up
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                coordinatorLayout.getWindowVisibleDisplayFrame(r);
                int screenHeight = coordinatorLayout.getRootView().getHeight();

                // Space hidden below the visible window frame. Example: root 2000 px, visible
                // frame 1200 px gives 800 px, which exceeds 15% (300 px), so the keyboard counts
                // as shown.
                int keypadHeight = screenHeight - (r.bottom - r.top);

                //determine if keyboard is visible
                if (keypadHeight > screenHeight * 0.15) {
                    SignInFragment si = (SignInFragment) getParentFragment();
                    // The parent's keyboardShifted flag keeps the shift from being animated again
                    // on every layout pass.
                    if (!si.keyboardShifted) {
                        float logo = si.getResources().getDimension(R.dimen.signin_logo_header);
                        // The login view is moved up by the logo header height, and the toolbar's
                        // navigation icon is removed while it is shifted.
                        si.loginView.animate().setInterpolator(new DecelerateInterpolator()).y(-logo);
                        si.keyboardShifted = true;
                        si.toolbar.setNavigationIcon(null);
                    }
                } else {
                    ((SignInFragment) getParentFragment()).slideLoginViewBack();
                }
            }
        };

        switchRememberMe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning remember on for an id that is not saved opens the nickname row, focuses
                // it and raises the keyboard. For a saved id nothing else happens.
                if (isChecked) {
                    if (!isAccountSaved()) {
                        aliasContainer.setVisibility(View.VISIBLE);

                        txtSetAlias.requestFocus();
                        switchRememberMe.setContentDescription(getResources().getString(R.string.access_on));
                        showSoftInput(getActivity());

                        updateSignInButton(SignInSectionFragment.this, txtAccountId.getText().toString(), txtPassword.getText().toString(), txtSetAlias.getText().toString(), switchRememberMe.isEnabled() ? switchRememberMe.isChecked() : false);

                    }
                } else {
                    // Turning remember off for a saved account clears id, password and last user,
                    // so onStart will not refill it.
                    if (isAccountSaved()) {
                        txtAccountId.setText("");
                        txtPassword.setText("");
                        sessionViewModel.setLastUser(null);
                    }
                    aliasContainer.setVisibility(View.GONE);
                    switchRememberMe.setContentDescription(getResources().getString(R.string.access_off));
                    updateSignInButton(SignInSectionFragment.this, txtAccountId.getText().toString(), txtPassword.getText().toString(), txtSetAlias.getText().toString(), switchRememberMe.isEnabled() ? switchRememberMe.isChecked() : false);

                    // The nickname is cleared after the button update; with remember off it is not
                    // checked anyway.
                    txtSetAlias.setText("");
                }
            }
        });

        // Checked against null first because the flag is a boxed Boolean.
        if (this.rootedDevice != null && this.rootedDevice) {
            this.rootedDeviceWarning.setVisibility(View.VISIBLE);
            this.rootedDeviceIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigateTo(HelpFragment.newInstance(getString(R.string.signin_rooted_help_title), getString(R.string.signin_rooted_help_text)), true);
                }
            });
        }

        setViewsEnabled(true);

        // The navigation drawer stays locked while the sign-in form is shown.
        baseActivity.setDrawerLocked(true);
    }

    /**
     * Turns the input views on or off together. The sign-in button is left out: its state follows
     * the field contents through updateSignInButton.
     */
    public void setViewsEnabled(boolean enabled) {
        txtAccountId.setEnabled(enabled);
        txtPassword.setEnabled(enabled);
        txtSetAlias.setEnabled(enabled);
        switchRememberMe.setEnabled(enabled);
        jurisdictionSpinner.setEnabled(enabled);
        btnAccountList.setEnabled(enabled);
    }

    /**
     * Hands the nickname that sign-in will save (or the saved one being used) to the activity,
     * which keeps it until the identity is stored under it.
     */
    public void updatePendingValue(String nickname) {
        // Outside PreAuthMainActivity nothing is stored.
        if (getActivity() instanceof PreAuthMainActivity) {
            ((PreAuthMainActivity) getActivity()).pendingToken = nickname;
            // The nickname is also the key the user's identity is stored under.
            ((PreAuthMainActivity) getActivity()).bioIdentifier = nickname;
        }
    }

    /**
     * An entry with display text fills the id field with that text, keeps the entry's id in
     * savedAccountId, sets PREVIOUS and turns remember on. Otherwise only remember is turned off
     * and the field is left as is. Changing the switch runs its listener from onViewCreated.
     */
    public void populateAccount(Question account) {
        if (account != null && account.text != null) {
            accountState = AccountState.PREVIOUS;
            txtAccountId.setText(account.text);
            savedAccountId = account.id;
            switchRememberMe.setChecked(true);
        } else {
            switchRememberMe.setChecked(false);
        }
    }

    /**
     * CardList first shows the button, then hides it again if accountList is null or no entry has
     * an order other than -1. Example: every entry has order -1, so it is hidden. The mode is
     * recorded even when the button ends up hidden.
     */
    public void setListMode(ListMode newListMode) {
        if (newListMode == ListMode.CardList) {
            btnAccountList.setVisibility(View.VISIBLE);
        }

        if (newListMode == ListMode.Clear) {
            btnAccountList.setVisibility(View.GONE);
        } else if (accountList != null) {
            boolean foundMatch = false;
            for (Question question : accountList.questions) {
                if (question.order != -1) {
                    foundMatch = true;
                    break;
                }
            }

            if (!foundMatch) {

                btnAccountList.setVisibility(View.GONE);
            }
        } else {
            btnAccountList.setVisibility(View.GONE);
        }

        listMode = newListMode;
    }

    public final View.OnClickListener jurisdictionTooltipListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            navigateTo(HelpFragment.newInstance(getString(R.string.help), getString(R.string.signin_jurisdiction_tooltip)), true);
        }
    };

    /**
     * HELPER METHODS
     */

    public void attachHideKeyboardListeners(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideKeyboard(getActivity());
                    return false;
                }
            });
        }

        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;

            for (int i = 0; i < vg.getChildCount(); i++) {
                attachHideKeyboardListeners(vg.getChildAt(i));
            }
        }
    }

    /**
     * True when the repository finds an entry for the current id field text under the current
     * sign-in method.
     */
    public boolean isAccountSaved() {
        return (accountRepository.findQuestion(
                signInMethod,
                txtAccountId.getText().toString()) != null);
    }

    @OnClick(R.id.selectJurisdiction)
    public void selectJurisdictionFieldClicked() {
        FragmentManager fm = getFragmentManager();
        // The dialog is built only by setTextOrHide when a jurisdiction is needed; otherwise its
        // container is hidden.
        jurisdictionDialog.show(fm, getResources().getString(R.string.signin_jurisdiction_dialog_title));
    }

    /**
     * NAV METHODS
     */

    @OnClick(R.id.btnAccountList)
    public void showAccountList() {
        // In Clear mode the field is emptied and the list button returns.
        if (listMode == ListMode.Clear) {
            txtAccountId.setText(null);
            setListMode(ListMode.CardList);
        } else if (listMode == ListMode.CardList) {
            // Otherwise the card list opens with the current text as the selection. On return, an
            // empty choice with an empty field loads the default entry, and an empty choice with
            // text changes nothing. A chosen card is looked up and filled in.
            String selectedID = txtAccountId.getText().toString();

            CardListFragment fragment = new CardListFragment();
            Bundle args = new Bundle();
            args.putString("CardListFragment:SELECTED_ACCOUNT_BUNDLE_KEY", selectedID);
            fragment.setArguments(args);
            fragment.selectionListener = new CardListFragment.CardSelectionListener() {
                @Override
                public void onCardSelected(String selectedCardId) {
                    if (selectedCardId == null || selectedCardId.isEmpty()) {
                        if (selectedID.isEmpty()) {
                            selectedAccount = accountRepository.getDefault(Account.fromInteger(sessionViewModel.getLastEntity()));
                            populateAccount(selectedAccount);

                            String newAcct = selectedAccount != null && selectedAccount.id != null ? selectedAccount.id : "";
                            // The field then gets the entry's id, replacing the display text
                            // populateAccount put there, or an empty string if there is none.
                            txtAccountId.setText(newAcct);
                        }
                    } else {
                        selectedAccount = accountRepository.findQuestion(
                            Account.fromInteger(sessionViewModel.getLastEntity()),
                            selectedCardId);
                        populateAccount(selectedAccount);

                        String newAcct = selectedAccount != null && selectedAccount.id != null ? selectedAccount.id : "";
                        txtAccountId.setText(newAcct);
                    }
                    // With focus assumed, the mode becomes Clear if the field now has text,
                    // otherwise CardList.
                    updateListMode(true);
                }
            };

            navigateTo(fragment, true);
        }
    }

    @OnClick(R.id.btnTwoFactorIdentities)
    public void showEnterPINScreen() {
        // The host must be a PreAuthMainActivity; the PIN screen opens with an empty user name and
        // without a password reset.
        PreAuthMainActivity preAuth = (PreAuthMainActivity) getActivity();
        EntrustPinFragment pin = new EntrustPinFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userName", "");
        bundle.putBoolean("resetPassword", false);
        pin.setArguments(bundle);
        pin.preAuthActivity = preAuth;

        navigateTo(pin, true);
    }


    @OnClick(R.id.btnForgotPassword)
    public void showForgotPassword() {
        navigateTo(new ForgotPasswordFragment(), true);
    }

    /**
     * The account sent is the typed text, unless remember is on and the text names a saved entry;
     * then the entry's id is sent and the typed text becomes the pending nickname. A new nickname
     * is checked before anything is sent, and any failure shows a dialog and stops.
     */
    @OnClick(R.id.btnSignIn)
    public void signin() {
        boolean openSessionSignIn = true;

        String account = txtAccountId.getText().toString();

        // In PREVIOUS state savedAccountId keeps the id that populateAccount stored.
        if (accountState == AccountState.NEW) {
            savedAccountId = txtAccountId.getText().toString().trim();
        }

        String password = txtPassword.getText().toString();

        boolean addAliasFlag = switchRememberMe.isChecked();

        if (addAliasFlag) {
            if (isAccountSaved()) {
                Question savedAccount = accountRepository.findQuestion(
                        signInMethod,
                        txtAccountId.getText().toString());

                account = savedAccount.id;

                updatePendingValue(txtAccountId.getText().toString());
            } else {
                // Validate alias is unique and meets uniqueness constraints before submitting

                updatePendingValue(aliasName = txtSetAlias.getText().toString().trim());

                String invalidAliasMessage = "";

                // The first failing check wins: at most 20 answered entries, a nickname that
                // differs from the id ignoring case, then one not already in use. Example: id
                // "jdoe" with nickname "JDOE" gives alias_cannot_match.
                if (accountRepository.countAnswered(signInMethod) >= 20) {
                    invalidAliasMessage = getString(R.string.signin_remember_me_exceeded);
                } else if (savedAccountId.equalsIgnoreCase(aliasName)) {
                    invalidAliasMessage = getString(R.string.alias_cannot_match);
                } else if (accountRepository.findQuestion(
                        signInMethod,
                        aliasName) != null) {
                    invalidAliasMessage = getString(R.string.alias_already_in_use);
                }

                if (!invalidAliasMessage.isEmpty()) {
                    Dialog incorrectAlias = DialogFactory.showActionDialog(getActivity(),
                            null /* null title */,
                            invalidAliasMessage,
                            new PvqFragmentInfoDismiss(),
                            getString(R.string.ok));
                    incorrectAlias.show();

                    openSessionSignIn = false;
                }
            }
        }

        if (openSessionSignIn) {
            // Disable the button and show loading spinner if request will be executed.
            setLoading(true, btnSignin);

            // The remember choice and account type are handed to the activity before the request
            // starts.
            if (getActivity() instanceof PreAuthMainActivity) {
                ((PreAuthMainActivity) (getActivity())).sessionFlag = addAliasFlag;
                ((PreAuthMainActivity) (getActivity())).accountType = signInMethod;
            }

            Question aliasAccount = accountRepository.findQuestion(
                    signInMethod,
                    aliasName);

            String accountCode = "";
            if (aliasAccount == null) {

                Date myDate = new Date();
                SimpleDateFormat acctCode = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                accountCode = acctCode.format(myDate);
            }

            // The code of the picked jurisdiction, or null when none is picked.
            String jurisdictionId = selectedJurisdiction == null ? null : selectedJurisdiction.code;
            new SignInRequest2(this, account, password, addAliasFlag, jurisdictionId).run();
            // The button is disabled again and password focus cleared once the request has been
            // started.
            btnSignin.setEnabled(false);
            btnSignin.setContentDescription(btnSignin.getText());
            txtPassword.clearFocus();
        }
    }
}
