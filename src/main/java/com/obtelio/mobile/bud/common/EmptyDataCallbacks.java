/*
 * A SessionListener whose onError and onSuccess do nothing, usable wherever a listener is required
 * but the result is ignored.
 */
package com.obtelio.mobile.bud.common;

import app.auth.entitlement.SignInState;
import app.errors2.ServiceError;
import app.network.callbacks.AuthSessionService;

public final class EmptyDataCallbacks implements AuthSessionService.SessionListener {
    @Override
    public void onError(ServiceError error) {
    }

    @Override
    public void onSuccess(SignInState signInState) {
    }
}
