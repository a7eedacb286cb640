package app.network.callbacks;

import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.bud.alert.ui.AlertFragment;

/**
 * Error handler for loading alert summaries.
 */
public final class AlertErrorListener implements Response.ErrorListener {
    public final AlertService presenter;
    public final AlertService.SummariesListener listener;

    public AlertErrorListener(AlertService presenter,
                              AlertFragment.SummariesCallback listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ServiceError mapped = ((ServiceErrorMapper) this.presenter.errorParser).mapVolleyError(error);
        AlertFragment.SummariesCallback calll = (AlertFragment.SummariesCallback) this.listener;
        // The error is shown in the fragment's progress area, and onSummariesLoaded is not called.
        calll.fragment.progressHelper.showError(mapped);
    }
}
