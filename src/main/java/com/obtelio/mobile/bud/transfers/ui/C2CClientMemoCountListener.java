/*
 * Re-validates the client memo on each text change. On success it stores the memo as the transfer
 * notes; on failure it stores "" and sets clientMemoInvalid. It then re-evaluates the continue
 * button.
 */
package com.obtelio.mobile.bud.transfers.ui;

import com.obtelio.mobile.bud.common.EditTextCountView;
import app.root.StringUtils;

public final class C2CClientMemoCountListener implements EditTextCountView.ViewTextChangeCallback {
    public final C2CTransferFragment fragment;

    public C2CClientMemoCountListener(C2CTransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.obtelio.mobile.bud.common.EditTextCountView.ViewTextChangeCallback
    public final void onTextChanged() {
        // Both flags are true here, while the plain memo listener passes false and then true.
        if (!StringUtils.hasValidationError(this.fragment.clientMemo.getText().toString(), this.fragment.clientMemoError, this.fragment.getContext(), true, true)) {
            this.fragment.formState.transfer.setNotes(this.fragment.clientMemo.getText().toString());
            this.fragment.clientMemoInvalid = false;
        } else {
            // Both an invalid memo and an empty memo leave the notes as "", so clientMemoInvalid
            // is what tells the two cases apart.
            this.fragment.formState.transfer.setNotes("");
            this.fragment.clientMemoInvalid = true;
        }
        this.fragment.updateContinueButton();
    }
}
