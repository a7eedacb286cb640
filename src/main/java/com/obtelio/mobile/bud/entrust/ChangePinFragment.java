/*
 * Lets the user set up, set, or change a four-digit PIN, with the flow chosen by pinMode: 0 sets a
 * PIN and names the device, 1 sets a new PIN, and 2 changes a PIN after checking the old one.
 * newInstance packs the inputs into the argument Bundle, onCreate unpacks them, and onViewCreated
 * shows the fields for the mode, attaches watchers and focus listeners, and calls
 * updateSubmitState to gate the submit button. submitPassword then either encrypts and stores the
 * PIN or, in mode 0, queues a token-creation request. The PIN kept under "entrust_pin" in the
 * "Identity" preferences is read by onViewCreated and updateSubmitState and written by
 * submitPassword.
 */
package com.obtelio.mobile.bud.entrust;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.PinChangeSucessFragment;
import com.obtelio.mobile.bud.activities.PreAuthMainActivity;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.HelpFragment;
import com.obtelio.mobile.bud.common.RbcEditText;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;
import com.obtelio.mobile.volleyws.messages.entrust.CreateSoftTokenResponseDTO;
import com.obtelio.mobile.volleyws.messages.entrust.RBCCreateTokenRequestDTO;

import app.annotation.LayoutRes;
import app.dialogs.ActionCallback;
import app.dialogs.DialogFactory;
import app.endpoint.EndpointFactory;
import app.entrust.ChangePinFocusClearListener;
import app.entrust.ChangePinFocusHandlerListener;
import app.entrust.ChangePinFocusListener;
import app.entrust.ChangePinFocusResetListener;
import app.entrust.IdentitySession;
import app.entrust.IdentityStore;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;
import app.network.callbacks.AuthSessionService;
import app.network.callbacks.EntrustTokenService;
import app.network.callbacks.SoftTokenActivateListener;
import app.network.callbacks.SoftTokenErrorListener;
import app.root.StringUtils;
import app.token.KeystoreCipher;

/**
 * Every flow branches on pinMode, and onViewCreated needs headerText from the arguments, so the
 * fragment should be built through newInstance.
 */
@LayoutRes(R.layout.fragment_change_pin)
public class ChangePinFragment extends BaseFragment {
    /**
     * Mode 0 is the only flow with the device-name field and the only one that calls the server;
     * modes 1 and 2 are the literal values tested elsewhere.
     */
    public static final int DEFAULT_PIN_MODE = 0;

    @BindView(R.id.help_image)
    ImageView imageViewHelp;
    @BindView(R.id.password_setup_scrollview)
    ScrollView scrollView;

    @BindView(R.id.finish_reset_button)
    SpinnerButton spinnerButton;
    @BindView(R.id.cancel_btn)
    SpinnerButton spinnerButtonCancel;
    @BindView(R.id.password_setup_view)
    LinearLayout setupView;
    @BindView(R.id.set_up_pin_header)
    TextView textViewSetUpPinHeader;

    @BindView(R.id.txtPasswordReq)
    TextView txtPasswordReq;

    @BindView(R.id.inline_error_old_pin)
    TextView errorMessageOldPIN;
    @BindView(R.id.inline_error_enter_pin)
    TextView errorMessageEnterPIN;
    @BindView(R.id.inline_error_confirm_pin)
    TextView errorMessageConfirmPIN;

    @BindView(R.id.oldPassword_text)
    RbcEditText oldPassword;
    @BindView(R.id.newPassword_text)
    RbcEditText newPassword;
    @BindView(R.id.confirmPassword_text)
    RbcEditText confirmPassword;
    @BindView(R.id.oldPasswordDivider)
    View oldPasswordDivider;
    @BindView(R.id.new_password_divider)
    View newPasswordDivider;
    @BindView(R.id.confirm_password_divider)
    View confirmPasswordDivider;

    @BindView(R.id.device_name)
    EditText editTextDeviceName;

    @BindView(R.id.btnMask1)
    ImageButton oldPasswordBtnMask;
    @BindView(R.id.btnMask2)
    ImageButton newPasswordBtnMask;
    @BindView(R.id.btnMask3)
    ImageButton confirmPasswordBtnMask;

