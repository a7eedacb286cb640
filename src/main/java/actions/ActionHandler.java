package actions;

import android.app.Dialog;

import app.dialogs.ActionCallback;
import app.dialogs.DialogFactory;

/**
 * Dialog action that closes the dialog last built by DialogFactory, if it is still showing.
 */
public final class ActionHandler implements ActionCallback {

    public ActionHandler() {
    }

    @Override
    public void run() {
        Dialog dialog = DialogFactory.currentDialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
