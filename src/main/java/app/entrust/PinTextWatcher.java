/*
 * Watches the PIN field and asks the fragment to validate the PIN whenever an edit actually
 * changes the text.
 */
package app.entrust;

import android.text.Editable;
import android.text.TextWatcher;

import com.obtelio.mobile.bud.entrust.EntrustPinFragment;

public final class PinTextWatcher implements TextWatcher {
    public final EntrustPinFragment fragment;
    public String previousText;

    public PinTextWatcher(EntrustPinFragment owner) {
        this.fragment = owner;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // This snapshot is compared in onTextChanged, so an edit that leaves the text identical,
        // such as replacing a character with itself, skips validation.
        this.previousText = charSequence.toString();
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (this.previousText.equals(charSequence.toString())) {
            return;
        }
        int none = EntrustPinFragment.NONE;
        this.fragment.validatePin();
    }
}
