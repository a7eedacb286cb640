/*
 * When its AlertDialog is shown, colors only the positive button theme_primary, resolved through
 * the stored context; showInfoDialog attaches it to its single-button dialog.
 */
package app.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.obtelio.mobile.android.R;
import compat.ThemeColors;

public final class PrimaryColorShowListener implements DialogInterface.OnShowListener {

    public final Context context;

    public PrimaryColorShowListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        // The cast needs an androidx AlertDialog; otherwise onShow throws ClassCastException.
        TextView positive = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        // Reading the field initializes ThemeColors.
        Object lock = ThemeColors.lock;
        positive.setTextColor(context.getColor(R.color.theme_primary));
    }
}
