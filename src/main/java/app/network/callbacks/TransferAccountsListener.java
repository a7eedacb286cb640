/*
 * Volley success listener for the transfer-accounts reply. It picks how to deliver the result by
 * the callback's runtime type. A payee callback gets a SignInEventHandler that holds both the to
 * and from account lists. The to, from and own account callbacks each get a single list mapped by
 * TransferAccountsService.mapAccounts.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.obtelio.mobile.volleyws.messages.transferaccounts.GetTransferAccountsResponse;
import app.session.SignInEventHandler;
import com.obtelio.mobile.bud.common.CommonHelper;

import java.util.ArrayList;

public final class TransferAccountsListener implements Response.Listener<GetTransferAccountsResponse> {
    public final TransferAccountsService owner;
    public final TransferAccountsService.TransferAccountsCallback callback;
    /**
     * Always false, since the constructor sets nothing else, so each list branch below maps the
     * from-account list.
     */
    public final boolean useToAccounts;

    public TransferAccountsListener(TransferAccountsService transferAccountsService, TransferAccountsService.TransferAccountsCallback transferAccountsCallback) {
        this.owner = transferAccountsService;
        this.callback = transferAccountsCallback;
        this.useToAccounts = false;
    }

    @Override
    public void onResponse(GetTransferAccountsResponse result) {
        // Types are tested in this order, and the first match wins; a callback of none of these
        // types receives nothing.
        if (callback instanceof TransferAccountsService.PayeeResultCallback) {
            TransferAccountsService.PayeeResultCallback callback = (TransferAccountsService.PayeeResultCallback) TransferAccountsListener.this.callback;
            owner.getClass();
            SignInEventHandler handler = new SignInEventHandler(3);

            // A null result still calls onPayee, but with a handler whose account fields were not
            // set here.
            if (result != null) {
                // The to-account list goes in payload and the from-account list in target.
                handler.payload = CommonHelper.toTransferAccountModels(result.getToAccountList());
                handler.target = CommonHelper.toTransferAccountModels(result.getFromAccountList());
            }

            callback.onPayee(handler);
        } else if (callback instanceof TransferAccountsService.ToAccountsCallback) {
            // Unlike the payee branch, there is no null check, so a null result throws
            // NullPointerException here and in the two branches below.
            ArrayList accounts = TransferAccountsService.mapAccounts(owner, useToAccounts ? result.getToAccountList() : result.getFromAccountList());
            ((TransferAccountsService.ToAccountsCallback) callback).onSuccess(accounts);
        } else if (callback instanceof TransferAccountsService.FromAccountsCallback) {
            ArrayList accounts = TransferAccountsService.mapAccounts(owner, useToAccounts ? result.getToAccountList() : result.getFromAccountList());
            ((TransferAccountsService.FromAccountsCallback) callback).onSuccess(accounts);
        } else if (callback instanceof TransferAccountsService.OwnAccountsCallback) {
            ArrayList accounts = TransferAccountsService.mapAccounts(owner, useToAccounts ? result.getToAccountList() : result.getFromAccountList());
            ((TransferAccountsService.OwnAccountsCallback) callback).onSuccess(accounts);
        }
    }
}
