/*
 * When an alert dialog is shown, this listener recolours the text of its positive button with the
 * theme_primary colour, resolved from the stored context.
 */
package app.ui.flow;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.obtelio.mobile.android.R;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final Context context;

    /**
     * The context is kept so the colour can be resolved at show time, once the button exists.
     */
    public DialogShowListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Tint the positive button (-1) with the theme colour.
        ((AlertDialog) dialogInterface).getButton(-1).setTextColor(context.getColor(R.color.theme_primary));
    }
}
