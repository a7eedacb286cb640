/*
 * Validates the typed name when Save is tapped and sends it to the server if it passes. The format
 * check runs first, then the case-insensitive comparison with the header's current name; both
 * write to errorView and toggle the Save button. When both pass, it shows the progress view and
 * hides the error. It then calls getOrSetTwoFactorDefaultName with "SET" and the identity's serial
 * number and id, and lets RenameCallback close the dialog or restore the name.
 */
package com.obtelio.mobile.bud.entrust;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.entrust.TokenSetEntry;

public final class RenameSaveClickListener implements View.OnClickListener {

    public final RenameDialogShowListener showListener;

    public RenameSaveClickListener (RenameDialogShowListener showListener) {
        this.showListener = showListener;
    }

    public void onClick(View v) {
        com.obtelio.mobile.bud.entrust.TokenIdentityAdapter adapter = showListener.itemListener.clickListener.holder.adapter;
        EditText nameInput = showListener.nameInput;
        String inputName = nameInput.getText().toString();
        Context context = showListener.context;
        TextView errorView= showListener.errorView;

        // A false result leaves the dialog open with whatever message the check set.
        if (com.obtelio.mobile.bud.entrust.TokenIdentityAdapter.validateDeviceName(adapter, inputName, errorView, context)) {
            if (com.obtelio.mobile.bud.entrust.TokenIdentityAdapter.isNameUnique(showListener.itemListener.clickListener.holder.adapter,
                    showListener.itemListener.clickListener.item.token, nameInput.getText().toString(), errorView)) {

                // The header entry is renamed locally, trimmed, before the server answers, while
                // newName is sent as typed. RenameCallback.onError puts the old name back.
                String oldName = showListener.itemListener.clickListener.item.token;
                showListener.itemListener.clickListener.item.token = nameInput.getText().toString().trim();
                TokenIdentityListFragment listFragment = showListener.itemListener.clickListener.holder.adapter.listFragment;
                String newName = nameInput.getText().toString();
                // The identity entry sits in the row right after the header.
                TokenSetEntry identityItem = showListener.itemListener.clickListener.holder.adapter.items.get(showListener.itemListener.clickListener.position +1);
                AlertDialog dialog = showListener.itemListener.clickListener.holder.adapter.dialog;
                listFragment.mProgressBarLinearLayout.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                listFragment.tokenManager.getOrSetTwoFactorDefaultName(newName, "SET", identityItem.identity.serialNumber, identityItem.id,
                        new RenameCallback(listFragment, identityItem, newName, dialog, errorView,
                                showListener.itemListener.clickListener.item, oldName));
                // Clearing the field fires RenameTextWatcher again, now with an empty string.
                nameInput.getText().clear();
            }
        }
    }
}
