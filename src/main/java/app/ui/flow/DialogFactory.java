package app.ui.flow;

import android.content.Context;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.b_2;

import com.obtelio.mobile.android.R;

public final class DialogFactory {
    /**
     * Returns null when context is null, so callers must check before calling show.
     */
    public static b_2 createDialog(Context context, String title, String message, FragmentHolder handler, String buttonText) {
        b_2 dialog = null;
        if (context != null) {
            b_2.a_2 builder = new b_2.a_2(context, R.style.CustomDialogStyle);
            AlertController.b_2 alertController = builder.a;
            alertController.d = title;
            alertController.f = message;
            // Pressing OK runs DialogOkListener, which sends the holder's fragment back; a null
            // holder only closes the dialog.
            builder.c(buttonText, new DialogOkListener(handler));
            dialog = builder.a();
            dialog.setOnShowListener(new DialogShowListener(context));
        }
        return dialog;
    }
}
