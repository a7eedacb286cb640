/*
 * A callback that, on an UnexpectedResponseException, shows an unsecured-device warning dialog. It
 * passes RootDeniedAction and RootAcceptedAction as the dialog's two actions, and both of them
 * write to this handler's fragment.
 */
package app.ui.flow;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;

import app.dialogs.DialogFactory;
import app.errors2.UnexpectedResponseException;

public final class RootCheckHandler implements Callback {
    public final Activity activity;
    public final Context context;
    /**
     * Must be set before the dialog is answered, because both actions dereference it.
     */
    public BaseFragment fragment;

    public RootCheckHandler(FragmentActivity fragmentActivity, Context context) {
        activity = fragmentActivity;
        this.context = context;
    }

    /**
     * Builds and shows the warning in one step from the stored activity and context; it can also
     * be called without going through accept.
     */
    public final void showRootWarning() {
        Activity host = activity;
        Context ctx = context;
        DialogFactory.showTouchAwareDialog(host, ctx.getString(R.string.unsecured_device), ctx.getString(R.string.root_message), new RootDeniedAction(this), new RootAcceptedAction(this), ctx.getString(R.string.cancel_dialog), ctx.getString(R.string.ok), null).show();
    }


    @Override
    public final void accept(Object value) {
        UnexpectedResponseException error = (UnexpectedResponseException) value;
        showRootWarning();
    }
}
