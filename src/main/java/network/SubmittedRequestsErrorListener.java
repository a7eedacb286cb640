package network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.bud.kyc.SummaryListener;

import app.network.callbacks.PlaceholderHandler;

/**
 * Error handler for the submitted requests summary: the list screen shows its error dialog and
 * error row.
 */
public final class SubmittedRequestsErrorListener implements Response.ErrorListener {
    public final PlaceholderHandler owner;
    public final SummaryListener callback;

    public SubmittedRequestsErrorListener(PlaceholderHandler owner, SummaryListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        String.format("Error loading submitted requests: %s", error);
        callback.showError();
    }
}
