/*
 * Reports a failed transfer-funds submission. The Volley error is mapped through the
 * pending-transfers service's errorParser, which that service's constructor sets to a
 * TransferErrorMapper. onTransferFunds is then called with false and the mapped error.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;

public final class TransferFundsErrorListener implements Response.ErrorListener {

  public final PendingTransfersService                          transferService;
  public final PendingTransfersService.PendingTransfersListener callback;

  public TransferFundsErrorListener(final PendingTransfersService transferService, PendingTransfersService.PendingTransfersListener callback) {
    this.transferService = transferService;
    this.callback = callback;
  }

  @Override
  public void onErrorResponse(final VolleyError volleyError) {
    final ServiceError error = ((ServiceErrorMapper) transferService.errorParser).mapVolleyError(volleyError);
    String.format("Error submitting request to transfer funds: %s", volleyError);
    // The success flag is always false on this path, and the mapped error carries the reason.
    callback.onTransferFunds(false, error);
  }

}
