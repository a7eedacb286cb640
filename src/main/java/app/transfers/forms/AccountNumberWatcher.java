/*
 * Copies the recipient account number typed into a field into the fragment's transfer draft, then
 * refreshes the continue button. A value that passes StringUtils.hasValidationError against the
 * account number error view is stored; any other value resets the draft's account to "". In
 * addition, onTextChanged hands every raw change to the fragment's validateAccountNumber.
 */
package app.transfers.forms;

import android.text.Editable;
import android.text.TextWatcher;

import com.obtelio.mobile.bud.transfers.ui.C2CTransferFragment;

import app.transfer.model.TransferDraft;
import app.util.NullableStrings;
import app.root.StringUtils;

public final class AccountNumberWatcher implements TextWatcher {
    public final C2CTransferFragment fragment;

    public AccountNumberWatcher(C2CTransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String text = NullableStrings.isNullOrEmpty(editable.toString()) ? "" : editable.toString();
        C2CTransferFragment fragment = this.fragment;
        // Only text without a validation error reaches the draft, so the continue logic sees an
        // empty account while the input is invalid.
        if (!StringUtils.hasValidationError(text, fragment.account_number_error_text, fragment.getContext(), false, false)) {
            TransferDraft transferDraft = fragment.formState.transfer;
            transferDraft.setRecipientAccount(!NullableStrings.isNullOrEmpty(editable.toString()) ? editable.toString() : "");
        } else {
            fragment.formState.transfer.setRecipientAccount("");
        }
        fragment.updateContinueButton();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // For a single edit, TextWatcher calls onTextChanged before afterTextChanged, so
        // validateAccountNumber sees the new text before the draft is updated.
        C2CTransferFragment fragment = this.fragment;
        fragment.validateAccountNumber(charSequence);
    }
}
