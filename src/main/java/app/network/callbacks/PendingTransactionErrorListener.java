/*
 * Handles a failed request made through a DocumentCreateRequest: the Volley error is mapped to a
 * ServiceError through the owner's error parser, and its message text goes to the document
 * callback.
 */
package app.network.callbacks;

import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.bud.pendingtransfers.ui.PendingTransactionDetailsFragment;

public final class PendingTransactionErrorListener
        implements Response.ErrorListener {

    public final DocumentCreateRequest owner;
    public final DocumentCreateRequest.DocumentCallback listener;

    public PendingTransactionErrorListener(DocumentCreateRequest owner, DocumentCreateRequest.DocumentCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ServiceError se;
        String format;
        Object[] args;

        // Requires owner.errorParser to be a ServiceErrorMapper; otherwise the cast throws before
        // the callback is reached.
        se = ((ServiceErrorMapper) owner.errorParser).mapVolleyError(error);
        format = "Error retrieving transfer details: %s";
        args = new Object[] { error };
        String.format(format, args);

        listener.onError(se.getMessage());
    }
}
