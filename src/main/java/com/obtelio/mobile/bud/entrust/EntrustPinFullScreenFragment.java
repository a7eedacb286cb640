/*
 * Shows a PIN entry screen that checks a four-character PIN against the stored identity, counts
 * wrong tries in shared preferences and locks after five. Arguments give an optional preset user
 * id and whether a user id field is shown. onViewCreated wires the fields and runs validatePin
 * once at the start, so a locked state shows at once. validatePin is the only place here that
 * enables the continue button. submitPIN then either logs in with a one-time password from the
 * preset user's soft token or moves on to identity validation. The forgot-PIN link and the lockout
 * dialog both start soft-token creation with the same callback type.
 */
package com.obtelio.mobile.bud.entrust;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.activities.PreAuthMainActivity;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.RbcEditText;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;

import app.annotation.LayoutRes;
import app.crypto.CryptoException;
import app.dialogs.DialogFactory;
import app.entrust.EntrustPinFullScreenCallback;
import app.entrust.FullScreenFocusListener;
import app.entrust.IdentityStore;
import app.network.callbacks.AuthSessionService;
import app.network.callbacks.EntrustTokenService;
import app.root.StringUtils;
import app.token.SoftToken;

/**
 * A full screen to enter a PIN.
 */
@LayoutRes(R.layout.fragment_entrust_pin_full_screen)
public class EntrustPinFullScreenFragment extends BaseFragment {

    @BindView(R.id.userId_textInput)
    TextInputLayout userIdTextInput;
    @BindView(R.id.txtUserid)
    EditText txtUserId;
    @BindView(R.id.txtPinAdvisoryNote)
    TextView txtPinAdvisoryNote;
    @BindView(R.id.button_pin_continue)
    SpinnerButton spinnerButtonPinContinue;
    @BindView(R.id.edit_enter_pin)
    RbcEditText rbcEditTextEnterPin;
    @BindView(R.id.txtSubEntityName)
    TextView textViewSubEntity;
    @BindView(R.id.inline_error_enter_pin)
    TextView textViewPinError;
    @BindView(R.id.btnForgotPassword)
    TextView textViewButtonForgotPin;
    @BindView(R.id.btnMask1)
    ImageButton pinBtnMask;

    /**
     * Starts masked; togglePIN flips it and swaps the eye icon to match.
     */
    public Boolean isPinVisible = false;

    /**
     * Built in onCreate and applied to the PIN field in onViewCreated, so onCreate must run first.
     */
    public InputFilter[] pinInputFilters;

    /**
     * Static, so every instance shares this value; the lasting count lives in the
     * "incorrect_pin_count" preference that validatePin reads.
     */
    public static int incorrectPinCount;


    /**
     * Read from "param1" and null when there are no arguments; a non-empty value selects the
     * one-time password login path in submitPIN.
     */
    public String presetUserId;
    /**
     * Read from "param2"; when true the user id field is shown with a 30-character limit and the
     * sub-entity name is hidden.
     */
    public boolean requiresUserId;

