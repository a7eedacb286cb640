package network;

import com.android.volley.Response;
import com.obtelio.mobile.bud.kyc.RequestDetailsListener;
import com.obtelio.mobile.volleyws.messages.kyc.RBCRequestDetailsResponse;

import app.network.callbacks.PlaceholderHandler;

/**
 * Hands the details of one submitted request to the details screen, which builds its rows.
 */
public final class RequestDetailsResponseListener implements Response.Listener<RBCRequestDetailsResponse> {
    public final PlaceholderHandler owner;
    public final RequestDetailsListener callback;

    public RequestDetailsResponseListener(PlaceholderHandler owner, RequestDetailsListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onResponse(RBCRequestDetailsResponse response) {
        String.format("Received request details: %s", response);
        callback.populateDetails(response);
    }
}
