/*
 * Turns a contact details list response into two lists for an AlertsResponseHandler: the contacts
 * whose type is email or phone, and the alert details. onResponse calls onAlertsLoaded once. It
 * passes an empty contacts list when the response or its contact list is null, and an empty alerts
 * list when the response or its alert details are null.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.obtelio.mobile.bud.notifications.AlertsResponseHandler;
import com.obtelio.mobile.volleyws.messages.alertsnotifications.ContactDetails;
import com.obtelio.mobile.volleyws.messages.alertsnotifications.RBCGetContactDetailsListResponseDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Called when the listing of contacts completes successfully on the
 * server. We do some minimal processing before passing it off to the
 * caller.
 */
public final class ContactDetailsSuccessListener implements Response.Listener<RBCGetContactDetailsListResponseDTO> {
    public final ContactDetailsManager.ContactsCallback callback;
    public final ContactDetailsManager manager;

    /**
     * The callback is taken as an AlertsResponseHandler and cast back to that type when results
     * are delivered.
     */
    public ContactDetailsSuccessListener(final ContactDetailsManager manager, final AlertsResponseHandler callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResponse(final RBCGetContactDetailsListResponseDTO response) {
        final List<ContactDetails> contacts;
        final List noAlerts;
        final List alerts;


        contacts = new ArrayList<>();
        noAlerts = new ArrayList<>();

        final String tag = manager.requestName;
        String.format("Received processPayeeResponseDTO: %s", response);

        if (response != null && response.getContactDetailsList() != null) {
            for (final ContactDetails contact : response.getContactDetailsList()) {
                // The type match ignores case, so "EMAIL" and "Phone" are kept and other types are
                // dropped. A contact with a null type throws here.
                if (contact.getContactType().equalsIgnoreCase("email")) {
                    contacts.add(contact);
                }

                if (contact.getContactType().equalsIgnoreCase("phone")) {
                    contacts.add(contact);
                }

            }
        }

        // Falls back to a fresh empty list, so the handler is never given null alerts.
        alerts = response != null && response.getAlertDetails() != null ? response.getAlertDetails() : noAlerts;

        ((AlertsResponseHandler) this.callback).onAlertsLoaded(contacts, alerts);
    }
}
