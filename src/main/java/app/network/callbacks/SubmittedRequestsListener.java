/*
 * When a submitted-requests call succeeds, passes the whole response to the SummaryListener given
 * at construction by calling its showSummaries.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.obtelio.mobile.volleyws.messages.kyc.RBCSubmittedRequestsResponse;

import com.obtelio.mobile.bud.kyc.SummaryListener;

/** Hands the backend's list of submitted requests to the summary screen. */
public final class SubmittedRequestsListener implements Response.Listener<RBCSubmittedRequestsResponse>
{
    public final PlaceholderHandler owner;
    public final PlaceholderHandler.ContactRequestCallback callback;

    public SubmittedRequestsListener(PlaceholderHandler parent, SummaryListener summaryListener)
    {
        this.owner = parent;
        this.callback = summaryListener;
    }

    @Override
    public final void onResponse(RBCSubmittedRequestsResponse response)
    {
        // toString runs on the response first, so a null response throws before showSummaries is
        // reached.
        String.format("Received processContactDetailsRequestDTO: %s", response.toString());
        // This cast holds because only a SummaryListener is ever stored.
        SummaryListener listener = (SummaryListener) callback;
        listener.showSummaries(response);
    }
}
