/*
 * A positive-button listener that, when clicked, calls goBack on the fragment reached through the
 * given FragmentHolder.
 */
package app.ui.flow;

import android.content.DialogInterface;

public final class DialogOkListener implements DialogInterface.OnClickListener {
    public final DialogCallback handler;

    public DialogOkListener(FragmentHolder holder) {
        handler = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DialogCallback dialogCallback = handler;
        // A null holder makes the click do nothing here.
        if (dialogCallback != null) {
            ((FragmentHolder) dialogCallback).handler.fragment.goBack();
        }
    }
}
