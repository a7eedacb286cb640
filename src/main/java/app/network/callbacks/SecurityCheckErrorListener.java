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
    public final PendingTransferService.TransferStepCallback callback;

    public SecurityCheckErrorListener(final PendingTransferService flow, final PendingTransferService.TransferStepCallback callback) {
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
        if (serviceError != null && (!"2031".equalsIgnoreCase(serviceError.statusCode) && !"2037".equalsIgnoreCase(serviceError.statusCode))) {
            // The loader's callback keeps only this error for the response, counts the response as
            // arrived and then checks for completion.
            callback.onError(serviceError);
        }
    }
}
