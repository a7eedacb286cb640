/*
 * Click listener whose action field is always null, so the guard in onClick means a click never
 * runs anything.
 */
package app.dialogs;

import android.content.DialogInterface;

public final class NullActionClickListener implements DialogInterface.OnClickListener {

    public final ActionCallback action = null;

    public NullActionClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (action != null) {
            action.run();
        }
    }
}
