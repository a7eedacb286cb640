/*
 * Click listener that runs the stored action on any press; a null action does nothing.
 */
package app.dialogs;

import android.content.DialogInterface;

import actions.ActionHandler;

public final class WrappedActionClickListener implements DialogInterface.OnClickListener {

    public final ActionCallback action;

    /**
     * Storing an ActionHandler as an ActionCallback compiles only because ActionHandler is an
     * ActionCallback subtype.
     */
    public WrappedActionClickListener(ActionHandler action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (action != null) {
            action.run();
        }
    }
}
