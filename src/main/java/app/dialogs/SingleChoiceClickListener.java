/*
 * OK-button listener that passes the index of the checked list row to an ItemSelectCallback.
 */
package app.dialogs;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public final class SingleChoiceClickListener implements DialogInterface.OnClickListener {

    public final ItemSelectCallback callback;

    public SingleChoiceClickListener(ItemSelectCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (callback != null) {
            // showSingleChoiceDialog preselects row 0, so if the user picks nothing the index
            // passed is 0.
            int selectedPosition = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
            callback.onItemSelected(selectedPosition);
        }
    }
}
