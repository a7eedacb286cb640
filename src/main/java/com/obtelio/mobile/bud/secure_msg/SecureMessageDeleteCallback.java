/*
 * Handles the result of deleting the message shown on the details screen. An error unblocks the
 * UI, hides the progress bar and shows the error. On success it removes the message from its
 * folder's list when messageGroups is set, unblocks the UI, shows a toast and goes back.
 */
package com.obtelio.mobile.bud.secure_msg;

import android.view.View;
import android.widget.Toast;

import app.errors2.ServiceError;
import app.network.callbacks.SecureMessageService;

import com.obtelio.mobile.android.R;

public final class SecureMessageDeleteCallback implements SecureMessageService.ActionCallback
{
    public final SecureMessageDetailsFragment fragment;

    public SecureMessageDeleteCallback(SecureMessageDetailsFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onError(ServiceError error)
    {
        fragment.setUiBlocked(Boolean.FALSE);
        fragment.progressBar.setVisibility(View.GONE);

        fragment.progressHelper.showError(error);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSuccess()
    {
        // Remove original
        if (fragment.messageGroups != null)
        {
            // The folder's list must be in the map; a missing key yields null and remove then
            // throws NullPointerException.
            fragment.messageGroups.get(fragment.message.folder).remove(fragment.message);
        }

        fragment.setUiBlocked(Boolean.FALSE);
        fragment.progressBar.setVisibility(View.GONE);

        Toast.makeText(fragment.getContext(), R.string.message_deleted, Toast.LENGTH_SHORT).show();
        fragment.goBack();
    }
}
