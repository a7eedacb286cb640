package com.obtelio.mobile.bud.entrust;

import app.dialogs.ActionCallback;

/**
 * Dialog action that re-runs the PIN service. A fresh LoginCallback sends errors to the device-name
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
        changePinFragment.pinService.execute(changePinFragment.new LoginCallback(changePinFragment.spinnerButton, changePinFragment.textViewDeviceNameError, changePinFragment.preAuthActivity, changePinFragment.userName));
    }
}