    @BindView(R.id.oldPassword)
    RelativeLayout oldPasswordLayout;
    @BindView(R.id.newPassword)
    RelativeLayout newPasswordLayout;
    @BindView(R.id.confirmPassword)
    RelativeLayout confirmPasswordLayout;

    @BindView(R.id.two_factor_auth_device_name_header)
    TextView textViewDeviceNameHeader;

    @BindView(R.id.two_factor_auth_textinput)
    TextInputLayout textInputLayoutDeviceName;
    @BindView(R.id.newPasswordHeader)
    TextInputLayout textInputLayoutNewPasswordHeader;
    @BindView(R.id.confirmPasswordHeader)
    TextInputLayout textInputLayoutConfirmPasswordHeader;
    @BindView(R.id.reset_password_layout)
    LinearLayout parentLayout;

    @BindView(R.id.device_name_separator)
    View viewDeviceNameSeparator;

    @BindView(R.id.device_name_error_message)
    TextView textViewDeviceNameError;
    @BindView(R.id.setup_hint_header)
    LinearLayout hintHeader;
    /**
     * Read from the "param1" argument and passed on unchanged to the success screen in mode 2.
     */
    public String param1Value;
    public String headerText;
    public String userName;
    public EntrustTokenService tokenService;

    public AuthSessionService pinService;

    public IdentitySession pinHelper;

    /**
     * Set directly by newInstance rather than stored in the Bundle, so a fragment the system
     * re-creates from its arguments has this field null.
     */
    public PreAuthMainActivity preAuthActivity;

    /**
     * Built in onCreate and attached in onViewCreated, so they exist before the views receive
     * them.
     */
    public InputFilter[] pinFilters;

    public InputFilter[] deviceNameFilters;
    /**
     * Each flag records whether its field shows plain text; the matching toggle method flips it
     * and picks the icon from it.
     */
    public Boolean oldPinVisible = false;
    public Boolean newPinVisible = false;

    public Boolean confirmPinVisible = false;

    /**
     * pinMode comes from the "param2" argument; showCongratulations from
     * "displayCongratulationsMessage".
     */
    public int pinMode, showCongratulations;

    public ChangePinFragment() {
        // Required empty public constructor
    }

