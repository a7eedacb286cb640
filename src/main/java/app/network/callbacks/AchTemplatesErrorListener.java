/*
 * Handles a failed ACH template request. The VolleyError is mapped to a ServiceError with the
 * owner's errorParser and passed to onError on the callback reached through the adapter's delegate
 * chain, and the stored templates are left unchanged.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;
import app.transfer.templates.AchTransferCallbackAdapter;

public final class AchTemplatesErrorListener implements Response.ErrorListener {

    public final AchTemplateManager owner;
    public final AchTemplateManager.AchTemplateObserver callback;

    public AchTemplatesErrorListener(
            AchTemplateManager achTemplateManager, AchTransferCallbackAdapter achTransferCallback) {
        owner = achTemplateManager;
        callback = achTransferCallback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The owner's errorParser must be a ServiceErrorMapper, or the cast fails.
        ServiceError se = ((ServiceErrorMapper) owner.errorParser).mapVolleyError(error);
        String reportName = owner.requestName;
        String.format("Error retrieving transfer templates: %s", error);
        ((AchTransferCallbackAdapter) callback).delegate.delegate.delegate.outer.callback.onError(se);
    }
}
