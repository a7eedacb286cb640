package watchers;

import android.text.Editable;
import android.text.TextWatcher;

import com.obtelio.mobile.bud.transfers.ui.C2CTransferFragment;

import app.transfer.model.TransferDraft;
import app.util.NullableStrings;

/**
 * Copies the number of payments typed in the C2C transfer form into the draft. Empty text counts
 * as zero payments. The draft is marked dirty only when the count really changes, so writing the
 * same value back while refreshing the form does not dirty it.
 */
public final class PaymentCountWatcher implements TextWatcher {
    public final C2CTransferFragment fragment;

    public PaymentCountWatcher(C2CTransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Only the final text matters.
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the final text matters.
    }

    @Override
    public void afterTextChanged(Editable s) {
        TransferDraft transfer = fragment.formState.transfer;
        int payments = NullableStrings.isNullOrEmpty(s.toString()) ? 0 : Integer.parseInt(s.toString());
        if (payments != transfer.repeatCount) {
            transfer.repeatCount = payments;
            transfer.dirty = true;
        }
        fragment.updateContinueButton();
    }
}
