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
            fragment.setSubmitting(Boolean.FALSE);
            fragment.getBinding().setLoading(false);
            fragment.showDuplicateTransferDialog();
        } else {
            // Retry action handed to the error display
            androidx.navigation.i_2 retryAction = new androidx.navigation.i_2();
            retryAction.d = fragment;
            retryAction.b = fragment.transferRequest;
            retryAction.c = fragment.transferData;
            fragment.showError(serviceError, retryAction);
        }
    }
}
