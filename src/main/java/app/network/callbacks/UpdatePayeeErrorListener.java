/*
 * Handles a failed payee update. The owning PayeeService's parser, cast to ServiceErrorMapper,
 * maps the Volley error, and the resulting ServiceError goes to the payee account callback's
 * onError.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;

public final class UpdatePayeeErrorListener implements Response.ErrorListener
{
    public final PayeeService owner;
    public final PayeeService.PayeeAccountCallback callback;

    public UpdatePayeeErrorListener(PayeeService owner, PayeeService.PayeeAccountCallback callback)
    {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError)
    {
        ServiceError error = ((ServiceErrorMapper) owner.errorParser).mapVolleyError(volleyError);
        String.format("Error update Payee: %s", volleyError);
        callback.onError(error);
    }
}
