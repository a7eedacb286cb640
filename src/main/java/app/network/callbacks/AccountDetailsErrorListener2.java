package app.network.callbacks;

import app.errors2.AuthenticationError;
import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.bud.account.summary.AccountSummaryFragment;

/**
 * Handle an error coming out of the loading of an account's details.
 */
public final class AccountDetailsErrorListener2 implements Response.ErrorListener {
    public final PayeeRequestHandler.AccountDetailsCallback callback;
    public final PayeeRequestHandler manager;

    public AccountDetailsErrorListener2(final PayeeRequestHandler requestHelper, final PayeeRequestHandler.AccountDetailsCallback callback) {
        this.manager = requestHelper;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        ServiceError serviceError = ((ServiceErrorMapper) manager.errorParser).mapVolleyError(error);
        final String tag = this.manager.requestName;
        String.format("Error retrieving account details: %s", error);
        // An authentication failure sends the user back to sign in; any other failure just
        // counts toward completion, and no error is shown.
        if (serviceError instanceof AuthenticationError) {
            this.callback.onAuthenticationError();
        } else {
            this.callback.onRequestFailed();
        }
    }
}
