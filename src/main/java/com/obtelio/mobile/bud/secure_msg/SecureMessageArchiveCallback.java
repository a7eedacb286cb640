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
        // Remove original
        if (fragment.messageGroups != null)
        {
            fragment.messageGroups.get(fragment.message.folder).remove(fragment.message);
        }
        // Add archived message
        fragment.message.folder = "Archived";
        // The folder is changed only after the removal above, which needed the old folder as its
        // key. Both lists must exist in the map; with no null checks, a missing key throws
        // NullPointerException. The map is null after the screen was recreated.
        if (fragment.messageGroups != null)
        {
            fragment.messageGroups.get("Archived").add(fragment.message);
        }

        fragment.setUiBlocked(Boolean.FALSE);
        fragment.progressBar.setVisibility(View.GONE);

        Toast.makeText(fragment.getContext(), R.string.message_archived, Toast.LENGTH_SHORT).show();
        fragment.goBack();
    }
}
