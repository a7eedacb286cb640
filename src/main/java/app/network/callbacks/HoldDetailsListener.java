/*
 * Volley success listener for the hold-details reply: it takes the account hold list from the
 * response and hands it to the HoldDetailsResultHandler given at construction.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.obtelio.mobile.volleyws.messages.accounts.RBCHoldDetailsResponse;
import com.obtelio.mobile.volleyws.messages.models.accounts.AccountHoldDetail;
import com.obtelio.mobile.bud.account.details.banking.HoldDetailsResultHandler;

import java.util.List;

public final class HoldDetailsListener implements Response.Listener<RBCHoldDetailsResponse> {

    /**
     * Typed as AccountDetailsCallback, but the constructor only accepts a
     * HoldDetailsResultHandler, so the cast in onResponse holds for every instance.
     */
    public final AccountDetailsService.AccountDetailsCallback callback;

    public HoldDetailsListener(HoldDetailsResultHandler callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onResponse(final RBCHoldDetailsResponse rbcHoldDetailsResponse) {
        List<AccountHoldDetail> accountHoldDetailList = rbcHoldDetailsResponse.getAccountHoldDetailList();
        ((HoldDetailsResultHandler) callback).onHoldDetailsLoaded(accountHoldDetailList);
    }
}
