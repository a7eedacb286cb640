/*
 * Handles a failed statement-option change. The owning ContextService's parser maps the Volley
 * error, then the marker callback's onError is signalled. That onError takes no argument, so the
 * mapped error is not passed on.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.bud.estatements.ui.ManageEstatementEulaFragment;

import app.errors2.ServiceErrorMapper;

public final class StatementOptionErrorListener implements Response.ErrorListener
{
    /**
     * Supplies the errorParser used on failure.
     */
    public final ContextService owner;
    public final ContextService.ContextTokenMarker callback;

    /**
     * Only a ContextTokenMarker is accepted, which the failure path reports to.
     */
    public StatementOptionErrorListener(ContextService owner, ContextService.ContextTokenMarker callback)
    {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError)
    {
        ((ServiceErrorMapper) owner.errorParser).mapVolleyError(volleyError);
        String.format("Error retrieving modify statement option: %s", volleyError);
        callback.onError();
    }
}
