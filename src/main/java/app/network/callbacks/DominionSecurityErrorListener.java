/*
 * Error handler for the Dominion security-details request. It maps the Volley error with the
 * provider's error parser and sends the ServiceError to the error callback reached through the
 * SecurityResponseCallback it was built with.
 */
package app.network.callbacks;

import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;
import app.transfer.wire.SecurityResponseCallback;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.bud.transfers.ui.DominionTransferFragment;

public final class DominionSecurityErrorListener implements Response.ErrorListener {
    public final KeyedCache provider;
    /**
     * Typed as the marker interface but set only from a SecurityResponseCallback, which the cast
     * in onErrorResponse relies on.
     */
    public final KeyedCache.Marker callback;

    public DominionSecurityErrorListener(KeyedCache provider,
                                         SecurityResponseCallback callback) {
        this.provider = provider;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Requires the provider's errorParser to be a ServiceErrorMapper.
        ServiceError serviceError = ((ServiceErrorMapper) this.provider.errorParser).mapVolleyError(error);
        String msg = String.format("Error dominion security details: %s", error);
        // This cast chain holds only when the callback is a SecurityResponseCallback whose owner's
        // codes callback's listener is a DominionTransferFragment.ErrorCallback.
        DominionTransferFragment.ErrorCallback cb = (DominionTransferFragment.ErrorCallback) ((SecurityResponseCallback) this.callback).owner.owner.listener;
        cb.onError(serviceError);
    }
}
