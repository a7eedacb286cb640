/*
 * Sits between Volley and a pending stop-payment callback. The response's record is converted to a
 * ChequeTransfer by the service that created this listener and delivered through
 * onStopPaymentSelected. The callback is accepted as a PendingStopPaymentCallback but held under
 * the service's PaymentCallback type.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.obtelio.mobile.volleyws.messages.stoppayments.PendingStopPaymentData;
import com.obtelio.mobile.volleyws.messages.stoppayments.PendingStopPaymentsGetResponse;
import com.obtelio.mobile.bud.pendingtransfers.ui.PendingStopPaymentCallback;
import app.payments.pending.ChequeTransfer;

/**
 * Converts the single stop payment transfer in the response through the owning service and reports
 * it to the callback.
 */
public final class StopPaymentResponseListener implements Response.Listener<PendingStopPaymentsGetResponse> {

  public final PaymentRequest                 stopPaymentService;
  public final PaymentRequest.PaymentCallback callback;

  public StopPaymentResponseListener(final PaymentRequest stopPaymentService, PendingStopPaymentCallback callback) {
    this.stopPaymentService = stopPaymentService;
    this.callback = callback;
  }

  @Override
  public void onResponse(final PendingStopPaymentsGetResponse result) {
    // result is read without a null check. A missing record is handed to transform as null.
    final PendingStopPaymentData stopPaymentTransfer = result.getStopPaymentTransfer();

    final ChequeTransfer transfer = stopPaymentService.transform(stopPaymentTransfer);
    callback.onStopPaymentSelected(transfer);

  }

}
