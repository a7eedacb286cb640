/*
 * A callback that turns a TitledServiceError into a one-button dialog showing the error's title
 * and message. Pressing OK sends this handler's fragment back through FragmentHolder and
 * DialogOkListener.
 */
package app.ui.flow;

import android.content.Context;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;

import app.errors2.TitledServiceError;

public final class ErrorDialogHandler implements Callback {
    public final Context context;
    public final BaseFragment fragment;

    public ErrorDialogHandler(Context context, BaseFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object value) {
        // The cast has no check, so any other value type throws ClassCastException.
        TitledServiceError serviceError = (TitledServiceError) value;
        if (context != null) {
            DialogFactory.createDialog(context, serviceError.title, serviceError.getMessage(), new FragmentHolder(this), context.getResources().getString(R.string.ok)).show();
        }
    }
}
