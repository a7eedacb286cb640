/*
 * When its AlertDialog is shown, colors only the positive button theme_primary; showActionDialog
 * attaches it to its one-button dialog, which has no negative button to color.
 */
package app.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.obtelio.mobile.android.R;
import compat.ThemeColors;

public final class PositiveColorListener implements DialogInterface.OnShowListener {

    public final Context context;

    public PositiveColorListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        // The cast needs an androidx AlertDialog; otherwise onShow throws ClassCastException.
        TextView pref = ((AlertDialog) dialog)
                .getButton(DialogInterface.BUTTON_POSITIVE);
        // Reading the field initializes ThemeColors.
        Object lock = ThemeColors.lock;
        pref.setTextColor(context.getColor(R.color.theme_primary));
    }
}
