/*
 * Handles a failed transfer details request owned by a DocumentCreateRequest. The Volley error is
 * mapped through the request's parser into a ServiceError and passed to the
 * DocumentResultCallback's onError.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.history_and_upcoming.ui.DetailsOfMultiWireTransfer;

import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;

public final class TransferDetailsErrorListener implements Response.ErrorListener {

    /**
     * Request that issued the call; only its errorParser is read, and it is cast to
     * ServiceErrorMapper.
     */
    public final DocumentCreateRequest owner;

    public final DocumentCreateRequest.DocumentResultCallback callback;

    public TransferDetailsErrorListener(final DocumentCreateRequest owner, final DocumentCreateRequest.DocumentResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        final BaseRequest request = owner;
        // Mapping runs first, so the callback receives a ServiceError rather than the raw Volley
        // error.
        final ServiceError serviceError = ((ServiceErrorMapper) request.errorParser).mapVolleyError(error);
        final String requestName = request.requestName;
        final Object[] args = new Object[]{error};
        String.format("Error retrieving transfer details: %s", args);
        // The callback turns loading off, unblocks the screen and shows the error.
        callback.onError(serviceError);
    }
}
