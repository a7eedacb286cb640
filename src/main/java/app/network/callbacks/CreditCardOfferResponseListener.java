package app.network.callbacks;

import com.android.volley.Response;
import com.obtelio.mobile.bud.account.summary.AccountSummaryFragment;
import com.obtelio.mobile.volleyws.messages.alert.RBCCreditCardOfferResponse;

/**
 * Hands the credit card offers to the summary's callback, which stores the count, increments the
 * same pending counter and rebuilds the same adapter as the account summary listener.
 */
public final class CreditCardOfferResponseListener implements Response.Listener {
    public final PayeeRequestHandler.AccountDetailsCallback callback;

    public CreditCardOfferResponseListener(PayeeRequestHandler.AccountDetailsCallback creditCardOfferCallback) {
        this.callback = creditCardOfferCallback;

    }

    @Override
    public final void onResponse(Object object) {
        RBCCreditCardOfferResponse response = (RBCCreditCardOfferResponse) object;
        // The callback stores the offer count, increments the pending counter and rebuilds the
        // summary list.
        this.callback.onCreditCardOffers(response);
    }
}
