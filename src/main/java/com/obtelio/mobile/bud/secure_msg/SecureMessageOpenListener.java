/*
 * Handles the result of loading one secure message. The error path unblocks the UI, shows the list
 * again and hands the error to the progress helper. The success path copies the loaded id and body
 * into the held message, restores the list UI, then opens a details fragment. That fragment shares
 * the folder map and this same message object.
 */
package com.obtelio.mobile.bud.secure_msg;

import android.view.View;

import app.errors2.ServiceError;
import app.secure.messages.SecureMessage;
import app.network.callbacks.SecureMessageService;

public final class SecureMessageOpenListener implements SecureMessageService.DeleteMarker {

    public final SecureMessagingTabFragment secureMessagingFragment;
    public final SecureMessage message;

    public SecureMessageOpenListener(SecureMessagingTabFragment fragment, SecureMessage message) {
        this.secureMessagingFragment = fragment;
        this.message = message;
    }

    @Override
    public final void onMessagesLoaded(ServiceError error) {
        secureMessagingFragment.setUiBlocked(Boolean.FALSE);
        secureMessagingFragment.progressBar.setVisibility(View.GONE);
        secureMessagingFragment.recyclerView.setVisibility(View.VISIBLE);
        secureMessagingFragment.progressHelper.showError(error);
    }

    @Override
    public final void onMessageClicked(SecureMessage clicked) {
        // The held object is updated in place rather than replaced, so any list holding it, and
        // the details fragment below, see the loaded id and body.
        message.messageId = clicked.messageId;
        message.body = clicked.body;

        secureMessagingFragment.setUiBlocked(Boolean.FALSE);
        secureMessagingFragment.progressBar.setVisibility(View.GONE);
        secureMessagingFragment.recyclerView.setVisibility(View.VISIBLE);

        SecureMessageDetailsFragment messageDetails = new SecureMessageDetailsFragment();
        // The details screen gets the fragment's own map, not a copy, so changes made there show
        // in the list screen.
        messageDetails.messageGroups = secureMessagingFragment.messagesByFolder;
        messageDetails.message = message;

        secureMessagingFragment.navigateTo(messageDetails, true);
    }

}
