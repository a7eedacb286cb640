package feedback;

import android.app.Activity;
import android.content.Context;

import com.obtelio.mobile.android.R;

import app.dialogs.DialogFactory;
import app.errors2.ServiceError;
import app.errors2.TitledServiceError;
import app.ui.flow.Callback;

/**
 * Reports the failures of a screen's requests. A fragment makes a new one each time its view is
 * created. Callers may set errorHandler to take over the errors passed to handleError; without
 * one, they are shown in a dialog.
 */
public final class ProgressHelper {
    public final Activity activity;
    public final Context context;
    /** Receives the errors passed to handleError; null to show them in a dialog. */
    public Callback errorHandler;

    public ProgressHelper(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /** Passes the error to errorHandler when one is set, else shows it. */
    public void handleError(ServiceError error) {
        if (errorHandler != null) {
            errorHandler.accept(error);
        } else {
            showError(error);
        }
    }

    /**
     * Shows the error's message in a dialog with an OK button, titled when the error has a title.
     * Nothing is shown once the screen has no context or its activity is finishing.
     */
    public void showError(ServiceError error) {
        if (context == null || (activity != null && activity.isFinishing())) {
            return;
        }
        String title = error instanceof TitledServiceError ? ((TitledServiceError) error).title : null;
        DialogFactory.showActionDialog(context, title, error.getMessage(), null,
                context.getString(R.string.ok)).show();
    }
}
