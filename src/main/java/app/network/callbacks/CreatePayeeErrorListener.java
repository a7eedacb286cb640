/*
 * Handles a failed create-payee request: the payee service's parser maps the Volley error to a
 * ServiceError, the raw error is logged, and the mapped error goes to the payee callback's
 * onError.
 */
package app.network.callbacks;

import app.errors2.ServiceError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Make error callback.
 */
public final class CreatePayeeErrorListener implements Response.ErrorListener {
    public final PayeeService.PayeeAccountCallback callback;
    public final PayeeService service;

    public CreatePayeeErrorListener(PayeeService service, PayeeService.PayeeAccountCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ServiceError error = service.errorParser.mapVolleyError(volleyError);
        service.logRequestResponse("Error create Payee: %s", volleyError);
        callback.onError(error);
    }
}
