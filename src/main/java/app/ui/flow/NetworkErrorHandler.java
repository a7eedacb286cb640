package app.ui.flow;

import android.content.Context;

import actions.ActionHandler;

import app.dialogs.DialogFactory;
import app.errors2.NetworkException;

import com.obtelio.mobile.android.R;

/**
 * Shows a network failure in a dialog with the generic error title, the exception's message and
 * an OK button.
 */
public final class NetworkErrorHandler implements Callback<NetworkException> {

    public final Context context;

    public NetworkErrorHandler(Context context) {
        this.context = context;
    }

    @Override
    public void accept(NetworkException error) {
        if (context == null || error == null) {
            return;
        }
        DialogFactory.showActionDialog(context, context.getString(R.string.error), error.getMessage(),
                new ActionHandler(), context.getString(R.string.ok)).show();
    }
}
