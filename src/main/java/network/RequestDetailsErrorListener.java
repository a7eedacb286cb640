package network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.bud.kyc.RequestDetailsListener;

import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;
import app.network.callbacks.PlaceholderHandler;

/**
 * Error handler for the request details call: the mapped error is shown on the details screen.
 */
public final class RequestDetailsErrorListener implements Response.ErrorListener {
    public final PlaceholderHandler owner;
    public final RequestDetailsListener callback;

    public RequestDetailsErrorListener(PlaceholderHandler owner, RequestDetailsListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ServiceError serviceError = ((ServiceErrorMapper) owner.errorParser).mapVolleyError(error);
        String.format("Error loading request details: %s", error);
        callback.fragment.progressHelper.showError(serviceError);
    }
}
