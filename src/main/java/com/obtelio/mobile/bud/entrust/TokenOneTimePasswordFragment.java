/*
 * Collects an eight-character one-time password, plus a user ID in reset mode, before sending the
 * user on to set or reset a token PIN. The mode argument picks the screen. Mode 0 shows setup
 * notes with links and, when skipNow is set, a skip button. Mode 1 shows reset notes and the user
 * ID field, filled in and locked when a user name was passed. Text watchers on both fields re-run
 * updateContinueButtonState, so Continue is enabled only for valid input. Continue encrypts the
 * password through CertificateService, and the callback given to OtpVerifyListener opens
 * ChangePinFragment on success or shows the error.
 */
package com.obtelio.mobile.bud.entrust;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import app.annotation.LayoutRes;
import app.errors2.AuthenticationError;
import app.errors2.ServiceError;
import app.network.callbacks.AuthSessionService;
import app.network.callbacks.EntrustTokenService;
import app.network.callbacks.OtpVerifyListener;
import app.network.callbacks.CertificateService;
import app.root.StringUtils;
import app.errors2.ErrorHandler;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.activities.PreAuthMainActivity;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;

@LayoutRes(R.layout.fragment_token_one_time_password)
public class TokenOneTimePasswordFragment extends com.obtelio.mobile.bud.common.BaseFragment {
    /**
     * Mode 0 is the setup screen; mode stays at this value when no arguments were given.
     */
    public static final int DEFAULT_OTP_TYPE = 0;


    @BindView(R.id.header_text_view)
    TextView textViewHeader;

    @BindView(R.id.two_factor_auth_textinput)
    TextInputLayout textInputLayout;

    @BindView(R.id.user_id_text_input_layout)
    TextInputLayout textInputLayoutUserId;

    @BindView(R.id.user_id)
    EditText editTextUserId;

    @BindView(R.id.security_code)
    EditText editText;

    @BindView(R.id.otp_error_code)
    TextView textViewOtpErrorCode;

    @BindView(R.id.user_id_error_code)
    TextView textViewUserIdErrorCode;

    @BindView(R.id.continue_btn)
    SpinnerButton spinnerButtonContinue;

    @BindView(R.id.skip_for_now_btn)
    SpinnerButton spinnerButtonSkipForNow;

    @BindView(R.id.user_id_divider)
    View viewUserIdDivider;

    public int mode = DEFAULT_OTP_TYPE;
    public String userName;
    public EntrustTokenService tokenManager;
    public boolean skipNow;
    /**
     * Kept only in this field, not in the arguments bundle, so only the instance built by
     * newInstance holds it. It is passed on to LoginCallback and ChangePinFragment.
     */
    public PreAuthMainActivity activity;
    public AuthSessionService authSessionService;
    /**
     * One filter instance, installed on the password field in onViewCreated.
     */
    public final SpecialCharacterFilter specialCharacterFilter = new SpecialCharacterFilter();

    public TokenOneTimePasswordFragment() {
    }

    /**
     * onCreate reads these values back under the same keys, and mode is stored as "param1".
     */
    public static TokenOneTimePasswordFragment newInstance(int mode, String userName, boolean skipNow, PreAuthMainActivity activity) {
        TokenOneTimePasswordFragment fragment = new TokenOneTimePasswordFragment();
        Bundle args = new Bundle();
        args.putInt("param1", mode);
        args.putString("userName", userName);
        args.putBoolean("skipNow", skipNow);
        fragment.setArguments(args);
        fragment.activity = activity;
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedStateArguments) {
        super.onCreate(savedStateArguments);
        BaseBundle arguments = this.getArguments();
        if (arguments != null) {
            this.mode = arguments.getInt("param1");
            this.userName = this.getArguments().getString("userName");
            this.skipNow = this.getArguments().getBoolean("skipNow");
        }
    }

