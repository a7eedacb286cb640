/*
 * Handles a failed alert request by mapping the Volley error through the AlertService's error
 * parser and showing the result on the alert details screen's progress helper.
 */
package app.network.callbacks;

import app.alert.AlertDetailsCallback;
import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class TransferErrorListener2
        implements Response.ErrorListener {

    public final AlertService owner;
    public final AlertService.AlertActionMarker listener;

    public TransferErrorListener2(AlertService owner, AlertDetailsCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ServiceError se;

        // listener is stored under the AlertActionMarker type but is cast back to
        // AlertDetailsCallback to reach its fragment.
        se = ((ServiceErrorMapper) owner.errorParser).mapVolleyError(error);

        ((AlertDetailsCallback)listener).fragment.progressHelper.showError(se);
    }
}
