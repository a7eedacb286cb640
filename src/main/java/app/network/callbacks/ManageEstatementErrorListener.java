package app.network.callbacks;

import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.bud.estatements.ui.ManageEstatementCallback;

/**
 * Handles an error coming out of the loading of the manage estatements
 * list.
 */
public final class ManageEstatementErrorListener implements Response.ErrorListener {
    public final ContextService manager;
    public final ContextService.ErrorListener callback;

    public ManageEstatementErrorListener(final ContextService requestHelper, final ManageEstatementCallback callback) {
        this.manager = requestHelper;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        // The mapped error goes to ManageEstatementCallback.onError. Unlike the success path,
        // the fragment's list is left as it was.
        ServiceError serviceError =
                ((ServiceErrorMapper) manager.errorParser).mapVolleyError(error);
        final String tag = this.manager.requestName;
        String.format("Error retrieving manage estatement accounts list: %s", error);
        this.callback.onError(serviceError);
    }
}
