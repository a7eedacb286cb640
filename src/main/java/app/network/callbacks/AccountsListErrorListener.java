package app.network.callbacks;

import app.errors2.AuthenticationError;
import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.bud.account.summary.AccountSummaryFragment;

/**
 * Handle an error coming out of the fetch of the accounts list.
 */
public final class AccountsListErrorListener implements Response.ErrorListener {
    public final TransferRequestHandler handler;
    public final TransferRequestHandler.AccountsListCallback callback;

    public AccountsListErrorListener(final TransferRequestHandler requestHelper, final TransferRequestHandler.AccountsListCallback callback) {
        this.handler = requestHelper;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        // The mapped error is needed later for showError, unlike the account-details error path,
        // which maps and shows nothing.
        ServiceError serviceError =
                ((ServiceErrorMapper) handler.errorParser).mapVolleyError(error);
        final String tag = handler.requestName;
        String.format("Error retrieving accounts list: %s", error);
        // An authentication failure sends the user back to sign in; any other failure counts
        // toward completion as a failed request.
        if (serviceError instanceof AuthenticationError) {
            this.callback.onAuthenticationError();
        } else {
            this.callback.onRequestFailed();
        }
    }
}
