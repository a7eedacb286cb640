/*
 * Handles a failed token deletion by running the Volley error through the owning
 * EntrustTokenService's parser, cast to ServiceErrorMapper.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.entrust.TokenIdentitySelectCallback;
import app.errors2.ServiceErrorMapper;

public final class EntrustTokenDeleteErrorListener implements Response.ErrorListener
{
    public final EntrustTokenService owner;
    public final EntrustTokenService.EntrustEmptyCallback callback;

    /**
     * Only a TokenIdentitySelectCallback can be passed in; it is stored under the service's
     * EntrustEmptyCallback type.
     */
    public EntrustTokenDeleteErrorListener(EntrustTokenService owner, TokenIdentitySelectCallback callback)
    {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError)
    {
        ((ServiceErrorMapper) owner.errorParser).mapVolleyError(volleyError);
        String.format("Error deleteEntrustToken: %s", volleyError);
    }
}
