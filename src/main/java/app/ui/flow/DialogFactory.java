/*
 * Builds an alert dialog in CustomDialogStyle with a title, a message and one positive button. A
 * DialogOkListener handles the button's click, and a DialogShowListener tints the button when the
 * dialog is shown.
 */
package app.ui.flow;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.obtelio.mobile.android.R;

public final class DialogFactory {
    public static AlertDialog createDialog(Context context, String title, String message, FragmentHolder handler, String buttonText) {
        AlertDialog dialog = null;
        // With a null context no dialog is built and the method returns null.
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomDialogStyle);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton(buttonText, new DialogOkListener(handler));
            dialog = builder.create();
            dialog.setOnShowListener(new DialogShowListener(context));
        }
        return dialog;
    }
}