    public PreAuthMainActivity preAuthActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            presetUserId = getArguments().getString("param1");
            requiresUserId = getArguments().getBoolean("param2");
        }

        // The PIN is limited to 4 characters
        pinInputFilters = new InputFilter[1];
        // This filter caps the PIN at 4 characters, so the check in validatePin (at least 4)
        // passes only at exactly 4.
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(4);
        pinInputFilters[0] = lengthFilter;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Make sure all keyboards hide
        BaseFragment.hideKeyboard(baseActivity);
        // Runs before the listeners are attached, so a lockout from earlier tries disables
        // continue and shows its dialog as soon as the view appears.
        validatePin();

        if(requiresUserId){
            txtUserId.addTextChangedListener(new EntrustPinFullScreenWatcher(this));
        }

        rbcEditTextEnterPin.setFilters(pinInputFilters);
        rbcEditTextEnterPin.setOnFocusChangeListener(new FullScreenFocusListener(this));
        rbcEditTextEnterPin.addTextChangedListener(new EntrustPinFullScreenTextWatcher(this));

        // Example: a presetUserId of "" shows the note and hides forgot PIN; a null presetUserId
        // with requiresUserId false leaves both unchanged.
        if ((presetUserId != null && presetUserId.isEmpty()) || requiresUserId){
           txtPinAdvisoryNote.setVisibility(View.VISIBLE);
           textViewButtonForgotPin.setVisibility(View.GONE);
        }

        // Action for forgot PIN
        textViewButtonForgotPin.setOnClickListener(clickedView -> {

                // Blocks the UI while the token service runs, with this fragment handed to the
                // callback.
                baseActivity.showLoadingSpinner();
                setUiBlocked(true);

                EntrustTokenService tokenSetupService = new EntrustTokenService(getContext());
                EntrustPinFullScreenCallback tokenCallback = new EntrustPinFullScreenCallback(EntrustPinFullScreenFragment.this);
                tokenSetupService.createSoftToken(tokenCallback);
        });

        if(requiresUserId){
            textViewSubEntity.setVisibility(View.GONE);
            // A preset id is shown read-only, and the note switches to the reset-password text.
            if(presetUserId!=null && presetUserId.length()>0){
                txtUserId.setText(presetUserId);
                txtUserId.setEnabled(false);
                txtPinAdvisoryNote.setText(getString(R.string.pin_note_reset_password));
            }
            userIdTextInput.setVisibility(View.VISIBLE);
            txtUserId.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(30)
            });
            // The 30-character limit is set again each time the field gains focus, and the soft
            // keyboard is shown.
            txtUserId.setOnFocusChangeListener((v, hasFocus) -> {
                if(hasFocus){
                    txtUserId.setFilters(new InputFilter[]{
                            new InputFilter.LengthFilter(30)
                    });
                    BaseFragment.showSoftInput(getActivity());
                }
            });
        } else {
            userIdTextInput.setVisibility(View.GONE);
        }
    }

    // PIN validation.
    // returns true if successfully validated; else false.
    // Sets button state (enabled or disabled)
    public Boolean validatePin()
    {
        // The count persists in the private "Identity" preferences, so the lockout lasts across
        // restarts; it is 0 when unset.
        SharedPreferences prefs = getContext().getSharedPreferences("Identity", Context.MODE_PRIVATE);
        int incorrectCount = prefs.getInt("incorrect_pin_count", 0);
        // At 5 or more wrong tries the PIN is not checked. The dialog's action goes back when
        // there is no preset user id or a user id is required, and otherwise starts soft-token
        // creation.
        if (incorrectCount >= 5) {
            spinnerButtonPinContinue.setEnabled(false);
            DialogFactory.showActionDialog(getContext(),
                    getString(R.string.pin_locked_dialog_title),
                    getString(R.string.pin_locked_dialog_message),
                    () -> {
                        if (StringUtils.isEmpty(presetUserId)||requiresUserId) {
                            navigateBack();
                            return;
                        }
                        baseActivity.showLoadingSpinner();
                        setUiBlocked(true);
                        EntrustTokenService tokenSetupService = new EntrustTokenService(getContext());
                        EntrustPinFullScreenCallback tokenCallback = new EntrustPinFullScreenCallback(EntrustPinFullScreenFragment.this);
                        tokenSetupService.createSoftToken(tokenCallback);
                    },
                    getResources().getString(R.string.ok))
                .show();
            return false;
        }

        // Do not enable the submit button until we're ready
        String pin = rbcEditTextEnterPin.getText().toString();
        // pin cannot be null after toString; the empty and length tests reject anything shorter
        // than 4 characters.
        boolean pinIsValid = (pin != null && !pin.isEmpty() && (pin.length() >= 4));
        if (!pinIsValid) {
            spinnerButtonPinContinue.setEnabled(false);
            return false;
        }

        // Every call that reaches this point with 4 characters verifies the PIN, so each wrong
        // entry checked here counts as one try.
        boolean success = IdentityStore.verifyEntrustPin(getContext(), rbcEditTextEnterPin.getText().toString());
        if (!success) {
            // Example: a stored count of 2 and a wrong PIN saves 3 and shows the message formatted
            // with 3; the fifth miss saves 5, which locks on the next call.
            incorrectPinCount = incorrectCount + 1;
            IdentityStore.saveIncorrectPinCount(getContext(), incorrectPinCount);
            String errorMessage = String.format(getResources().getString(R.string.invalid_pin_attempt), incorrectPinCount);
            textViewPinError.setVisibility(View.VISIBLE);
            textViewPinError.setText(errorMessage);
            spinnerButtonPinContinue.setEnabled(false);
            return false;
        }
        // A correct PIN hides the error and resets the stored count to 0.
        textViewPinError.setVisibility(View.GONE);
        incorrectPinCount = 0;
        IdentityStore.saveIncorrectPinCount(getContext(), incorrectPinCount);

        // We are good.
        spinnerButtonPinContinue.setEnabled(true);
        return true;
    }

    /**
     * Runs from the continue button, which only validatePin enables and only after a correct PIN;
     * this method does not check the PIN again.
     */
    @OnClick(R.id.button_pin_continue)
    public void submitPIN() {
        // Go to next screen with preset value
        if (!StringUtils.isEmpty(presetUserId)) {
            setLoading(true, spinnerButtonPinContinue);
            BaseFragment.hideKeyboard(getActivity());

            // The preset user's soft token yields a one-time password, which is sent with the
            // token's serial number for login.
            SoftToken token = IdentityStore.loadIdentity(getContext(), presetUserId);
            try {
                String otp = token.generateOtp();
                AuthSessionService authSessionService = new AuthSessionService(getContext());
                authSessionService.validateToken(otp, requiresUserId, presetUserId,
                        token.serialNumber, 0,
                        new BaseFragment.LoginCallback(spinnerButtonPinContinue, textViewPinError,
                                preAuthActivity, presetUserId));
            } catch (CryptoException e) {
                // If generating the one-time password fails, loading stops and no message is
                // shown.
                e.printStackTrace();
                setLoading(false, spinnerButtonPinContinue);
            }
            // Returning here keeps the preset-user path from falling through to identity
            // validation.
            return;
        }

        // New token, proceed to identity validation
        navigateTo(TokenIdentityListFragment.newInstance(presetUserId, false), true);
    }

    @OnClick(R.id.btnMask1)
    public void togglePIN() {
        // The selection is saved before the transformation change and restored after it, so the
        // cursor stays where the user left it.
        int start = rbcEditTextEnterPin.getSelectionStart();
        int end = rbcEditTextEnterPin.getSelectionEnd();
        if (isPinVisible) {
            // Masking also resets the typeface to the default.
            rbcEditTextEnterPin.setTypeface(Typeface.DEFAULT);
            rbcEditTextEnterPin.setTransformationMethod(new PasswordTransformationMethod());
            pinBtnMask.setImageDrawable(getActivity().getDrawable(R.drawable.ic_visibility_off_black_24dp));
            isPinVisible = false;
        } else {
            rbcEditTextEnterPin.setTransformationMethod(null);
            pinBtnMask.setImageDrawable(getActivity().getDrawable(R.drawable.ic_visibility_black_24dp));
            isPinVisible = true;
        }
        rbcEditTextEnterPin.setSelection(start, end);
    }
}
