/*
 * Maps a failed contact details load to a ServiceError through the manager's error parser and
 * delivers it to the AlertsResponseHandler's onError.
 */
package app.network.callbacks;

import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.bud.notifications.AlertsResponseHandler;

/**
 * Handle an error coming out of the get-payee request.
 */
public final class PayeeGetErrorListener implements Response.ErrorListener {
    public final ContactDetailsManager manager;
    public final ContactDetailsManager.ContactsCallback callback;

    /**
     * The handler is stored as a ContactsCallback and cast back to AlertsResponseHandler when the
     * error is delivered.
     */
    public PayeeGetErrorListener(final ContactDetailsManager requestHelper, final AlertsResponseHandler callback) {
        this.manager = requestHelper;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        ServiceError serviceError =
                ((ServiceErrorMapper) this.manager.errorParser).mapVolleyError(error);
        final String tag = this.manager.requestName;
        String.format("Error get Payee: %s", error);
        ((AlertsResponseHandler) this.callback).onError(serviceError);
    }
}
