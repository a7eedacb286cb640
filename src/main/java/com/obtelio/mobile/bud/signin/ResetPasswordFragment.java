/*
 * Drives a password-change screen with old, new and confirm fields, show/hide toggles, an inline
 * error line and a finish button. Focus listeners, text watchers and a layout listener are built
 * in onViewCreated around this fragment. updateFinishButtonState enables the button only when the
 * new password matches the configured regex and equals the confirmation, and, outside the reset
 * flow, the old password is non-empty. submitPassword picks one of three encrypt-then-callback
 * paths from isResetFlow and isSetup. The layout listener is attached in onResume and removed in
 * onPause, and the auth service is cancelled in onStop.
 */
package com.obtelio.mobile.bud.signin;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.activities.PreAuthMainActivity;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.RbcEditText;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.annotation.LayoutRes;
import app.config.PropertyTree;
import app.dialogs.DialogFactory;
import app.network.callbacks.AuthSessionService;
import app.network.callbacks.LoginPasswordEncryptCallback;
import app.network.callbacks.PasswordEncryptCallback;
import app.network.callbacks.PasswordResetHandler;
import app.root.StringUtils;
import androidx.core.util.Pair;
import app.session.SessionManager;
import listeners.PasswordFocusListener;

@LayoutRes(R.layout.fragment_reset_password)
public class ResetPasswordFragment extends BaseFragment {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Created in onCreate; its crypto helper encrypts a password before each request that
     * submitPassword issues.
     */
    public AuthSessionService authService;
    @BindView(R.id.setup_hint_header)
    LinearLayout hintHeader;
    /**
     * Built in onViewCreated, which runs before onResume, so it already exists when onResume
     * registers it.
     */
    public ResetPasswordLayoutListener layoutListener;
    @BindView(R.id.password_setup_view)
    LinearLayout setupView;
    @BindView(R.id.password_setup_scrollview)
    ScrollView scrollView;
    @BindView(R.id.reset_password_layout)
    LinearLayout parentLayout;
    @BindView(R.id.oldPassword_text)
    RbcEditText oldPassword;
    @BindView(R.id.newPassword_text)
    RbcEditText newPassword;
    @BindView(R.id.confirmPassword_text)
    RbcEditText confirmPassword;
    @BindView(R.id.inline_error_message)
    TextView errorMessage;
    @BindView(R.id.txtPasswordReq)
    TextView txtPasswordReq;
    @BindView(R.id.btnMask1)
    ImageButton oldPasswordBtnMask;
    @BindView(R.id.btnMask2)
    ImageButton newPasswordBtnMask;
    @BindView(R.id.btnMask3)
    ImageButton confirmPasswordBtnMask;
    @BindView(R.id.oldPassword)
    RelativeLayout oldPasswordLayout;
    @BindView(R.id.oldPasswordDivider)
    View oldPasswordDivider;
    @BindView(R.id.finish_reset_button)
    SpinnerButton finishButton;
    /**
     * Holds a single 12-character limit, applied to the new and confirm fields but not to the old
     * password.
     */
    public InputFilter[] lengthFilters;
    public Boolean oldPasswordVisible = false;
    public Boolean newPasswordVisible = false;
    public Boolean confirmPasswordVisible = false;
    public String userName;
    public final Boolean pendingFlag = false;
    /**
     * Both flags are read in onViewCreated and submitPassword, so they must be set before the view
     * is created. isResetFlow hides the old-password row and drops it from validation, while
     * isSetup chooses the title, the back behaviour and, outside the reset flow, the submit
     * callback.
     */
    public boolean isSetup = true;    
    public boolean isResetFlow = false;
    /** Set by the EULA screen once the user has accepted the agreement before this step. */
    public boolean eulaAccepted;
    /**
     * Read by the layout listener before it hides the toolbar; left false, so every layout pass
     * with the keyboard shown hides the toolbar and hint, and every other pass shows them.
     */
    public boolean keyboardOpen;
    /**
     * Used only on the login path of submitPassword, together with userName.
     */
    public PreAuthMainActivity preAuthActivity;
    /**
     * Configuration source for the password regex that isPasswordValid reads.
     */
    public PropertyTree propertyTree;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        authService = new AuthSessionService(getContext());
        propertyTree = SessionManager.getInstance().config;

        lengthFilters = new InputFilter[1];
        lengthFilters[0] = new InputFilter.LengthFilter(12);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing here pairs with adding in onResume, so each pause/resume cycle leaves one
        // registration rather than stacking them.
        parentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        parentLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        authService.cancel();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // The title depends on isSetup: true gives the change-password title, false the reset
        // title.
        if (isSetup) baseActivity.setToolbarTitle(getString(R.string.change_password));
        else if (!isSetup) baseActivity.setToolbarTitle(getString(R.string.reset_password_title));

        // In the reset flow the old-password row is hidden, matching its omission from
        // updateFinishButtonState and submitPassword.
        if (isResetFlow) {
            oldPasswordLayout.setVisibility(View.GONE);
            oldPasswordDivider.setVisibility(View.GONE);
        }

