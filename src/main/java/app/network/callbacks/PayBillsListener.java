/*
 * On a successful bill payment, stores the returned payment ID on the confirmation fragment's bill
 * data and then has the fragment show its success state.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.obtelio.mobile.volleyws.messages.movemoney.RBCPayBillsResponse;

import app.billpay.PayBillConfirmationFragment;

public final class PayBillsListener implements Response.Listener {
    public final ConfigurableTagService owner;
    public final ConfigurableTagService.TagMarker callback;

    /**
     * Takes the concrete PayBillCallback because onResponse casts the callback back to it to reach
     * its fragment.
     */
    public PayBillsListener(final ConfigurableTagService owner, final PayBillConfirmationFragment.PayBillCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(final Object response) {
        final String requestName = owner.requestName;
        final Object[] args = new Object[]{response};
        String.format("Success!: %s", args);
        final String paymentId = ((RBCPayBillsResponse) response).paymentId;
        final PayBillConfirmationFragment fragment = ((PayBillConfirmationFragment.PayBillCallback) callback).fragment;
        // Set first, so the fragment's bill data already holds the new ID when populateSuccess
        // runs.
        fragment.billPayData.paymentId = paymentId;
        fragment.populateSuccess();
    }

}
