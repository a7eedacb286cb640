/*
 * Success handler for a contact-details request: the response is used only for the formatted text,
 * and the callback's onSuccess is called with no data.
 */
package app.network.callbacks;

import alerts.SuspendAlertCallback;
import com.android.volley.Response;

public final class ContactDetailsListener implements Response.Listener {
    public final ContactDetailsManager owner;
    public final ContactDetailsManager.PayeeCreateCallback callback;

    public ContactDetailsListener(ContactDetailsManager owner, SuspendAlertCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        // A null response would throw on toString before onSuccess runs.
        String msg = String.format("Received processContactDetailsRequestDTO: %s", response.toString());
        callback.onSuccess();
    }
}
