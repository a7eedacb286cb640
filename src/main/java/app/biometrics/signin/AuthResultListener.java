package app.biometrics.signin;

import app.biometrics.AccountStatus;

/**
 * Receives the outcome of a biometric sign-in prompt: either a status to report or the go-ahead
 * to start signing in.
 */
public interface AuthResultListener {
    void handleAuthResult(AccountStatus status);

    void startSignIn();
}
