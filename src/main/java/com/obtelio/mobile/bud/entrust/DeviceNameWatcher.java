/*
 * Keeps the change-PIN device-name field in step with the form. Typing clears any shown name
 * error, and each finished edit re-evaluates whether the form can be submitted.
 */
package com.obtelio.mobile.bud.entrust;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public final class DeviceNameWatcher implements TextWatcher {
    public final ChangePinFragment fragment;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public DeviceNameWatcher(ChangePinFragment changePinFragment) {
        this.fragment = changePinFragment;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // A visible error has its text emptied and is set to GONE.
        if (this.fragment.textViewDeviceNameError.getVisibility() == View.VISIBLE) {
            this.fragment.textViewDeviceNameError.setText("");
            this.fragment.textViewDeviceNameError.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        int i = ChangePinFragment.DEFAULT_PIN_MODE;
        // Runs after every edit, including ones that empty the field, so the submit state is
        // recomputed from the text after the change.
        this.fragment.updateSubmitState();
    }
}
