/*
 * Handles the outcome of an authorize request from AuthSessionService for SignInSectionFragment.
 * Success does nothing here, while an error clears loading on btnSignin and passes the error to
 * progressHelper.
 */
package com.obtelio.mobile.bud.signin;

import app.errors2.ServiceError;
import app.network.callbacks.AuthSessionService;

public final class SignInSectionCallback implements AuthSessionService.AuthorizeListener {
    public final SignInSectionFragment fragment;

    public SignInSectionCallback(SignInSectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onError(ServiceError error) {
        SignInSectionFragment fragment = this.fragment;
        fragment.setLoading(Boolean.FALSE, fragment.btnSignin);
        fragment.progressHelper.handleError(error);
    }
}
