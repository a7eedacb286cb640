/*
 * Receives the gateway routing answer and starts the matching sign-in call on the fragment's
 * authSessionService. When the answer says to route to the gateway, authorization runs first and
 * SignInRetryCallback signs in once it succeeds. Otherwise this class signs in directly: by
 * biometrics when skipChecks is set, and by password when it is not. Each sign-in result goes to a
 * LoginCallback built on the fragment, which reports through its spinner button and error text.
 */
package com.obtelio.mobile.bud.signin.bottomsheet;

import com.obtelio.mobile.bud.activities.PreAuthMainActivity;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.volleyws.messages.auth.RouteToAPIGatewayResponse;

import app.network.callbacks.AuthSessionService;

public final class RouteResponseCallback
        implements AuthSessionService.RouteListener {

    /**
     * All fields are set in the constructor and only read in onRoute; callbackFragment is used
     * only by the password-path LoginCallback.
     */
    public final SignInBottomSheetFragment fragment;
    public final SignInBottomSheetFragment callbackFragment;
    public final String alias;
    public final String userId;
    public final String password;
    public final Boolean rememberMe;
    public final boolean useBiometric;
    public final String sessionKey;
    public final boolean skipChecks;

    public RouteResponseCallback(SignInBottomSheetFragment fragment, SignInBottomSheetFragment callbackFragment, Boolean rememberMe,
                                 String alias, String userId, String password,
                                 String sessionKey, boolean useBiometric, boolean skipChecks) {
        this.fragment = fragment;
        this.alias = alias;
        this.userId = userId;
        this.password = password;
        this.rememberMe = rememberMe;
        this.useBiometric = useBiometric;
        this.sessionKey = sessionKey;
        this.skipChecks = skipChecks;
        this.callbackFragment = callbackFragment;
    }

    @Override
    public void onRoute(RouteToAPIGatewayResponse routeResult) {
        if (routeResult.isRouteToApiGateway()) {
            // SignInRetryCallback takes password before sessionKey and userId, and skipChecks
            // before useBiometric, so the arguments are reordered here rather than passed in field
            // order.
            fragment.authSessionService.authorize(new SignInRetryCallback(fragment, fragment, rememberMe, alias, password, sessionKey, userId, skipChecks, useBiometric));
        } else {
            // The route flag is already false in this branch, so skipChecks alone chooses the
            // biometric call. That call sends no password and gives its LoginCallback the stored
            // token for userId.
            if (routeResult.isRouteToApiGateway() || skipChecks) {
                fragment.authSessionService.signInWithBiometrics(alias, rememberMe, useBiometric,
                        fragment.pendingUi,
                        fragment.biometricManager.getIdentifiers(userId),
                        fragment.new LoginCallback(
                                fragment.spinnerButton,
                                fragment.txtError,
                                (PreAuthMainActivity) fragment.getActivity(),
                                alias, userId, useBiometric,
                                fragment.biometricManager.getToken(userId), fragment));
            } else {
                // On the password path the pending token is read from the activity returned by
                // requireActivity().
                fragment.authSessionService.signIn(alias, password, rememberMe, fragment.isBiometricSignIn(), sessionKey, fragment.pendingUi,
                        ((PreAuthMainActivity) fragment.requireActivity()).pendingToken,
                        fragment.biometricManager.getIdentifiers(userId),
                        fragment.new LoginCallback(
                                fragment.spinnerButton,
                                fragment.txtError,
                                (PreAuthMainActivity) fragment.getActivity(),
                                alias, useBiometric, callbackFragment));
            }
        }
    }
}
