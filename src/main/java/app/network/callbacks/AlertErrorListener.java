/*
 * Error half of the alert-summaries request: converts the Volley failure into a ServiceError with
 * the presenter's error parser. It reports the result to an AlertCallbackMarker, the same listener
 * type that AlertSummariesListener feeds on success.
 */
package app.network.callbacks;

import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.bud.alert.ui.AlertFragment;

public final class AlertErrorListener implements Response.ErrorListener {
    public final AlertService presenter;
    public final AlertService.AlertCallbackMarker listener;

    public AlertErrorListener(AlertService presenter,
                              AlertService.AlertCallbackMarker listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Requires the presenter's errorParser to be a ServiceErrorMapper.
        ServiceError mapped = ((ServiceErrorMapper) this.presenter.errorParser).mapVolleyError(error);
        // The error goes to the callback, and onLoaded is not called.
        this.listener.onError(mapped);
    }
}
