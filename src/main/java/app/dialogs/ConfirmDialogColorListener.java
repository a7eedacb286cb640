/*
 * When its AlertDialog is shown, sets the positive and the negative button text to theme_primary,
 * resolved through the stored context at show time, so both buttons share one color.
 */
package app.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.obtelio.mobile.android.R;
import compat.ThemeColors;

public final class ConfirmDialogColorListener implements DialogInterface.OnShowListener {

    public final Context context;

    public ConfirmDialogColorListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        // The cast needs an androidx AlertDialog; any other DialogInterface makes onShow throw
        // ClassCastException.
        AlertDialog alertDialog = (AlertDialog) dialog;
        TextView pref = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // Reading the field initializes ThemeColors.
        Object lock = ThemeColors.lock;
        pref.setTextColor(context.getColor(R.color.theme_primary));
        TextView nref = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        nref.setTextColor(context.getColor(R.color.theme_primary));
    }
}
