/*
 * Stores a whole number typed into a field as the draft's repeatCount, then refreshes the continue
 * button. Empty text counts as 0. The draft is marked dirty only when the number actually changes.
 */
package app.transfers.forms;

import android.text.Editable;
import android.text.TextWatcher;

import com.obtelio.mobile.bud.transfers.ui.C2CTransferFragment;

import app.transfer.model.TransferDraft;
import app.util.NullableStrings;

public final class AmountWatcher implements TextWatcher {
    public final C2CTransferFragment fragment;

    public AmountWatcher(C2CTransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        TransferDraft transferDraft = fragment.formState.transfer;
        int count = 0;
        if (!NullableStrings.isNullOrEmpty(editable.toString())) {
            // Integer.parseInt throws NumberFormatException for text that is not a plain integer,
            // such as "2a" or "1.5", so the field must supply digits only; "007" parses to 7.
            count = Integer.parseInt(editable.toString());
        }
        // The comparison keeps dirty unchanged when an edit yields the same number, for example
        // when "3" is changed to "03".
        if (transferDraft.repeatCount != count) {
            transferDraft.repeatCount = count;
            transferDraft.dirty = true;
        }
        fragment.updateContinueButton();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
