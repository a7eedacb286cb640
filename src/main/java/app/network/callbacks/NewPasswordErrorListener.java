/*
 * Error listener for the new password submission. It maps the VolleyError to a ServiceError with
 * the session service's errorParser and reports it through the login callback's onError.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.bud.common.BaseFragment;

import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;

public final class NewPasswordErrorListener implements Response.ErrorListener {

    public final AuthSessionService manager;
    public final AuthSessionService.SessionListener callback;

    public NewPasswordErrorListener(AuthSessionService authSessionManager, BaseFragment.LoginCallback loginCallback) {
        this.manager = authSessionManager;
        this.callback = loginCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        BaseRequest authSessionManager = this.manager;
        // errorParser is cast to ServiceErrorMapper, so the inherited parser must be of that type
        // or this line throws ClassCastException.
        ServiceError serviceError = ((ServiceErrorMapper) authSessionManager.errorParser).mapVolleyError(volleyError);
        String requestName = authSessionManager.requestName;
        String.format("Error submitting new password: %s", volleyError);
        this.callback.onError(serviceError);
    }
}
