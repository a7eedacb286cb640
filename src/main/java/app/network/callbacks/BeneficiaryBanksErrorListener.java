/*
 * Turns a failed beneficiary-bank request into a ServiceError using the owning service's error
 * mapper and hands it to the bank-loading callback.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;
import app.transfer.templates.AchBanksLoaderCallback;

public final class BeneficiaryBanksErrorListener implements Response.ErrorListener {
    public final EmptyRequestService service;
    public final EmptyRequestService.ServiceEmptyCallback callback;

    public BeneficiaryBanksErrorListener(EmptyRequestService emptyRequestService, AchBanksLoaderCallback achBanksLoaderCallback) {
        service = emptyRequestService;
        callback = achBanksLoaderCallback;
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        BaseRequest request = service;
        // The service's errorParser must be a ServiceErrorMapper, otherwise this cast throws
        // before the callback is reached.
        ServiceError serviceError = ((ServiceErrorMapper) request.errorParser).mapVolleyError(volleyError);
        String tag = request.requestName;
        String.format("Error retrieving beneficiary banks: %s", volleyError);
        callback.onError(serviceError);
    }
}
