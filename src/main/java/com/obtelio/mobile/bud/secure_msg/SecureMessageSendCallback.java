/*
 * Handles the result of sending a composed message. On error it unblocks the screen and sends a
 * FieldErrorException to the form helper, while any other error goes to the general error display.
 * On success it fills in the id, date, folder and read flag and adds the message to the Sent list
 * when there is one. It then clears the draft, unblocks the UI, shows a toast and goes back.
 */
package com.obtelio.mobile.bud.secure_msg;

import android.view.View;
import android.widget.Toast;

import app.errors2.FieldErrorException;
import app.errors2.ServiceError;
import app.network.callbacks.SecureMessageService;
import app.secure.messages.SecureMessage;

import com.obtelio.mobile.android.R;

import java.util.Date;

public final class SecureMessageSendCallback implements SecureMessageService.SendMarker
{
    public final SecureMessageComposeFragment fragment;
    public final SecureMessage message;

    public SecureMessageSendCallback(SecureMessageComposeFragment fragment, SecureMessage message)
    {
        this.fragment = fragment;
        this.message = message;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onError(ServiceError error)
    {
        fragment.setUiBlocked(Boolean.FALSE);
        fragment.progressBar.setVisibility(View.GONE);

        if (error instanceof FieldErrorException) {
            // Field errors go to the form helper rather than the general error display.
            fragment.helper.accept((FieldErrorException) error);
        } else {
            fragment.progressHelper.showError(error);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSuccess(String messageId)
    {
        // Success, add the message
        message.messageId = messageId; // Use the generated ID
        // The date is the device's current time when the success arrives.
        message.date = new Date();
        message.folder = "Sent";
        message.read = true;

        // If there is no map or no Sent list in it, the message is not added anywhere locally.
        if (fragment.messageGroups != null && fragment.messageGroups.get("Sent") != null) {
            // Index 0 puts the new message first in the Sent list.
            fragment.messageGroups.get("Sent").add(0, message);
        }

        // Clear the draft message
        fragment.messageSubject.setText("");
        // Subject and body are cleared only on success, so a failed send keeps the draft.
        fragment.messageBody.setText("");

        fragment.setUiBlocked(Boolean.FALSE);
        fragment.progressBar.setVisibility(View.GONE);

        Toast.makeText(fragment.getContext(), R.string.message_sent, Toast.LENGTH_SHORT).show();
        fragment.goBack();
    }
}
