/*
 * Handles the result of deleting one secure message. On success it removes the message from the
 * fragment's per-folder list, refreshes the adapter, unblocks the UI and hides the progress bar.
 * If that folder is now empty it switches to the no-data view, and in every success case it ends
 * with a short toast. On error it unblocks the UI and passes the error to the fragment's progress
 * helper. Both paths read and write the fragment's fields directly.
 */
package com.obtelio.mobile.bud.secure_msg;

import android.view.View;
import android.widget.Toast;

import com.obtelio.mobile.android.R;

import app.errors2.ServiceError;
import app.secure.messages.SecureMessage;
import app.network.callbacks.SecureMessageService;

import java.util.List;

public final class SecureMessageDeleteListener implements SecureMessageService.ActionCallback {

    public final SecureMessagingTabFragment secureMessagingFragment;
    public final SecureMessage message;

    public SecureMessageDeleteListener(SecureMessagingTabFragment fragment, SecureMessage message) {
        this.secureMessagingFragment = fragment;
        this.message = message;
    }

    @Override
    public final void onSuccess() {
        List<SecureMessage> messages = secureMessagingFragment.messagesByFolder.get(message.folder);
        // The list is looked up by the message's own folder, so the message is removed from the
        // list it was filed under.
        messages.remove(message);
        secureMessagingFragment.adapter.notifyDataSetChanged();
        secureMessagingFragment.setUiBlocked(Boolean.FALSE);
        secureMessagingFragment.progressBar.setVisibility(View.GONE);
        // Checked after removal, so deleting the last message of a folder (one item, then zero)
        // hides the list and shows the empty text.
        if (messages.isEmpty()) {
            secureMessagingFragment.messageTxt.setText(R.string.securemsg_no_messages);
            secureMessagingFragment.recyclerView.setVisibility(View.GONE);
            secureMessagingFragment.noDataView.setVisibility(View.VISIBLE);
        }
        Toast.makeText(secureMessagingFragment.getContext(), R.string.message_deleted, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onError(ServiceError error) {
        secureMessagingFragment.setUiBlocked(Boolean.FALSE);
        secureMessagingFragment.progressBar.setVisibility(View.GONE);
        secureMessagingFragment.progressHelper.showError(error);
    }

}
