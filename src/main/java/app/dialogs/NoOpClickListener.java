/*
 * Click listener that does nothing; showSingleChoiceDialog uses it for the list rows, whose
 * checked position is read later.
 */
package app.dialogs;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {

    public NoOpClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // no-op
    }
}
