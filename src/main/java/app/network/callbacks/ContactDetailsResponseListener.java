/*
 * Success listener for a contact details update. It ignores the response content and signals
 * completion by calling the callback's onSuccess with no arguments.
 */
package app.network.callbacks;

import com.android.volley.Response;

import alerts.UpdateAlertTypesCallback;

public final class ContactDetailsResponseListener implements Response.Listener {
    public final ContactDetailsManager presenter;
    public final ContactDetailsManager.PayeeCreateCallback callback;

    /**
     * The alert types callback is stored in a PayeeCreateCallback field, which the language allows
     * only if UpdateAlertTypesCallback is a subtype of it.
     */
    public ContactDetailsResponseListener(ContactDetailsManager contactDetailsManager, UpdateAlertTypesCallback contactCallback) {
        this.presenter = contactDetailsManager;
        this.callback = contactCallback;
    }

    @Override
    public final void onResponse(Object object) {
        BaseRequest contactDetailsManager = this.presenter;
        String requestName = contactDetailsManager.requestName;
        String.format("Received processContactDetailsRequestDTO: %s", object.toString());
        this.callback.onSuccess();
    }
}
