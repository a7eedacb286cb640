/*
 * Replaces the rename dialog's Save button click with a RenameSaveClickListener once the dialog is
 * showing. A click listener set directly on an AlertDialog button takes over from the default one,
 * which would dismiss the dialog. The dialog therefore stays open for validation messages and
 * server errors.
 */
package com.obtelio.mobile.bud.entrust;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public final class RenameDialogShowListener implements DialogInterface.OnShowListener {
    public final com.obtelio.mobile.bud.entrust.IdentityMenuItemListener itemListener;
    public final EditText nameInput;
    public final TextView errorView;
    public final Context context;

    public RenameDialogShowListener(com.obtelio.mobile.bud.entrust.IdentityMenuItemListener itemListener, EditText nameInput, TextView errorView, Context context) {
        this.itemListener = itemListener;
        this.nameInput = nameInput;
        this.errorView = errorView;
        this.context = context;
    }

    public void onShow(DialogInterface dialog) {
        // Reads the dialog from the adapter field set in handleRename, which is the dialog being
        // shown.
        Button b = itemListener.clickListener.holder.adapter.dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        b.setOnClickListener(new RenameSaveClickListener(this));
    }
}
