/*
 * Completes a removal started by RemoveContactAction, reaching the fragment through the action it
 * holds. Both outcomes unblock the UI and stop the Remove spinner; success then opens
 * AlertsNotificationFragment, and failure hands the error to the fragment's progressHelper.
 */
package com.obtelio.mobile.bud.notifications;

import com.obtelio.mobile.volleyws.messages.alertsnotifications.RBCProcessContactDetailsResponseDTO;

import app.errors2.ServiceError;
import app.network.callbacks.ContactDetailsManager;

public final class RemoveContactCallback implements ContactDetailsManager.ContactUpdateCallback {

    public final RemoveContactAction action;

    public RemoveContactCallback(RemoveContactAction action) {
        this.action = action;
    }

    @Override
    public void onSuccess(RBCProcessContactDetailsResponseDTO process) {
        action.fragment.setUiBlocked(false);
        action.fragment.removeSpinnerButton.setLoading(false);
        // Once the delete succeeds, the edit screen is left for the notifications list.
        action.fragment.navigateTo(AlertsNotificationFragment.newInstance(), true);
        process.toString();
    }

    @Override
    public void onError(ServiceError error) {
        action.fragment.setUiBlocked(false);
        action.fragment.removeSpinnerButton.setLoading(false);
        action.fragment.progressHelper.handleError(error);
        error.toString();
    }
}
