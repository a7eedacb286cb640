/*
 * Enables the PIN entry holder's submit button only while that holder's token input holds exactly
 * four characters, checking again on every text change.
 */
package com.obtelio.mobile.bud.entrust;

import android.text.Editable;
import android.text.TextWatcher;

final public class PinLengthWatcher implements TextWatcher {

    public final TokenIdentityAdapter.PinEntryViewHolder dialog;

    public PinLengthWatcher(TokenIdentityAdapter.PinEntryViewHolder dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    /**
     * Reads the holder's input field rather than charSequence, so the check uses the field's full
     * current text; 3 or 5 characters disable the button.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Check proper PIN length and enable button if yes
        if (dialog.tokenInput.getText().length() == 4) {
            dialog.submitButton.setEnabled(true);
        } else {
            dialog.submitButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
