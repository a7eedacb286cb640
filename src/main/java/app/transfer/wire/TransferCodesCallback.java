/*
 * Each chain step keeps the object that created it as owner. Later steps therefore reach the
 * WireTransferState and the CodesListener by following owner references back to this callback.
 */
package app.transfer.wire;

import app.errors2.ServiceError;
import app.network.callbacks.TransferAccountsService;
import app.payments.pending.Frequency;

import com.obtelio.mobile.bud.transfers.ui.DominionTransferFragment;

import java.util.ArrayList;

/**
 * First step of the Dominion chain: stores the to-accounts result, then requests the wire-transfer
 * system codes. Errors go to the WireTransferState.CodesListener.
 */
public final class TransferCodesCallback implements TransferAccountsService.ToAccountsCallback {
    public final WireTransferState.CodesListener listener;
    public final WireTransferState owner;

    public TransferCodesCallback(WireTransferState wireTransferState, WireTransferState.CodesListener errorCallback) {
        this.owner = wireTransferState;
        this.listener = errorCallback;
    }

    @Override // app.network.callbacks.TransferAccountsService.ToAccountsCallback
    public final void onError(ServiceError serviceError) {
        this.listener.onError(serviceError);
    }

    @Override // app.network.callbacks.TransferAccountsService.ToAccountsCallback
    public final void onSuccess(ArrayList accounts) {
        WireTransferState wireTransferState = this.owner;
        wireTransferState.sourceAccounts = accounts;
        Frequency.CodeTable codeTable = Frequency.CodeTable.WIRE_TRANSFER_CODES;
        DominionSecurityCallback dominionSecurityCallback = new DominionSecurityCallback(this);
        wireTransferState.codesLoader.fetchSystemCodes(codeTable, dominionSecurityCallback);
    }
}
