package app.errors2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import actions.ActionHandler;

import app.dialogs.DialogFactory;

import com.obtelio.mobile.android.R;

/**
 * Shows a failed request's error to the user: in the screen's error text view when it has one,
 * otherwise in a dialog. Service errors show their message followed by their formatted code.
 */
public class ErrorHandler {

    public final Fragment fragment;
    public final TextView errorView;

    public ErrorHandler(Fragment fragment, TextView errorView) {
        this.fragment = fragment;
        this.errorView = errorView;
    }

    /** The text shown for an error: its message and, for a service error, its code. */
    public static String describe(Context context, Throwable error) {
        String message = error != null ? error.getMessage() : null;
        if (message == null || message.isEmpty()) {
            message = context != null ? context.getString(R.string.error) : "";
        }
        if (error instanceof ServiceError) {
            String code = ((ServiceError) error).getFormattedCode();
            if (code != null && !code.isEmpty() && !message.contains(code)) {
                message = message + " " + code;
            }
        }
        return message;
    }

    public void handle(Throwable error) {
        Context context = fragment != null ? fragment.getContext() : null;
        if (context == null) {
            return;
        }
        String message = describe(context, error);
        if (errorView != null) {
            errorView.setText(message);
            errorView.setVisibility(View.VISIBLE);
            errorView.announceForAccessibility(message);
            return;
        }
        DialogFactory.showActionDialog(context, context.getString(R.string.error), message,
                new ActionHandler(), context.getString(R.string.ok)).show();
    }
}
