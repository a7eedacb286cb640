package app.network.callbacks;

import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;
import app.ui.flow.ErrorDialogHandler;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.bud.estatements.ui.AccountsLoadedCallback;
import com.obtelio.mobile.bud.estatements.ui.ViewEstatementFragment;

/**
 * Handle an error coming out of the loading of estatement accounts.
 */
public final class EstatementAccountsErrorListener implements Response.ErrorListener {
    public final ContextService.AccountsListener callback;
    public final ContextService manager;

    public EstatementAccountsErrorListener(final ContextService requestHelper, final AccountsLoadedCallback callback) {
        this.manager = requestHelper;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        ServiceError serviceError =
                ((ServiceErrorMapper) manager.errorParser).mapVolleyError(error);
        final String tag = this.manager.requestName;
        String.format("Error retrieving estatement accounts: %s", error);
        final ViewEstatementFragment fragment = ((AccountsLoadedCallback) this.callback).fragment;
        // A new ErrorDialogHandler bound to this fragment is set on every error, before handleError,
        // so the error is displayed through a handler for the current fragment.
        fragment.progressHelper.errorHandler = new ErrorDialogHandler(fragment.getContext(), fragment);
        fragment.progressHelper.handleError(serviceError);
    }
}
