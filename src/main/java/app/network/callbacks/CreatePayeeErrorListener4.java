/*
 * Reports a failed create-payee request to a ContactDetailsManager.PayeeCreateCallback. The error
 * is mapped through the manager's error parser, but the mapped result is dropped and onError is
 * called with no details.
 */
package app.network.callbacks;

import app.errors2.ServiceErrorMapper;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Handle an error coming out of the create-payee request.
 */
public final class CreatePayeeErrorListener4 implements Response.ErrorListener {
    public final ContactDetailsManager.PayeeCreateCallback callback;
    public final ContactDetailsManager manager;

    public CreatePayeeErrorListener4(final ContactDetailsManager requestHelper, final ContactDetailsManager.PayeeCreateCallback callback) {
        this.manager = requestHelper;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        ((ServiceErrorMapper) this.manager.errorParser).mapVolleyError(error);
        String.format("Error create Payee: %s", error);
        this.callback.onError();
    }
}
