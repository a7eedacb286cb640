/*
 * Handles a failed wire template request. The VolleyError is mapped to a ServiceError with the
 * owner's errorParser and passed to onError on the callback reached through the adapter's delegate
 * chain, without storing templates or fetching countries.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;
import app.transfer.templates.WireTemplatesCallbackAdapter;

public final class WireTemplatesErrorListener implements Response.ErrorListener {

    public final WireTemplateManager owner;
    public final WireTemplateManager.WireTemplateObserver callback;

    public WireTemplatesErrorListener(
            WireTemplateManager wireTemplateManager, WireTemplatesCallbackAdapter wireTemplatesCallback) {
        owner = wireTemplateManager;
        callback = wireTemplatesCallback;
    }

    public void onErrorResponse(VolleyError error) {
        // The owner's errorParser must be a ServiceErrorMapper, or this cast throws
        // ClassCastException.
        ServiceError se = ((ServiceErrorMapper) owner.errorParser).mapVolleyError(error);
        String reportName = owner.requestName;
        String.format("Error retrieving transfer templates: %s", error);


        ((WireTemplatesCallbackAdapter) callback).delegate.delegate.outer.callback.onError(se);
    }
}
