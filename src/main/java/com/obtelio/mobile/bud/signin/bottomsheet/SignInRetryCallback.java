/*
 * Continues a sign-in after the gateway authorization started by RouteResponseCallback finishes.
 * On success it makes the same choice as the direct path: biometric sign-in when skipChecks is
 * set, password sign-in otherwise, each reporting to a LoginCallback. On failure it takes the
 * sheet out of its loading state and passes the error to the fragment's progressHelper.
 */
package com.obtelio.mobile.bud.signin.bottomsheet;

import android.view.View;

import com.obtelio.mobile.bud.activities.PreAuthMainActivity;
import com.obtelio.mobile.bud.common.BaseFragment;

import app.errors2.ServiceError;
import app.network.callbacks.AuthSessionService;

public final class SignInRetryCallback
        implements AuthSessionService.AuthorizeListener {

    /**
     * Values are fixed at construction and read only by onSuccess; onError uses just the fragment.
     */
    public final SignInBottomSheetFragment fragment;
    public final SignInBottomSheetFragment callbackFragment;
    public final boolean skipChecks;
    public final String alias;
    public final String userId;
    public final String password;
    public final Boolean rememberMe;
    public final boolean useBiometric;
    public final String sessionKey;

    public SignInRetryCallback(SignInBottomSheetFragment fragment, SignInBottomSheetFragment callbackFragment, Boolean rememberMe, String alias, String password,
                               String sessionKey, String userId, boolean skipChecks, boolean useBiometric) {
        this.fragment = fragment;
        this.skipChecks = skipChecks;
        this.alias = alias;
        this.password = password;
        this.rememberMe = rememberMe;
        this.useBiometric = useBiometric;
        this.sessionKey = sessionKey;
        this.userId = userId;
        this.callbackFragment = callbackFragment;
    }

    @Override
    public void onSuccess() {
        // The biometric call does not use password or sessionKey; it sends the identifiers and
        // token stored for userId instead.
        if (skipChecks) {
            fragment.authSessionService.signInWithBiometrics(alias, rememberMe, useBiometric, fragment.pendingUi,
                    fragment.biometricManager.getIdentifiers(userId),
                    fragment.new LoginCallback(fragment.spinnerButton, fragment.txtError,
                            (PreAuthMainActivity) fragment.getActivity(), alias, userId, useBiometric,
                            fragment.biometricManager.getToken(userId), fragment));
        } else {
            // When getActivity() returns null, an empty token is sent instead of reading the activity.
            String preAuthToken = fragment.getActivity() != null ?
                    ((PreAuthMainActivity) fragment.requireActivity()).pendingToken : "";
            // Unlike the biometric call, the LoginCallback here gets callbackFragment and no
            // stored token.
            fragment.authSessionService.signIn(alias, password,
                    rememberMe, useBiometric, sessionKey,fragment.pendingUi, preAuthToken,
                    fragment.biometricManager.getIdentifiers(userId),
                    fragment.new LoginCallback(
                            fragment.spinnerButton, fragment.txtError,
                            (PreAuthMainActivity) fragment.getActivity(), alias, useBiometric, callbackFragment));
        }
    }

    @Override
    public void onError(ServiceError error) {
        // Loading is turned off and the blocking overlay hidden before the error is passed on, so
        // the sheet can be used again for another attempt.
        fragment.setLoading(false, fragment.spinnerButton);
        fragment.uiBlockerView.setVisibility(View.GONE);
        fragment.progressHelper.handleError(error);
    }
}
