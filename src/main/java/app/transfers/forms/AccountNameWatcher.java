/*
 * Copies the recipient name typed into a field into the fragment's transfer draft, then refreshes
 * the continue button. After each edit the text is checked with StringUtils.hasValidationError
 * against the fragment's name error view. Text that passes is stored. Text that fails clears the
 * stored name to "", so the draft does not keep a rejected value.
 */
package app.transfers.forms;

import android.text.Editable;
import android.text.TextWatcher;

import com.obtelio.mobile.bud.transfers.ui.C2CTransferFragment;

import app.transfer.model.TransferDraft;
import app.util.NullableStrings;
import app.root.StringUtils;

public final class AccountNameWatcher implements TextWatcher {
    public final C2CTransferFragment fragment;

    public AccountNameWatcher(C2CTransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Null or empty text becomes "" before validation, so the check receives a non-null
        // string.
        String text = NullableStrings.isNullOrEmpty(editable.toString()) ? "" : editable.toString();
        C2CTransferFragment fragment = this.fragment;
        if (!StringUtils.hasValidationError(text, fragment.account_name_error_text, fragment.getContext(), false, false)) {
            TransferDraft transferDraft = fragment.formState.transfer;
            transferDraft.setRecipientName(!NullableStrings.isNullOrEmpty(editable.toString()) ? editable.toString() : "");
        } else {
            fragment.formState.transfer.setRecipientName("");
        }
        // This runs in both branches, so the button state follows the draft after every edit,
        // including an edit that cleared the name.
        fragment.updateContinueButton();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
