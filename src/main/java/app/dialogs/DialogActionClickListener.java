/*
 * Click listener that runs a RenameSaveTask on any press; showViewDialog puts it on the positive
 * button.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.obtelio.mobile.bud.entrust.TokenMenuClickListener.TokenMenuItemListener.RenameSaveTask;

public final class DialogActionClickListener implements DialogInterface.OnClickListener {

    public final ActionCallback action;

    /**
     * Storing a RenameSaveTask as an ActionCallback compiles only because it is an ActionCallback
     * subtype.
     */
    public DialogActionClickListener(RenameSaveTask action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (action != null) {
            action.run();
        }
    }
}
