/*
 * Passes BiometricPrompt outcomes to the sign-in flow. Errors and rejected matches become an
 * AccountStatus given to handleAuthResult. A success first stores the prompt's CryptoObject on the
 * shared BiometricKeyManager and then calls startSignIn.
 */
package app.biometrics.signin;

import androidx.biometric.BiometricPrompt;

import app.biometrics.AccountStatus;

import com.obtelio.mobile.bud.signin.bottomsheet.SignInCallback;

public final class AuthCallback extends BiometricPrompt.AuthenticationCallback {
    public final BiometricKeyManager manager;
    public final AuthResultListener callback;

    public AuthCallback(BiometricKeyManager manager, SignInCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onAuthenticationError(final int errorCode, final CharSequence errString) {
        AccountStatus status = AccountStatus.UNKNOWN;
        // Only BiometricPrompt's permanent lockout (9) and temporary lockout (7) get a specific
        // status; cancellations and every other error report UNKNOWN.
        if (errorCode == 9) {
            status = AccountStatus.HARD_OFF_ERROR_LOCKOUT_PERMANENT;
        } else if (errorCode == 7) {
            status = AccountStatus.HARD_OFF_ERROR_LOCKOUT;
        }
        ((SignInCallback) this.callback).handleAuthResult(status);
    }

    @Override
    public final void onAuthenticationFailed() {
        ((SignInCallback) this.callback).handleAuthResult(AccountStatus.UNRECOGNIZED_MATCH);
    }

    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        BiometricKeyManager manager = this.manager;
        // Set before startSignIn, so code holding the shared manager can read the authenticated
        // CryptoObject once sign-in starts.
        manager.authResult = result.getCryptoObject();
        ((SignInCallback) this.callback).startSignIn();
    }
}
