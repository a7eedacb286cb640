/*
 * A callback that, on an UnsupportedVersionError, shows an unsupported-app-version dialog with the
 * error's message. Its two actions are a CommonHelper and a BankCodeInfo built around this
 * handler, and its buttons are labelled cancel and store.
 */
package app.ui.flow;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.CommonHelper;

import app.dialogs.DialogFactory;
import app.errors2.UnsupportedVersionError;

public final class UnsupportedVersionHandler implements Callback {
    public final Activity activity;
    public final Context context;

    public UnsupportedVersionHandler(FragmentActivity fragmentActivity, Context context) {
        activity = fragmentActivity;
        this.context = context;
    }

    @Override
    public final void accept(Object value) {
        // An unchecked cast: a value of any other type throws ClassCastException before any dialog
        // is built.
        Throwable error = (UnsupportedVersionError) value;
        Activity host = activity;
        Context ctx = context;
        DialogFactory.showTouchAwareDialog(host, ctx.getString(R.string.unsupported_app_version), error.getMessage(), new CommonHelper(), new BankCodeInfo(this), ctx.getString(R.string.cancel_dialog), ctx.getString(R.string.google_play_store), null).show();
    }
}
