/*
 * Runs when the user accepts the rooted-device warning. It sets the fragment's pendingUi flag and
 * records root_checked as true in the session-info shared preferences.
 */
package app.ui.flow;

import android.content.Context;
import android.content.SharedPreferences;

import com.obtelio.mobile.android.R;

import app.dialogs.ActionCallback;

public final class RootAcceptedAction implements ActionCallback {
    public final RootCheckHandler owner;

    public RootAcceptedAction(RootCheckHandler rootCheckHandler) {
        owner = rootCheckHandler;
    }

    @Override
    public final void run() {
        RootCheckHandler handler = owner;
        handler.fragment.pendingUi = true;
        SharedPreferences preferences = handler.context.getSharedPreferences(handler.context.getString(R.string.sharedprefs_sessioninfo), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(handler.context.getString(R.string.root_checked), true);
        // apply makes the value visible in memory at once but writes it to disk asynchronously.
        editor.apply();
    }
}