    /**
     * Strings and ints go into the Bundle so they survive re-creation, but the activity is kept
     * only as a field.
     */
    public static ChangePinFragment newInstance(String param1, String header, int pinMode, String userName, int displayCongratulationsMessage, PreAuthMainActivity preAuthActivity) {
        ChangePinFragment fragment = new ChangePinFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("headerText", header);
        args.putInt("param2", pinMode);
        args.putString("userName", userName);
        args.putInt("displayCongratulationsMessage", displayCongratulationsMessage);
        fragment.setArguments(args);
        fragment.preAuthActivity = preAuthActivity;
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1Value = getArguments().getString("param1");
            headerText = getArguments().getString("headerText");
            pinMode = getArguments().getInt("param2");
            userName = getArguments().getString("userName");
            showCongratulations = getArguments().getInt("displayCongratulationsMessage");
        }
        // Four characters matches the minimum length in isPinValid, so any PIN that passes is
        // exactly four characters long.
        pinFilters = new InputFilter[]{new InputFilter.LengthFilter(4)};
        // Caps device names at 40 characters as they are typed.
        deviceNameFilters = new InputFilter[]{new InputFilter.LengthFilter(40)};
    }

    /**
     * Recomputes validity from the current field text and shows or hides inline errors while doing
     * so; the button's enabled state always matches the returned value.
     */
    public final Boolean updateSubmitState() {
        boolean isValid = false;
        // Change flow: the old PIN is checked against the stored one on every call, and the
        // incorrect-PIN error appears only when the field is non-blank and the check fails.
        if (pinMode == 2) {
            boolean isOldPinValid = false;
            String oldPin = oldPassword.getText().toString();
            errorMessageOldPIN.setVisibility(View.GONE);
            if (!StringUtils.isBlank(oldPin)) {
                if (IdentityStore.verifyEntrustPin(getContext(), oldPin)) {
                    isOldPinValid = true;
                } else {
                    errorMessageOldPIN.setVisibility(View.VISIBLE);
                    errorMessageOldPIN.setText(getString(R.string.incorrect_pin_error));
                    errorMessageOldPIN.setTextColor(getResources().getColor(R.color.error));
                }
            }

            // The && chain short-circuits left to right, so later checks and their error messages
            // run only when earlier ones pass. For example, with a correct old PIN and new "5830"
            // against confirm "5831", and neither helper flagging the PIN, pinsMatch shows the
            // mismatch error and the result is false.
            isValid = isOldPinValid && isPinValid(oldPassword.getText().toString()) && !StringUtils.hasRepeatingPin(newPassword.getText().toString(), errorMessageEnterPIN, errorMessageConfirmPIN, getResources().getString(R.string.invalid_pin)) && !StringUtils.hasSequentialPin(newPassword.getText().toString(), errorMessageEnterPIN, errorMessageConfirmPIN, getResources().getString(R.string.invalid_pin)) && isPinValid(newPassword.getText().toString()) && isPinValid(confirmPassword.getText().toString()) && pinsMatch(newPassword.getText().toString(), confirmPassword.getText().toString(), errorMessageConfirmPIN);
        } else if (pinMode == 1) {
            // New-PIN flow: the same chain without the old-PIN check.
            isValid = !StringUtils.hasRepeatingPin(newPassword.getText().toString(), errorMessageEnterPIN, errorMessageConfirmPIN, getResources().getString(R.string.invalid_pin)) && !StringUtils.hasSequentialPin(newPassword.getText().toString(), errorMessageEnterPIN, errorMessageConfirmPIN, getResources().getString(R.string.invalid_pin)) && isPinValid(newPassword.getText().toString()) && isPinValid(confirmPassword.getText().toString()) && pinsMatch(newPassword.getText().toString(), confirmPassword.getText().toString(), errorMessageConfirmPIN);
        } else {
            // Any other mode falls here: if a PIN is already stored, only the device name decides
            // validity, matching the hidden PIN fields in onViewCreated.
            SharedPreferences sharedPreferences = getContext().getSharedPreferences("Identity", Context.MODE_PRIVATE);
            String securePin = sharedPreferences.getString("entrust_pin", "");

            if (!StringUtils.isBlank(securePin)) {
                isValid = isDeviceNameValid(editTextDeviceName.getText().toString());
            } else {
                // The device-name check comes last, so its error text updates only after all PIN
                // checks pass.
                isValid = !StringUtils.hasRepeatingPin(newPassword.getText().toString(), errorMessageEnterPIN, errorMessageConfirmPIN, getResources().getString(R.string.invalid_pin)) && !StringUtils.hasSequentialPin(newPassword.getText().toString(), errorMessageEnterPIN, errorMessageConfirmPIN, getResources().getString(R.string.invalid_pin)) && isPinValid(newPassword.getText().toString()) && isPinValid(confirmPassword.getText().toString()) && pinsMatch(newPassword.getText().toString(), confirmPassword.getText().toString(), errorMessageConfirmPIN) && isDeviceNameValid(editTextDeviceName.getText().toString());
            }

        }

        // A false result leaves submit disabled, so submitPassword can only be reached with input
        // that passed these checks.
        if (!isValid) {
            spinnerButton.setEnabled(false);
            return false;
        }

        spinnerButton.setEnabled(true);
        return true;
    }

    /**
     * A name is valid only when it is non-blank and StringUtils.isInvalidDeviceName, given the
     * error view, message and NAME_PATTERN, does not reject it.
     */
    public final boolean isDeviceNameValid(String deviceName) {
        boolean isDeviceNameValid = true;
        // An empty name fails here; for example, "" gives false whatever the pattern check below
        // returns.
        isDeviceNameValid = isDeviceNameValid && !StringUtils.isBlank(deviceName);
        // the name check always runs so that its error message is updated
        isDeviceNameValid = !StringUtils.isInvalidDeviceName(deviceName, textViewDeviceNameError, getContext().getString(R.string.device_name_error_tfa), StringUtils.NAME_PATTERN) && isDeviceNameValid;
        return isDeviceNameValid;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The help icon stays visible only when the header text equals the existing-user header,
        // ignoring case.
        if(!headerText.equalsIgnoreCase(getString(R.string.setup_pin_header_existing_entrust_user))){
            imageViewHelp.setVisibility(View.GONE);
        }
        // The services are created here, not in onCreate, so tokenService is null until the view
        // exists; the mode 0 submit depends on its context.
        tokenService = new EntrustTokenService(getContext());
        pinService = new AuthSessionService(getContext());
        textViewSetUpPinHeader.setVisibility(View.VISIBLE);
        textViewSetUpPinHeader.setText(headerText);

        // Change flow: the device-name controls are hidden and the old-PIN field stays visible.
        if (pinMode == 2) {
            setToolbarTitleText(getString(R.string.change_token_pin));
            textViewDeviceNameHeader.setVisibility(View.GONE);
            textInputLayoutDeviceName.setVisibility(View.GONE);
            viewDeviceNameSeparator.setVisibility(View.GONE);
        } else if (pinMode == 1) {
            setToolbarTitleText(getString(R.string.setup_two_factor_authentication));
            textViewDeviceNameHeader.setVisibility(View.GONE);
            textInputLayoutDeviceName.setVisibility(View.GONE);
            viewDeviceNameSeparator.setVisibility(View.GONE);
            oldPasswordLayout.setVisibility(View.GONE);
            oldPasswordDivider.setVisibility(View.GONE);
            textInputLayoutNewPasswordHeader.setHint(getString(R.string.token_new_pin));
            spinnerButtonCancel.setVisibility(View.GONE);
        } else if (pinMode == DEFAULT_PIN_MODE) {
            setToolbarTitleText(getString(R.string.setup_two_factor_authentication));
            oldPasswordLayout.setVisibility(View.GONE);
            oldPasswordDivider.setVisibility(View.GONE);
            spinnerButtonCancel.setVisibility(View.GONE);
            textInputLayoutNewPasswordHeader.setHint(getString(R.string.set_pin_hint));
            textInputLayoutConfirmPasswordHeader.setHint(getString(R.string.confirm_pin_hint));
            textViewDeviceNameHeader.setVisibility(View.VISIBLE);
            textInputLayoutDeviceName.setVisibility(View.VISIBLE);
            viewDeviceNameSeparator.setVisibility(View.VISIBLE);
            textInputLayoutDeviceName.setHint(getString(R.string.two_factor_name_hint));

            // The device name is plain visible text with no end icon, unlike the masked PIN
            // fields.
            textInputLayoutDeviceName.setEndIconMode(TextInputLayout.END_ICON_NONE);
            editTextDeviceName.setInputType(InputType.TYPE_CLASS_TEXT);

            // Requests the default device name with "GET"; the reply goes to
            // DefaultDeviceNameCallback, which holds this fragment.
            tokenService.getOrSetTwoFactorDefaultName(null, "GET", null, userName, new DefaultDeviceNameCallback(this));

            SharedPreferences sharedPreferences = getContext().getSharedPreferences("Identity", Context.MODE_PRIVATE);
            String securePin = sharedPreferences.getString("entrust_pin", "");

            // a PIN already exists, so only the device name is asked for
            if (!StringUtils.isBlank(securePin)) {
                newPasswordLayout.setVisibility(View.GONE);
                newPasswordDivider.setVisibility(View.GONE);
                confirmPasswordLayout.setVisibility(View.GONE);
                confirmPasswordDivider.setVisibility(View.GONE);
                errorMessageEnterPIN.setVisibility(View.GONE);
                errorMessageConfirmPIN.setVisibility(View.GONE);
                textViewSetUpPinHeader.setText(getText(R.string.setup_pin_header_existing_pin));
            }
        }

        BaseFragment.hideKeyboard(baseActivity);

        // Runs once before the watchers are attached, so the button reflects the initial field
        // contents.
        updateSubmitState();

        // Each listener and watcher is handed this fragment so it can act on its fields and state.
        setupView.setOnFocusChangeListener(new ChangePinFocusClearListener(this));
        oldPassword.setOnFocusChangeListener(new ChangePinFocusListener(this));
        oldPassword.addTextChangedListener(new OldPasswordWatcher(this));
        newPassword.setOnFocusChangeListener(new ChangePinFocusResetListener(this));
        newPassword.addTextChangedListener(new NewPasswordWatcher(this));
        confirmPassword.setOnFocusChangeListener(new ChangePinFocusHandlerListener(this));
        confirmPassword.addTextChangedListener(new ConfirmPasswordWatcher(this));
        editTextDeviceName.addTextChangedListener(new DeviceNameWatcher(this));

        // The four-character limit goes on all three PIN fields, even the ones hidden in this
        // mode.
        oldPassword.setFilters(pinFilters);
        newPassword.setFilters(pinFilters);
        confirmPassword.setFilters(pinFilters);
        editTextDeviceName.setFilters(deviceNameFilters);
    }

    /**
     * Returns false for null or any string shorter than four characters. As a side effect, it
     * hides a visible confirm error while either PIN field has fewer than four characters; for
     * example, new "12" and confirm "1234" clears a stale mismatch message.
     */
    public final boolean isPinValid(String pin) {
        if (pin == null || pin.isEmpty() || pin.length() < 4) {

            if (errorMessageConfirmPIN != null &&
                    (confirmPassword.getText().toString().length() < 4 || newPassword.getText().toString().length() < 4)) {
                if (errorMessageConfirmPIN.getVisibility() == View.VISIBLE) {
                    errorMessageConfirmPIN.setVisibility(View.GONE);
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Clears the error view first so a match leaves no old message, then shows the mismatch text
     * on failure. For example, "4821" against "4812" returns false and shows the message; pin1
     * must be non-null.
     */
    public final boolean pinsMatch(String pin1, String pin2, TextView view) {
        boolean result = true;
        view.setVisibility(View.GONE);
        view.setText(null);

        if (!pin1.equalsIgnoreCase(pin2)) {
            result = false;
            view.setVisibility(View.VISIBLE);
            view.setText(getString(R.string.new_pins_match_error));
            view.setTextColor(getResources().getColor(R.color.error));

        }
        return result;
    }

    /**
     * Empties all three PIN fields and disables submit before leaving the screen.
     */
    @OnClick(R.id.cancel_btn)
    public void cancel() {
        newPassword.setText("");
        confirmPassword.setText("");
        oldPassword.setText("");
        spinnerButton.setEnabled(false);
        goBack();
    }

    @OnClick(R.id.help_image)
    public void showHelpText() {
        navigateTo(HelpFragment.newInstance(getString(R.string.help), getString(R.string.entrust_learn_more_label)), true);
    }

    /**
     * Runs only when updateSubmitState has enabled the button, and branches on the same pinMode
     * values.
     */
    @OnClick(R.id.finish_reset_button)
    public void submitPassword() {
        BaseFragment.hideKeyboard(getActivity());
        // Change flow: the new PIN's bytes are encrypted with KeystoreCipher, Base64-encoded and
        // written over the "entrust_pin" value. apply updates memory at once and writes to disk in
        // the background.
        if (pinMode == 2) {
            Context context = getContext();
            String newPin = newPassword.getText().toString();
            SharedPreferences.Editor editor = context.getSharedPreferences("Identity", Context.MODE_PRIVATE).edit();
            editor.putString("entrust_pin", Base64.encodeToString(KeystoreCipher.encrypt(newPin.getBytes()), Base64.DEFAULT));
            editor.apply();
            // The success screen receives param1Value and an empty "userId".
            PinChangeSucessFragment successFragment = new PinChangeSucessFragment();
            Bundle args = new Bundle();
            args.putString("param1", param1Value);
            args.putString("userId", "");
            successFragment.setArguments(args);
            navigateTo(successFragment, true);
        } else if (pinMode == 1) {
            // New-PIN flow: the incorrect-PIN count is reset to zero before the new PIN is stored.
            IdentityStore.saveIncorrectPinCount(getContext(), 0);
            Context context = getContext();
            // The confirm field is stored here, while mode 2 stores the new field; pinsMatch has
            // already required the two to agree, ignoring case.
            String confirmedPin = confirmPassword.getText().toString();
            SharedPreferences.Editor editor = context.getSharedPreferences("Identity", Context.MODE_PRIVATE).edit();
            editor.putString("entrust_pin", Base64.encodeToString(KeystoreCipher.encrypt(confirmedPin.getBytes()), Base64.DEFAULT));
            editor.apply();
            // The screen is left only when the dialog's OK action runs.
            DialogFactory.showInfoDialog(getContext(), getString(R.string.congratulations_pin_unlocked_title), getString(R.string.congratulations_pin_unlocked), new ActionCallback() {
                @Override
                public void run() {
                    navigateBack();
                }
            }, getResources().getString(R.string.ok)).show();
        } else if (pinMode == DEFAULT_PIN_MODE) {
            // Setup flow: the spinner stays on until ChangePinErrorListener handles the reply, and
            // the PIN fields are not read here.
            spinnerButton.setLoading(true);
            String deviceName = editTextDeviceName.getText().toString();
            ChangePinErrorListener callback = new ChangePinErrorListener(this);
            // The request is built from the token-creation endpoint with the device name in its
            // body, tagged "e1", and queued on the shared queue for tokenService's context.
            LorveriaVolleyRequest request = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.ENTRUST_TOKEN_CREATE, CreateSoftTokenResponseDTO.class);
            RBCCreateTokenRequestDTO dto = new RBCCreateTokenRequestDTO();
            dto.setTwoFactorDeviceName(deviceName);
            request.prepareRequest(dto, tokenService.context);
            request.setTag("e1");
            // Both listeners wrap tokenService and the same callback, so success and failure end
            // at ChangePinErrorListener.
            request.successListener = new SoftTokenActivateListener(tokenService, callback);
            request.errorListener = new SoftTokenErrorListener(tokenService, callback);
            VolleyManager.getInstance(tokenService.context).addToQueue(request);
        }
    }

    /**
     * Changing the transformation method can move the cursor, so the selection is saved first and
     * restored afterwards; masking also resets the typeface to the default.
     */
    @OnClick(R.id.btnMask1)
    public void toggleOldPassword() {
        int start = oldPassword.getSelectionStart();
        int end = oldPassword.getSelectionEnd();
        if (oldPinVisible) {

            oldPassword.setTypeface(Typeface.DEFAULT);
            oldPassword.setTransformationMethod(new PasswordTransformationMethod());
            oldPasswordBtnMask.setImageDrawable(getActivity().getDrawable(R.drawable.ic_visibility_off_black_24dp));
            oldPinVisible = false;
        } else {
            oldPassword.setTransformationMethod(null);
            oldPasswordBtnMask.setImageDrawable(getActivity().getDrawable(R.drawable.ic_visibility_black_24dp));
            oldPinVisible = true;
        }
        oldPassword.setSelection(start, end);
    }

    /**
     * Same toggle as toggleOldPassword, applied to the new-PIN field with its own flag and icon.
     */
    @OnClick(R.id.btnMask2)
    public void toggleNewPassword() {
        int start = newPassword.getSelectionStart();
        int end = newPassword.getSelectionEnd();
        if (newPinVisible) {
            newPassword.setTypeface(Typeface.DEFAULT);
            newPassword.setTransformationMethod(new PasswordTransformationMethod());
            newPasswordBtnMask.setImageDrawable(getActivity().getDrawable(R.drawable.ic_visibility_off_black_24dp));
            newPinVisible = false;
        } else {
            newPassword.setTransformationMethod(null);
            newPasswordBtnMask.setImageDrawable(getActivity().getDrawable(R.drawable.ic_visibility_black_24dp));
            newPinVisible = true;
        }
        newPassword.setSelection(start, end);
    }

    /**
     * Same toggle as toggleOldPassword, applied to the confirm-PIN field with its own flag and
     * icon.
     */
    @OnClick(R.id.btnMask3)
    public void toggleConfirmPassword() {
        int start = confirmPassword.getSelectionStart();
        int end = confirmPassword.getSelectionEnd();

        if (confirmPinVisible) {
            confirmPassword.setTypeface(Typeface.DEFAULT);
            confirmPassword.setTransformationMethod(new PasswordTransformationMethod());
            confirmPasswordBtnMask.setImageDrawable(getActivity().getDrawable(R.drawable.ic_visibility_off_black_24dp));
            confirmPinVisible = false;
        } else {
            confirmPassword.setTransformationMethod(null);
            confirmPasswordBtnMask.setImageDrawable(getActivity().getDrawable(R.drawable.ic_visibility_black_24dp));
            confirmPinVisible = true;
        }
        confirmPassword.setSelection(start, end);
    }
}
