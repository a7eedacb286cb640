package app.network.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.billpay.PayBillConfirmationFragment;
import app.errors2.ErrorKind;
import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;

public final class TransferErrorListener implements Response.ErrorListener {
    public final ConfigurableTagService owner;
    public final ConfigurableTagService.TagMarker callback;

    public TransferErrorListener(ConfigurableTagService owner, PayBillConfirmationFragment.PayBillCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ServiceError serviceError = ((ServiceErrorMapper) owner.errorParser).mapVolleyError(error);
        String.format("Error submitting request to transfer funds: %s", error);

        PayBillConfirmationFragment.PayBillCallback submitCallback = (PayBillConfirmationFragment.PayBillCallback) callback;
        boolean duplicate = ErrorKind.TRANSFER_DUPLICATION_ERROR.equals(serviceError.category);
        PayBillConfirmationFragment fragment = submitCallback.fragment;
        if (duplicate) {
            // The payment stays on the confirmation screen: the spinner stops and the duplicate
            // warning is shown in a dialog, so the user may cancel or submit again.
            fragment.setLoading(Boolean.FALSE, fragment.getMiddleButton());
            fragment.progressHelper.handleError(serviceError);
        } else {
            // Other failures go through the confirmation screen's result handling; a challenge
            // has no step of its own for bill payments and is shown like any other error.
            fragment.handleResult(serviceError, challenge -> {
                fragment.setLoading(Boolean.FALSE, fragment.getMiddleButton());
                fragment.progressHelper.handleError(challenge);
            });
        }
    }
}