    /**
     * Enables Continue only when the password is exactly 8 characters and has no disallowed
     * character, and, in mode 1, the user ID is also non-empty. For example, "1234567" stays
     * disabled, and "12345678" with an empty user ID stays disabled in mode 1. The
     * restricted-character check, which receives the OTP error view and message, comes last in the
     * && chain. It therefore runs only after the other conditions pass.
     */
    public final boolean updateContinueButtonState() {
        boolean enabled;
        if (mode == 1) {
            enabled = (!StringUtils.isEmpty(editText.getText().toString()) && editText.getText().length() == 8 && !StringUtils.isEmpty(editTextUserId.getText().toString())) && !StringUtils.hasRestrictedCharacters(editText.getText().toString(), StringUtils.disallowedCharacters, textViewOtpErrorCode, getContext().getString(R.string.otp_special_char_error));
        } else {
            enabled = !StringUtils.isEmpty(editText.getText().toString()) && editText.getText().length() == 8 && !StringUtils.hasRestrictedCharacters(editText.getText().toString(), StringUtils.disallowedCharacters, textViewOtpErrorCode, getContext().getString(R.string.otp_special_char_error));
        }
        spinnerButtonContinue.setEnabled(enabled);
        return enabled;
    }

    /**
     * authSessionService is created in onViewCreated, so this must run after the view exists. The
     * LoginCallback receives the skip button, the OTP error view, the activity and the user name.
     */
    public final void skipForNow() {
        setLoading(Boolean.TRUE, spinnerButtonSkipForNow);

        authSessionService.skipOtp(new BaseFragment.LoginCallback(spinnerButtonSkipForNow, textViewOtpErrorCode, activity, userName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        BaseFragment.hideSoftInput(baseActivity);
        setToolbarTitleText(getString(R.string.setup_two_factor_authentication));
        tokenManager = new EntrustTokenService(getContext());
        authSessionService = new AuthSessionService(getContext());
        if (mode == 0) {
            String phoneNumberString = String.format("<a href=\"%s\">call us</a>", new Object[]{"https://www.bank.example/caribbean/digital-hub/contact-us.html"});
            String moreString = String.format("<a href=\"%s\">Learn more</a>", new Object[]{"https://www.bank.example/caribbean/digital-hub/security-two-factor.html"});
            // Both links are formatted into the notes string. Each newline then becomes two HTML
            // breaks, because Html.fromHtml treats a plain newline as ordinary whitespace.
            Spannable spannable = (Spannable) Html.fromHtml(String.format(getString(R.string.otp_token_notes), new Object[]{phoneNumberString, moreString}).replace("\n", "<br /><br />"));
            URLSpan[] spans = spannable.getSpans(0, spannable.length(), URLSpan.class);
            // Each URL span gets a NoUnderlineLinkSpan over the same range, whose draw state turns
            // underlining off.
            for (URLSpan span : spans) {
                spannable.setSpan(new NoUnderlineLinkSpan(), spannable.getSpanStart(span), spannable.getSpanEnd(span), 0);
            }
            textViewHeader.setText(spannable);
            // Without LinkMovementMethod, taps on the URL spans in a TextView do not open the
            // links.
            textViewHeader.setMovementMethod(LinkMovementMethod.getInstance());
            textInputLayout.setHint(getString(R.string.otp_token_hint));
            // Continue starts disabled and is enabled only by the watchers attached below.
            spinnerButtonContinue.setEnabled(false);
            if (skipNow) {
                spinnerButtonSkipForNow.setVisibility(View.VISIBLE);
            }
        } else if (mode == 1) {
            String phoneNumberString = String.format("<a href=\"%s\">call us</a>", new Object[]{"https://www.bank.example/caribbean/digital-hub/contact-us.html"});
            Spannable spannable = (Spannable) Html.fromHtml(String.format(getString(R.string.reset_pin_notes), new Object[]{phoneNumberString}).replace("\n", "<br /><br />"));
            URLSpan[] spans = spannable.getSpans(0, spannable.length(), URLSpan.class);
            for (URLSpan span : spans) {
                spannable.setSpan(new NoUnderlineResetLinkSpan(), spannable.getSpanStart(span), spannable.getSpanEnd(span), 0);
            }
            textViewHeader.setText(spannable);
            textViewHeader.setMovementMethod(LinkMovementMethod.getInstance());
            textInputLayoutUserId.setVisibility(View.VISIBLE);
            viewUserIdDivider.setVisibility(View.VISIBLE);
            spinnerButtonContinue.setEnabled(false);
            // An empty or null user name leaves the field editable. A name is filled in before the
            // watchers are attached, so setting it does not run updateContinueButtonState.
            if ((userName != null) && (userName.length() > 0)) {
                editTextUserId.setText(userName);
                editTextUserId.setEnabled(false);
            }
        }
        // User IDs are capped at 30 characters.
        editTextUserId.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(30)
        });
        // Input is capped at 8 characters, and an edit is dropped when its source text holds a
        // disallowed character.
        editText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(8),
                specialCharacterFilter
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each password edit recomputes the button state and then hides any error message
                // that is showing.
                updateContinueButtonState();
                if (textViewOtpErrorCode.getVisibility() == View.VISIBLE) {
                    textViewOtpErrorCode.setVisibility(View.GONE);
                }
            }
        });
        editTextUserId.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The user ID field matters only in mode 1, but any change to it still rechecks
                // the button.
                updateContinueButtonState();
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
    }

    @OnClick(R.id.continue_btn)
    public void continueButton() {
        // Shows the spinner on Continue while the request is in flight; both callback paths clear
        // the blocked UI state.
        setLoading(Boolean.TRUE, spinnerButtonContinue);
        EntrustTokenService tokenManager = this.tokenManager;
        String otp = editText.getText().toString();
        String userId = editTextUserId.getText().toString();
        EntrustTokenService.SoftTokenCallback callback = new EntrustTokenService.SoftTokenCallback() {
            @Override
            public void onSuccess() {
                setUiBlocked(false);
                if (mode == 1) {
                    // Both success paths pass the user name given to this fragment, not the text
                    // in the user ID field.
                    navigateTo(ChangePinFragment.newInstance(getString(R.string.setup_two_factor_pin), getString(R.string.reset_pin_header), 1, userName, 0, activity), true);
                } else {
                    spinnerButtonContinue.setLoading(false);
                    navigateTo(ChangePinFragment.newInstance(getString(R.string.setup_two_factor_pin), getString(R.string.setup_pin_header), 0, userName, 1, activity), true);
                }
            }

            @Override
            public void onError(ServiceError error) {
                setUiBlocked(false);

                spinnerButtonContinue.setLoading(false);

                if (error instanceof AuthenticationError) {
                    // Continue stays disabled until the next edit to either field re-runs
                    // updateContinueButtonState.
                    spinnerButtonContinue.setEnabled(false);
                    new ErrorHandler(TokenOneTimePasswordFragment.this, textViewOtpErrorCode).handle(error);
                } else {
                    // Any error other than an authentication error goes to the shared progress
                    // helper instead of the OTP error view.
                    progressHelper.handleError(error);
                }
            }
        };
        // The password itself goes only to CertificateService. OtpVerifyListener receives the
        // encryption result together with the token service, the entered user ID and the callback.
        new CertificateService(tokenManager.context).encryptWithCertificate(otp, new OtpVerifyListener(tokenManager, userId, callback));
    }

    @OnClick({R.id.skip_for_now_btn})
    public void skipForNowButtonClick() {
        skipForNow();
    }

    @Override
    public final boolean allowsBackPress() {
        // Reloads the current navigation item, then returns true to allow the back press.
        baseActivity.reloadCurrentNavItem();
        return true;
    }

}
