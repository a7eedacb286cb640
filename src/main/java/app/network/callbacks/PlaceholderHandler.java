package app.network.callbacks;

import android.content.Context;

/**
 * Holds only a context and its tag, plus the callbacks of the request screens it serves.
 */
public final class PlaceholderHandler extends BaseRequest {
    public final Context requestContext;

    public PlaceholderHandler(Context context) {
        super(context);
        this.requestContext = context;
    }

    /**
     * Distinct from the tags of the other services in this package.
     */
    @Override
    public final String getTag() {
        return "p2";
    }

    public interface AccountRequestCallback {}

    /** Receives the details of one submitted request. */
    public interface ListRequestCallback {
        void populateDetails(com.obtelio.mobile.volleyws.messages.kyc.RBCRequestDetailsResponse response);
    }

    /** Receives the summaries of the submitted requests, or is told that they could not load. */
    public interface ContactRequestCallback {
        void showSummaries(com.obtelio.mobile.volleyws.messages.kyc.RBCSubmittedRequestsResponse response);

        void showError();
    }
}
