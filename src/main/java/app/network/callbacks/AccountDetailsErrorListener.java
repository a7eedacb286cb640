package app.network.callbacks;

import app.errors2.ServiceError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.bud.account.details.banking.HoldDetailsResultHandler;

/**
 * This listener makes the error callback with a ServiceError
 */
public final class AccountDetailsErrorListener implements Response.ErrorListener {
    public final AccountDetailsService.AccountDetailsCallback callback;
    public final AccountDetailsService service;

    public AccountDetailsErrorListener(AccountDetailsService service, HoldDetailsResultHandler callback) {
        this.service = service;
        this.callback = callback;
    }

    /**
     * The error goes to the progress helper of the callback's fragment, not to the callback. The
     * cast holds because the constructor only accepts a HoldDetailsResultHandler.
     */
    @Override
    public void onErrorResponse(VolleyError e) {
        ServiceError err = service.errorParser.mapVolleyError(e);
        service.logRequestResponse("Error retrieving account details: %s", e);
        ((HoldDetailsResultHandler) callback).fragment.progressHelper.showError(err);
    }
}
