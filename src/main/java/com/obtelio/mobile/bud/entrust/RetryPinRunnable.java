package com.obtelio.mobile.bud.entrust;

import app.dialogs.ActionCallback;

/**
 * Dialog action ("skip for now") that skips the one-time password set-up. A fresh LoginCallback sends errors to the device-name
 * error view again.
 */
public final class RetryPinRunnable implements ActionCallback {
    public final PinChangeCallback callback;

    public RetryPinRunnable(PinChangeCallback pinChangeCallback) {
        this.callback = pinChangeCallback;
    }

    @Override
    public void run() {
        ChangePinFragment changePinFragment = this.callback.fragment;
        changePinFragment.pinService.skipOtp(changePinFragment.new LoginCallback(changePinFragment.spinnerButton, changePinFragment.textViewDeviceNameError, changePinFragment.preAuthActivity, changePinFragment.userName));
    }
}
