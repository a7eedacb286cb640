package adapters;

import android.content.Context;

import actions.ActionHandler;

import app.dialogs.DialogFactory;
import app.errors2.ServiceError;
import app.errors2.TitledServiceError;
import app.ui.flow.Callback;

import com.obtelio.mobile.android.R;

/**
 * Shows a service error, such as a transfer list that could not be loaded, in a dialog with
 * the error's title and message and an OK button. Without a title the generic error title is used.
 */
public final class EmptyTransferAdapter implements Callback<ServiceError> {

    public final Context context;

    public EmptyTransferAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void accept(ServiceError error) {
        if (context == null || error == null) {
            return;
        }
        String title = error instanceof TitledServiceError && ((TitledServiceError) error).title != null
                ? ((TitledServiceError) error).title : context.getString(R.string.error);
        DialogFactory.showActionDialog(context, title, error.getMessage(), new ActionHandler(),
                context.getString(R.string.ok)).show();
    }
}
