/*
 * Receives the default device name from the token service and writes it into the change-PIN
 * device-name field.
 */
package com.obtelio.mobile.bud.entrust;

import com.obtelio.mobile.volleyws.messages.entrust.GetTwoFactorDefaultName;

import app.network.callbacks.EntrustTokenService;

public final class DefaultDeviceNameCallback implements EntrustTokenService.DeviceNameCallback {
    public final ChangePinFragment fragment;
    public final String requestMethod;

    public DefaultDeviceNameCallback(ChangePinFragment changePinFragment) {
        this.fragment = changePinFragment;
        // requestMethod is set only here, so the GET check in onSuccess passes on every success.
        this.requestMethod = "GET";
    }

    @Override
    public void onSuccess(GetTwoFactorDefaultName getTwoFactorDefaultName) {
        if (this.requestMethod.equalsIgnoreCase("GET")) {
            this.fragment.editTextDeviceName.setText(getTwoFactorDefaultName.getResult());
        }
    }

    @Override
    public void onError() {
        // Failure is only printed to standard output, and the device-name field is left unchanged.
        System.out.print("### ### setDefaultDeviceName onFailure");
    }
}
