/*
 * Screen where the user enters a security code for a contact. onCreate takes the contact id from
 * the "contactID" argument and asks for the SMS receive permission. onViewCreated creates the
 * ContactDetailsManager and enables continue only once the code has at least six characters.
 * Continue encrypts the code through CertificateService, with an OtpVerificationCallback built
 * from the manager, contact id and result callback; success moves to the alerts screen. Resend
 * calls resendEmailVerification on the same manager, and skip goes straight to the alerts screen.
 */
package com.obtelio.mobile.bud.notifications;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;

import app.annotation.LayoutRes;
import app.errors2.AuthenticationError;
import app.errors2.ServiceError;
import app.errors2.ErrorHandler;
import app.network.callbacks.CertificateService;
import app.network.callbacks.ContactDetailsManager;
import app.network.callbacks.OtpVerificationCallback;

@LayoutRes(R.layout.fragment_security_code)
public class SecurityCodeFragment extends BaseFragment {
    public static final int NO_REQUEST_CODE = 0;


    @BindView(R.id.continue_btn)
    SpinnerButton spinnerButtonContinue;
    @BindView(R.id.button_resend_code)
    Button buttonResendOTP;
    @BindView(R.id.otp_message)
    TextView textViewResendOTPClicked;
    @BindView(R.id.security_code)
    EditText editTextSecurityCode;
    @BindView(R.id.otp_length_valid)
    ImageView imageViewOtpTick;
    @BindView(R.id.otp_error_code)
    TextView textViewOtpErrorCode;
    @BindView(R.id.auto_fill_code)
    LinearLayout linearLayoutAutoFillCode;

    public int contactId;
    /**
     * Created in onViewCreated, so the click handlers rely on the view having been created first.
     */
    public ContactDetailsManager otpService;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitleText(getString(R.string.otp_title));

        if (getArguments()!= null) {
            contactId = getArguments().getInt("contactID");
        }

        // RECEIVE_SMS is requested only when it is not yet granted; the request goes through
        // baseActivity with request code 1, so the result arrives there with that code.
        if(ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
            String[] permission = {Manifest.permission.RECEIVE_SMS};
            ActivityCompat.requestPermissions(baseActivity, permission, 1);
        }
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        otpService = new ContactDetailsManager(this.getContext());

        // Continue starts disabled; the watcher below is the only place in this class that enables
        // it.
        spinnerButtonContinue.setEnabled(false);
        editTextSecurityCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit hides a previous verification error.
                textViewOtpErrorCode.setVisibility(View.GONE);

                // This is a length check only: "12345" keeps continue disabled, while "123456" or
                // anything longer enables it. The auto-fill hint is hidden once the length is
                // reached and is not shown again here.
                if (editable.toString().length() >= 6) {
                    spinnerButtonContinue.setEnabled(true);
                    linearLayoutAutoFillCode.setVisibility(View.GONE);

                } else {
                    spinnerButtonContinue.setEnabled(false);
                }
            }
        });
    }

    @OnClick(R.id.button_resend_code)
    public void onButtonResendClick() {
        // Both outcomes unblock the UI and stop the continue spinner; on success the resend button
        // is relabelled and dimmed to alpha 0.5.
        otpService.resendEmailVerification(contactId, new ContactDetailsManager.VerifyEmailCallback() {
            @Override
            public void onSuccess() {
                setUiBlocked(false);
                spinnerButtonContinue.setLoading(false);
                buttonResendOTP.setText(getString(R.string.resend_code_text));
                buttonResendOTP.setBackgroundColor(getContext().getColor(R.color.deactive_resend_link));
                buttonResendOTP.setAlpha(0.5f);
                textViewResendOTPClicked.setText(getString(R.string.otp_notes_usage_two));
            }

            @Override
            public void onError(ServiceError error) {
                setUiBlocked(false);
                spinnerButtonContinue.setLoading(false);
                progressHelper.showError(error);
            }
        });
    }

    @OnClick(R.id.button_skip_for_now)
    public void onButtonSkipForNowClick() {
        // Skipping leaves the code unverified and opens the same screen as a successful check.
        navigateTo(AlertsNotificationFragment.newInstance(), true);
    }

    @OnClick(R.id.continue_btn)
    public void onContinueButtonClicked() {
        String code = editTextSecurityCode.getText().toString();
        ContactDetailsManager.SignInCallback callback = new ContactDetailsManager.SignInCallback() {
            @Override
            public void onSuccess() {
                setUiBlocked(false);
                spinnerButtonContinue.setLoading(false);
                navigateTo(AlertsNotificationFragment.newInstance(), true);
            }

            @Override
            public void onError(ServiceError error) {
                setUiBlocked(false);
                spinnerButtonContinue.setLoading(false);
                // After a failed check, continue stays disabled until the user edits the code
                // again, which re-runs the watcher.
                spinnerButtonContinue.setEnabled(false);

                // Authentication errors are shown inline in the code error text view; other errors
                // go through the shared progress helper.
                if (error instanceof AuthenticationError) {
                    new ErrorHandler(SecurityCodeFragment.this, textViewOtpErrorCode).handle(error);
                } else {
                    progressHelper.showError(error);
                }
            }
        };
        // The certificate service uses the manager's context, and the OtpVerificationCallback
        // holds the manager, the contact id and the callback above.
        new CertificateService(otpService.context).encryptWithCertificate(code, new OtpVerificationCallback(otpService, contactId, callback));
    }


    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }


}
