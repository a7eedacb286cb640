package app.network.callbacks;

import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;
import app.transfers.PendingTransfersLoader;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Used to handle security check errors from the pending transfers screen.
 */
public final class SecurityCheckErrorListener implements Response.ErrorListener {
    public final PendingTransferService flow;
    public final PendingTransferService.EncryptionFlowCallback callback;

    public SecurityCheckErrorListener(final PendingTransferService flow, final PendingTransfersLoader.SecurityCheckListener callback) {
        this.flow = flow;
        this.callback = callback;
    }

    /**
     * Errors with status code 2031 or 2037 are not reported to the loader.
     */
    @Override
    public void onErrorResponse(final VolleyError error) {
        final ServiceError serviceError;

        serviceError = ((ServiceErrorMapper) flow.errorParser).mapVolleyError(error);

        // A null mapping or status 2031 or 2037 leaves the loader untouched, so no response is
        // counted and checkCompletion is not run from this listener.
        if (serviceError != null && (!serviceError.statusCode.equalsIgnoreCase("2031") && !serviceError.statusCode.equalsIgnoreCase("2037"))) {
            final PendingTransfersLoader.SecurityCheckListener listener = (PendingTransfersLoader.SecurityCheckListener) callback;
            final PendingTransfersLoader loader = listener.this$0;
            // The result is cleared so the loader holds only this error for the response.
            loader.result = null;
            loader.serviceError = serviceError;
            // The count is bumped before checkCompletion so this failed response counts as arrived
            // when completion is checked.
            loader.responseCount.incrementAndGet();
            PendingTransfersLoader.checkCompletion(loader, listener.val$a);
        }
    }
}
