/*
 * Passes each contact-details response unchanged to populateDetails on the kyc
 * RequestDetailsListener held as callback.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.obtelio.mobile.volleyws.messages.kyc.RBCRequestDetailsResponse;

/**
 * Called when receiving an update regarding a Contact Details request.
 *
 */
public final class RequestDetailsListener implements Response.Listener<RBCRequestDetailsResponse> {

    public final PlaceholderHandler owner;
    public final PlaceholderHandler.ListRequestCallback callback;

    /**
     * The kyc listener is stored as a ListRequestCallback, and onResponse casts it back, so the
     * field must keep holding that type.
     */
    public RequestDetailsListener(
            PlaceholderHandler placeholderHandler, com.obtelio.mobile.bud.kyc.RequestDetailsListener listCallback) {
        owner = placeholderHandler;
        this.callback = listCallback;
    }

    @Override
    public void onResponse(RBCRequestDetailsResponse response) {
        // Only the response's toString is used before forwarding; no fields are read or checked
        // here.
        String reportName = owner.requestName;
        String.format("Received processContactDetailsRequestDTO: %s",
                response.toString());

        ((com.obtelio.mobile.bud.kyc.RequestDetailsListener) callback).populateDetails(response);

    }
}
