/*
 * Handles a failed payee-creation request: the Volley error is run through the owning manager's
 * error parser, and then the payee callback is told that creation failed.
 */
package app.network.callbacks;

import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class PayeeCreateErrorListener2
        implements Response.ErrorListener {
    public final ContactDetailsManager owner;
    public final ContactDetailsManager.PayeeCreateCallback listener;

    /**
     * Instantiates a new payee create error listener.
     *
     * @param callback the callback
     */
    public PayeeCreateErrorListener2(ContactDetailsManager outer, ContactDetailsManager.PayeeCreateCallback callback) {
        // save the callback
        owner = outer;
        listener = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // owner.errorParser must be a ServiceErrorMapper, or this cast throws ClassCastException
        // before the callback runs.
        ServiceError se = ((ServiceErrorMapper) owner.errorParser).mapVolleyError(error);
        String format;
        Object[] args;

        format = "Error create Payee: %s";
        args = new Object[]{error};

        String.format(format, args);

        // onError takes no arguments, so the callback learns only that the request failed.
        listener.onError();
    }
}
