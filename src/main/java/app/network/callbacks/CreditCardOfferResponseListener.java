package app.network.callbacks;

import com.android.volley.Response;
import com.obtelio.mobile.bud.account.summary.AccountSummaryFragment;
import com.obtelio.mobile.bud.account.summary.AccountSummaryFragment$CreditCardOfferCallback;
import com.obtelio.mobile.volleyws.messages.alert.RBCCreditCardOfferResponse;

/**
 * Stores the offer count on the fragment. It then increments the same pending counter and rebuilds
 * the same adapter as the account summary listener.
 */
public final class CreditCardOfferResponseListener implements Response.Listener {
    public final CreditCardOfferService.OfferCallback callback;

    public CreditCardOfferResponseListener(AccountSummaryFragment$CreditCardOfferCallback creditCardOfferCallback) {
        this.callback = creditCardOfferCallback;

    }

    @Override
    public final void onResponse(Object object) {
        RBCCreditCardOfferResponse response = (RBCCreditCardOfferResponse) object;
        // The offer count is taken from the response's id field.
        int cardOffers = response.id;
        AccountSummaryFragment fragment = ((AccountSummaryFragment$CreditCardOfferCallback)this.callback).fragment;
        // Set before the counter increments, so the rebuild sees the new count.
        fragment.creditCardOfferCount = cardOffers;
        fragment.pendingRequestCount.incrementAndGet();
        fragment.rebuildAdapter();
    }
}
