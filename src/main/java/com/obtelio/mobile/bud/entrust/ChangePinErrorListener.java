/*
 * Handles a failed token activation for the change-PIN screen: it releases the UI, stops and
 * disables the spinner button, then routes the error by its type.
 */
package com.obtelio.mobile.bud.entrust;

import app.errors2.AuthenticationError;
import app.errors2.ServiceError;
import app.errors2.ErrorHandler;
import app.network.callbacks.EntrustTokenService;

public final class ChangePinErrorListener implements EntrustTokenService.TokenActivateCallback {
    public final ChangePinFragment fragment;

    public ChangePinErrorListener(ChangePinFragment changePinFragment) {
        this.fragment = changePinFragment;
    }

    @Override
    public void onError(ServiceError error) {
        int i = ChangePinFragment.DEFAULT_PIN_MODE;
        this.fragment.setUiBlocked(false);
        this.fragment.spinnerButton.setLoading(false);
        this.fragment.spinnerButton.setEnabled(false);
        // Authentication errors go to an ErrorHandler bound to the device-name error view, and
        // every other ServiceError goes to the fragment's progress helper.
        if (error instanceof AuthenticationError) {
            new ErrorHandler(this.fragment, this.fragment.textViewDeviceNameError).handle(error);
        } else {
            this.fragment.progressHelper.handleError(error);
        }
    }
}
