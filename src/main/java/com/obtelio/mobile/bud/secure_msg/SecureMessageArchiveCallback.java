package com.obtelio.mobile.bud.secure_msg;

import android.view.View;
import android.widget.Toast;

import app.errors2.ServiceError;
import app.network.callbacks.SecureMessageService;

import com.obtelio.mobile.android.R;

/**
 * On success, moves the message out of its current folder list and into the Archived list of the
 * shared map.
 */
public final class SecureMessageArchiveCallback implements SecureMessageService.ActionCallback
{
    public final SecureMessageDetailsFragment fragment;

    public SecureMessageArchiveCallback(SecureMessageDetailsFragment fragment)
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
        // The map is null after the screen was recreated; then only the folder changes.
        if (fragment.messageGroups != null)
        {
            // Remove original, then add archived message. Both lists must exist in the map; with
            // no null checks, a missing key throws NullPointerException.
            fragment.messageGroups.get(fragment.message.folder).remove(fragment.message);
            fragment.messageGroups.get("Archived").add(fragment.message);
        }
        // The folder is changed only after the removal above, which needed the old folder as its
        // key.
        fragment.message.folder = "Archived";

        fragment.setUiBlocked(Boolean.FALSE);
        fragment.progressBar.setVisibility(View.GONE);

        Toast.makeText(fragment.getContext(), R.string.message_archived, Toast.LENGTH_SHORT).show();
        fragment.goBack();
    }
}