        hideKeyboard(baseActivity);
        // Runs before any watcher is attached. With empty fields the first isNotEmpty check fails,
        // so the button starts disabled and no error text is written.
        updateFinishButtonState();

        layoutListener = new ResetPasswordLayoutListener(this);
        setupView.setOnFocusChangeListener(new PasswordFocusListener(this));
        oldPassword.setOnFocusChangeListener(new PasswordFocusListener(this));
        oldPassword.addTextChangedListener(new OldPasswordTextWatcher(this));
        newPassword.setOnFocusChangeListener(new PasswordFocusListener(this));
        newPassword.addTextChangedListener(new NewPasswordTextWatcher(this));
        confirmPassword.setOnFocusChangeListener(new PasswordFocusListener(this));
        confirmPassword.addTextChangedListener(new ConfirmPasswordTextWatcher(this));

        // setFilters replaces any filters the layout gave these two fields.
        newPassword.setFilters(lengthFilters);
        confirmPassword.setFilters(lengthFilters);
    }

    @OnClick(R.id.btnMask1)
    public void toggleOldPassword() {
        // The selection is saved before the transformation changes and restored afterwards, so
        // toggling keeps the cursor or selected range where the user left it.
        int s = oldPassword.getSelectionStart();
        int e = oldPassword.getSelectionEnd();
        // The Boolean flag records whether the text is currently shown. Masking also resets the
        // typeface to Typeface.DEFAULT; revealing does not touch it.
        if (oldPasswordVisible) {
            oldPassword.setTypeface(Typeface.DEFAULT);
            oldPassword.setTransformationMethod(new PasswordTransformationMethod());
            oldPasswordBtnMask.setImageDrawable(getActivity().getDrawable(R.drawable.ic_visibility_black_24dp));
            oldPasswordVisible = false;
        } else {
            oldPassword.setTransformationMethod(null);
            oldPasswordBtnMask.setImageDrawable(getActivity().getDrawable(R.drawable.ic_visibility_off_black_24dp));
            oldPasswordVisible = true;
        }
        oldPassword.setSelection(s, e);
    }

    @OnClick(R.id.btnMask2)
    public void toggleNewPassword() {
        // Same save, toggle and restore sequence as toggleOldPassword, applied to the new password
        // field.
        int s = newPassword.getSelectionStart();
        int e = newPassword.getSelectionEnd();
        if (newPasswordVisible) {
            newPassword.setTypeface(Typeface.DEFAULT);
            newPassword.setTransformationMethod(new PasswordTransformationMethod());
            newPasswordBtnMask.setImageDrawable(getActivity().getDrawable(R.drawable.ic_visibility_black_24dp));
            newPasswordVisible = false;
        } else {
            newPassword.setTransformationMethod(null);
            newPasswordBtnMask.setImageDrawable(getActivity().getDrawable(R.drawable.ic_visibility_off_black_24dp));
            newPasswordVisible = true;
        }
        newPassword.setSelection(s, e);
    }

    @OnClick(R.id.btnMask3)
    public void toggleConfirmPassword() {
        // Same save, toggle and restore sequence as toggleOldPassword, applied to the confirm
        // field.
        int s = confirmPassword.getSelectionStart();
        int e = confirmPassword.getSelectionEnd();
        if (confirmPasswordVisible) {
            confirmPassword.setTypeface(Typeface.DEFAULT);
            confirmPassword.setTransformationMethod(new PasswordTransformationMethod());
            confirmPasswordBtnMask.setImageDrawable(getActivity().getDrawable(R.drawable.ic_visibility_black_24dp));
            confirmPasswordVisible = false;
        } else {
            confirmPassword.setTransformationMethod(null);
            confirmPasswordBtnMask.setImageDrawable(getActivity().getDrawable(R.drawable.ic_visibility_off_black_24dp));
            confirmPasswordVisible = true;
        }
        confirmPassword.setSelection(s, e);
    }

    public void hideToolbarAndHint() {
        // toolbar is null-checked, while hintHeader is used directly because it is bound from the
        // layout.
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
        hintHeader.setVisibility(View.GONE);
    }

    /**
     * Returns the same value it applies to the finish button. The checks short-circuit left to
     * right, so the first failure decides which inline error remains: an invalid format leaves the
     * format error, and a valid new password with a different confirmation leaves the match error.
     * Example: in the reset flow, new and confirm are equal and match the regex while old is
     * empty, giving true; outside the reset flow the same input gives false.
     */
    public Boolean updateFinishButtonState() {
        Boolean passwordsValid;
        if (isResetFlow) {
            passwordsValid = isNotEmpty(newPassword.getText().toString()) && isPasswordValid(newPassword.getText().toString()) && isNotEmpty(confirmPassword.getText().toString()) && passwordsMatch(newPassword.getText().toString(), confirmPassword.getText().toString());
        } else {
            passwordsValid = isNotEmpty(newPassword.getText().toString()) && isPasswordValid(newPassword.getText().toString()) && isNotEmpty(confirmPassword.getText().toString()) && passwordsMatch(newPassword.getText().toString(), confirmPassword.getText().toString()) && isNotEmpty(oldPassword.getText().toString());
        }
        if (!passwordsValid) {
            finishButton.setEnabled(false);
            return false;
        }
        finishButton.setEnabled(true);
        return true;
    }

    public void showToolbarAndHint() {
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
        }

        String passwordReq = getString(R.string.password_hint_temp);

        // The hint header appears only when the hint string resource is non-empty; otherwise it
        // stays hidden even though the toolbar is shown.
        if (!StringUtils.isEmpty(passwordReq)) {
            hintHeader.setVisibility(View.VISIBLE);
            txtPasswordReq.setText(passwordReq);
        } else {
            hintHeader.setVisibility(View.GONE);
        }

    }

    /**
     * Clears the error line first, then compiles the configured regex on every call. find()
     * succeeds if any part of the input matches, so only an anchored pattern constrains the whole
     * password; with a pattern of [0-9], "abc1" passes.
     */
    public boolean isPasswordValid(String passwordToValidate) {

        errorMessage.setText(null);

        Pattern pattern;
        String PASSWORD_REGEX = propertyTree.getString("common.passwords.form.PASSWORD.regex");

        pattern = Pattern.compile(PASSWORD_REGEX);

        Matcher matcher = pattern.matcher(passwordToValidate);
        if (!matcher.find()) {
            errorMessage.setText(getResources().getString(R.string.new_passwords_format_error));
            errorMessage.setTextColor(getResources().getColor(R.color.error));
            return false;
        }
        return true;
    }

    public boolean isNotEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    public boolean passwordsMatch(String firstPassword, String secondPassword) {
        // Clearing first means a successful match also wipes any format error left by an earlier
        // isPasswordValid call.
        errorMessage.setText(null);
        if (!firstPassword.equals(secondPassword)) {
            errorMessage.setText(getString(R.string.new_passwords_match_error));
            errorMessage.setTextColor(getResources().getColor(R.color.error));
            return false;
        }
        return true;
    }

    @OnClick(R.id.finish_reset_button)
    public void submitPassword() {
        hideKeyboard(getActivity());
        // Only equality of the new and confirm fields is checked here; the other rules are applied
        // by updateFinishButtonState, which controls whether the button is enabled.
        if (confirmPassword.getText().toString().equals(newPassword.getText().toString())) {
            errorMessage.setText(null);
            setLoading(true, finishButton);
            // The reset flow encrypts only the new password and hands the result to
            // PasswordResetHandler, which reports to ResetPasswordSuccessCallback.
            if (isResetFlow) {
                authService.crypto.encryptWithCertificate(newPassword.getText().toString(), new PasswordResetHandler(authService, new ResetPasswordSuccessCallback(this)));
            } else {
                String currentPassword = oldPassword.getText().toString();
                // The pair is ordered (current, new). Both non-reset paths encrypt only the
                // current password and pass this pair on to their callback.
                final Pair<String, String> credentials = new Pair<>(currentPassword, newPassword.getText().toString());
                // With isSetup false, the login encrypt callback is used, and LoginCallback
                // receives the button, error view, activity and userName. With isSetup true,
                // PasswordEncryptCallback is used with ResetPasswordFailureCallback.
                if (!isSetup) authService.crypto.encryptWithCertificate(currentPassword, new LoginPasswordEncryptCallback(authService, credentials, new LoginCallback(finishButton, errorMessage, preAuthActivity, userName)));
                else authService.crypto.encryptWithCertificate(currentPassword, new PasswordEncryptCallback(authService, credentials, new ResetPasswordFailureCallback(this)));
            }
            // Disabled after the request is issued, so another tap cannot start a second submit.
            finishButton.setEnabled(false);
        } else {
            errorMessage.setText(getString(R.string.new_passwords_match_error));
            errorMessage.setTextColor(getResources().getColor(R.color.error));
        }

    }

    @Override
    public boolean allowsBackPress() {
        // Always returns true. A confirmation dialog appears when not in setup or when any field
        // has text. For example, setup with all three fields empty pops one fragment at once,
        // while the non-setup screen asks even when every field is empty.
        if(!isSetup || isNotEmpty(newPassword.getText().toString()) || isNotEmpty(confirmPassword.getText().toString()) || isNotEmpty(oldPassword.getText().toString())) {
            DialogFactory.showTouchAwareDialog(getActivity(), getActivity().getString(R.string.cancel_setup_header),
                    getActivity().getString(R.string.cancel_update_password_message),
                    () -> {
                        // Confirming pops one fragment in setup and calls navigateBack otherwise;
                        // cancelling only unblocks the UI.
                        if (isSetup) baseActivity.popFragments(1);
                        else navigateBack();
                    },
                    () -> setUiBlocked(false),
                    getString(R.string.yes_im_sure), getActivity().getString(R.string.cancel_button_no), getActivity().getString(R.string.cancel_update_password_message)
            ).show();
            // The UI stays blocked while the dialog is showing and is unblocked only by the cancel
            // action.
            setUiBlocked(true);
        } else baseActivity.popFragments(1);
        return true;
    }

}
