/*
 * Receives the server's answer to a rename sent by RenameSaveClickListener. The fields carry the
 * fragment, identity entry, header, both names and the dialog from the save click into this
 * answer. On success it hides the progress view and records the identity as current. It then
 * stores the trimmed new name under the entry id, refreshes the list and closes the dialog.
 */
package com.obtelio.mobile.bud.entrust;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.entrust.IdentityStore;
import app.entrust.TokenSetEntry;
import app.network.callbacks.EntrustTokenService;
import com.obtelio.mobile.volleyws.messages.entrust.GetTwoFactorDefaultName;

public final class RenameCallback implements EntrustTokenService.DeviceNameCallback {

    public final TokenIdentityListFragment fragment;
    public final TokenSetEntry item;
    public final String newName;
    public final Dialog dialog;
    public final TextView errorView;
    public final TokenSetEntry header;
    public final String oldName;

    public RenameCallback(TokenIdentityListFragment fragment, TokenSetEntry item, String newName, AlertDialog dialog, TextView errorView,
            TokenSetEntry header, String oldName) {
        this.fragment = fragment;
        this.item = item;
        this.newName = newName;
        this.dialog = dialog;
        this.errorView = errorView;
        this.header = header;
        this.oldName = oldName;
    }

    @Override
    public void onSuccess(GetTwoFactorDefaultName response) {

        fragment.mProgressBarLinearLayout.setVisibility(View.GONE);
        IdentityStore.currentIdentity = item.identity;
        // The name is trimmed before storing, so "  Work  " is saved as "Work".
        IdentityStore.saveIdentity(fragment.getContext(), item.id, "", newName.trim());
        // notifyDataSetChanged rebinds every row, so the header shows the token the save click
        // already set.
        fragment.recyclerView.getAdapter().notifyDataSetChanged();
        dialog.dismiss();
    }

    /**
     * The header entry gets its old name back. The dialog stays open and shows the duplicate-name
     * message on any error.
     */
    @Override
    public void onError() {
        header.token = oldName;
        fragment.mProgressBarLinearLayout.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.setText("You already have a Two-Factor with this name");
    }
}
