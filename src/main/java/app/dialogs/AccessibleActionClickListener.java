/*
 * Click listener that runs the stored ActionCallback on any button press; showViewDialog uses it
 * for its negative button.
 */
package app.dialogs;

import android.content.DialogInterface;

public final class AccessibleActionClickListener implements DialogInterface.OnClickListener {

    public final ActionCallback action;

    public AccessibleActionClickListener(ActionCallback action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A null action makes the click run nothing.
        if (action != null) {
            action.run();
        }
    }
}
