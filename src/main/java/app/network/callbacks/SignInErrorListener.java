package app.network.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;
import com.obtelio.mobile.bud.common.BaseFragment;

/**
 * Passes sign-in failures to the handler as a ServiceError.
 */
public final class SignInErrorListener implements Response.ErrorListener {
    public final AuthSessionService.SessionListener callback;
    public final AuthSessionService presenter;
    public SignInErrorListener(AuthSessionService presenter, BaseFragment.LoginCallback callback) {
        this.presenter = presenter;
        // The handler is stored as a SessionListener, so LoginCallback must be assignable to it.
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        //So we get the error as ServiceError.
        ServiceError errorToSend = ((ServiceErrorMapper) presenter.errorParser).mapVolleyError(error);
        String tag = presenter.requestName;
        String format = String.format("Error signing in: %s", error);
        // The presenter's errorParser must be a ServiceErrorMapper, or the cast above throws. Only
        // the mapped error reaches the handler.
        callback.onError(errorToSend);
    }
}
