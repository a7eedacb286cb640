/*
 * Completes a PIN change once the token service reports success. submitPin stores the identity
 * with the new PIN and trimmed device name, generates a one-time password from it and sends the
 * digits for validation. The result goes to a LoginCallback that reports into the enter-PIN error
 * view. If generation fails, showErrorDialog releases the UI and offers a dialog whose action runs
 * a RetryPinRunnable.
 */
package com.obtelio.mobile.bud.entrust;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.CommonHelper;

import app.crypto.CryptoException;
import app.dialogs.DialogFactory;
import app.entrust.IdentityStore;
import app.network.callbacks.AuthSessionService;
import app.network.callbacks.EntrustTokenService;
import account.details.Utils2;

public final class PinChangeCallback implements EntrustTokenService.TokenEmptyCallback {
    public final ChangePinFragment fragment;
    public final String userId;

    public PinChangeCallback(ChangePinFragment changePinFragment, String userId) {
        this.fragment = changePinFragment;
        this.userId = userId;
    }

    @Override
    public void submitPin() {
        IdentityStore.currentIdentity.registrationCode = null;
        // The identity must be saved and assigned to pinHelper before generateOtp runs, since the
        // OTP is taken from pinHelper.identity.
        IdentityStore.saveIdentity(this.fragment.getContext(), this.fragment.userName, this.fragment.newPassword.getText().toString(), this.fragment.editTextDeviceName.getText().toString().trim());
        this.fragment.pinHelper.identity = IdentityStore.currentIdentity;
        // Zero-filled fallback sized to the OTP length, kept if generation fails
        String otp = "";
        for (int i = 0; i < this.fragment.pinHelper.identity.otpLength; i++) {
            otp = Utils2.concat(otp, "0");
        }
        try {
            // If OTP generation throws CryptoException, nothing is submitted and the retry
            // dialog is shown instead.
            otp = this.fragment.pinHelper.identity.generateOtp();
        } catch (CryptoException e) {
            showErrorDialog();
            return;
        } finally {
            CommonHelper.insertSeparators('-', otp, this.fragment.pinHelper.identity.otpLength / 2);
        }
        // Strips every non-digit, so a formatted value such as "1234-5678" is sent as "12345678".
        String otpDigits = otp.replaceAll("\\D", "");
        AuthSessionService authSessionService = new AuthSessionService(this.fragment.getContext());
        ChangePinFragment changePinFragment = this.fragment;
        // Validation errors are reported into errorMessageEnterPIN through the LoginCallback, not
        // into the device-name error view.
        authSessionService.validateToken(otpDigits, false, changePinFragment.userName, this.userId, changePinFragment.showCongratulations, changePinFragment.new LoginCallback(changePinFragment.spinnerButton, changePinFragment.errorMessageEnterPIN, changePinFragment.preAuthActivity, changePinFragment.userName));
    }

    @Override
    public void showErrorDialog() {
        int i = ChangePinFragment.DEFAULT_PIN_MODE;
        // Re-enables the UI and stops the spinner, but leaves the button disabled before the
        // dialog is shown.
        this.fragment.setUiBlocked(false);
        this.fragment.spinnerButton.setLoading(false);
        this.fragment.spinnerButton.setEnabled(false);
        DialogFactory.showTouchAwareDialog(this.fragment.getActivity(), this.fragment.getString(R.string.something_went_wrong_title), this.fragment.getString(R.string.something_went_wrong_message), new RetryPinRunnable(this), null, this.fragment.getString(R.string.skip_for_now), this.fragment.getString(R.string.try_again), "").show();
    }
}
