package app.network.callbacks;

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

    public AccountDetailsErrorListener2(final PayeeRequestHandler requestHelper, final AccountSummaryFragment.AccountDetailsListener callback) {
        this.manager = requestHelper;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        ((ServiceErrorMapper) manager.errorParser).mapVolleyError(error);
        final String tag = this.manager.requestName;
        String.format("Error retrieving account details: %s", error);
        final AccountSummaryFragment fragment = ((AccountSummaryFragment.AccountDetailsListener) this.callback).this$0;
        // Only the shared response count is bumped and no error is shown, so a failed details load
        // just counts toward completion.
        fragment.responseCount.incrementAndGet();
        fragment.checkLoadingComplete();
    }
}
