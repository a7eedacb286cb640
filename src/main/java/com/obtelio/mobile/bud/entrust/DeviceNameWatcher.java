package com.obtelio.mobile.bud.entrust;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Any device-name edit clears a shown error and refreshes submit state.
 */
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
        // 0 is View.VISIBLE. The error text is emptied and the view set to GONE (8).
        if (this.fragment.textViewDeviceNameError.getVisibility() == 0) {
            this.fragment.textViewDeviceNameError.setText("");
            this.fragment.textViewDeviceNameError.setVisibility(8);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        int i = ChangePinFragment.DEFAULT_PIN_MODE;
        // The submit state is refreshed after the edit is applied to the text.
        this.fragment.updateSubmitState();
    }
}
