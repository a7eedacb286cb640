/*
 * Reports a failed system-code request by mapping the Volley error through the system-code
 * service's error mapper and passing the ServiceError to the callback.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.bud.kyc.RequestTypeFragment;

import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;

public final class SystemCodesErrorListener implements Response.ErrorListener {
    public final SystemCodeService service;
    public final SystemCodeService.SystemCodeCallback callback;

    public SystemCodesErrorListener(SystemCodeService systemCodeService, SystemCodeService.SystemCodeCallback systemCodesListener) {
        service = systemCodeService;
        callback = systemCodesListener;
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        BaseRequest request = service;
        // The errorParser must be a ServiceErrorMapper; otherwise this cast throws, and the
        // callback never hears of the failure.
        ServiceError serviceError = ((ServiceErrorMapper) request.errorParser).mapVolleyError(volleyError);
        String tag = request.requestName;
        String.format("Error retrieving system codes: %s", volleyError);
        callback.onError(serviceError);
    }
}
