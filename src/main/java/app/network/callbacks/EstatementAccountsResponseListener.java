/*
 * Converts the e-statement account list into transfer account models and hands them to the
 * accounts-loaded callback in response order.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.obtelio.mobile.bud.common.CommonHelper;
import com.obtelio.mobile.bud.estatements.ui.AccountsLoadedCallback;
import com.obtelio.mobile.volleyws.messages.estatements.EstatementAccountsGetResponse;
import com.obtelio.mobile.volleyws.messages.models.accounts.RBCTransferAccount;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class EstatementAccountsResponseListener implements Response.Listener {
    public final ContextService presenter;
    public final ContextService.AccountsListener callback;

    /**
     * The callback field is declared as ContextService.AccountsListener but is only ever set from
     * an AccountsLoadedCallback here, which is what makes the cast in onResponse hold.
     */
    public EstatementAccountsResponseListener(ContextService estatementsPresenter, AccountsLoadedCallback accountsCallback) {
        this.presenter = estatementsPresenter;
        this.callback = accountsCallback;
    }

    @Override
    public final void onResponse(Object object) {
        List<RBCTransferAccount> rbcAccounts = ((EstatementAccountsGetResponse) object).getAccountList();
        String requestName = this.presenter.requestName;
        String.format("Received EstatementAccountsGetResponse: %s", rbcAccounts);

        ArrayList transferAccounts = new ArrayList<>();
        // A null account list gives an empty list to the callback rather than skipping the call.
        if (rbcAccounts != null) {
            Iterator iterator = rbcAccounts.iterator();

            while (iterator.hasNext()) {
                RBCTransferAccount rbcAccount = (RBCTransferAccount) iterator.next();
                // Each account is converted by CommonHelper.toTransferAccountModel, one model per
                // account.
                transferAccounts.add(CommonHelper.toTransferAccountModel(rbcAccount));
            }
        }
        ((AccountsLoadedCallback)this.callback).onAccountsLoaded(transferAccounts);
    }
}
