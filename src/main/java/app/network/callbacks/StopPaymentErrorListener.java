/*
 * Maps a Volley failure for a stop-payment request through the owning PaymentRequest's error
 * mapper and passes the ServiceError to callback.onError. Every error is passed on, whatever its
 * status code.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;
import com.obtelio.mobile.bud.pendingtransfers.ui.PendingStopPaymentCallback;

public final class StopPaymentErrorListener implements Response.ErrorListener {

  public final PaymentRequest                 stopPaymentService;
  public final PaymentRequest.PaymentCallback callback;

  public StopPaymentErrorListener(final PaymentRequest stopPaymentService, final PendingStopPaymentCallback callback) {
    this.stopPaymentService = stopPaymentService;
    // The PendingStopPaymentCallback argument is stored under the PaymentCallback type that the
    // field declares, and onError is called through that type.
    this.callback = callback;
  }

  @Override
  public void onErrorResponse(final VolleyError volleyError) {

    final ServiceError error = ((ServiceErrorMapper) stopPaymentService.errorParser).mapVolleyError(volleyError);

    final String tag = stopPaymentService.requestName;
    String.format("Error retrieving recurring transfers: %s", volleyError);
    
    callback.onError(error);

  }
}
