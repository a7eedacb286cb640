/*
 * Volley error listener for a payee-creation request: on failure it maps the VolleyError through
 * the owner's errorParser, cast to ServiceErrorMapper, then calls showError() on the callback cast
 * to SummaryListener. The callback is stored under the ContactRequestCallback type, so
 * SummaryListener must be assignable to it.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;
import com.obtelio.mobile.bud.kyc.SummaryListener;

public final class CreatePayeeErrorListener3 implements Response.ErrorListener {
    public final PlaceholderHandler owner;
    public final PlaceholderHandler.ContactRequestCallback callback;

    public CreatePayeeErrorListener3(PlaceholderHandler owner, SummaryListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        //So we get the error as ServiceError.
        final ServiceError errorToSend = ((ServiceErrorMapper) owner.errorParser).mapVolleyError(error);
        final String format = String.format("Error create Payee: %s", error);
        ((SummaryListener) callback).showError();
    }
}
