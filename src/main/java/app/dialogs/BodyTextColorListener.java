/*
 * When its AlertDialog is shown, gives the positive button the theme_primary color and the
 * negative button body_text_3, so the two buttons get different colors; showSingleChoiceDialog
 * attaches it.
 */
package app.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseActivity;
import compat.ThemeColors;

public final class BodyTextColorListener implements DialogInterface.OnShowListener {

    public final Context context;

    /**
     * Requires a BaseActivity but keeps it only as a Context, from which getColor resolves both
     * colors.
     */
    public BodyTextColorListener(BaseActivity context) {
        this.context = context;        
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        // The cast needs an androidx AlertDialog, or ClassCastException is thrown.
        AlertDialog alertDialog = (AlertDialog) dialog;
        TextView pref = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // Reading the field initializes ThemeColors.
        Object lock = ThemeColors.lock;
        pref.setTextColor(context.getColor(R.color.theme_primary));
        TextView nref = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        nref.setTextColor(context.getColor(R.color.body_text_3));
    }
}
