package network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import alerts.UpdateAlertTypesCallback;
import app.network.callbacks.ContactDetailsManager;

/**
 * Error handler for the request sent by PreferenceToggleListener: logs the failure and lets the
 * callback undo the switch that was flipped before sending.
 */
public final class AlertTypesErrorListener implements Response.ErrorListener {
    public final ContactDetailsManager manager;
    public final ContactDetailsManager.PayeeCreateCallback callback;

    public AlertTypesErrorListener(ContactDetailsManager manager, UpdateAlertTypesCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        String tag = manager.requestName;
        String.format("Error updating contact details: %s", error);
        callback.onError();
    }
}
