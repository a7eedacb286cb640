/*
 * Deletes the contact shown in an AddMobileFragment. run() blocks the fragment's UI, reads the
 * stored contact details directly from its public fields and sends a DELETE through
 * ContactDetailsManager, and RemoveContactCallback restores the UI afterwards.
 */
package com.obtelio.mobile.bud.notifications;

import app.dialogs.ActionCallback;
import app.network.callbacks.ContactDetailsManager;
import app.session.SessionManager;

public final class RemoveContactAction implements ActionCallback {

    public final AddMobileFragment fragment;

    public RemoveContactAction(AddMobileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        fragment.setUiBlocked(true);
        fragment.removeSpinnerButton.setLoading(true);
        String emailAddress = "";
        String mobileNumber = "";
        String code = "";
        String countryFlagCode = "";

        // Sends the values the fragment received, not the text currently in its fields, so an
        // unsaved edit is not part of the delete request; the other type's values stay empty
        // strings.
        if(fragment.contactType == 0){

            mobileNumber = fragment.phoneNumber;
            code = fragment.countryCode;
            countryFlagCode = fragment.countryFlagIdentifier;

        }else{
            emailAddress = fragment.email;
        }

        ContactDetailsManager contactDetailsManager = new ContactDetailsManager(fragment.getContext());
        contactDetailsManager.updateContactDetails(fragment.contactId,
                SessionManager.getInstance().currentHousehold.getHouseHoldId(),
                emailAddress,
                mobileNumber,
                fragment.contactTypeValue,
                code,
                countryFlagCode,
                "DELETE",
                new RemoveContactCallback(this));
        }
}
