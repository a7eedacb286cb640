package com.obtelio.mobile.bud;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.obtelio.mobile.android.R;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class LogoutReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences store = context.getSharedPreferences(
                context.getString(R.string.sharedprefs_sessioninfo), Context.MODE_PRIVATE);
        long expireTime = store.getLong(context.getString(R.string.sharedprefs_activitytime_key), 0L);
        int state = store.getInt(context.getString(R.string.sharedprefs_loginstatus_key), 0);

        // A missing activity time reads as 0, so it always counts as passed. A nonzero login
        // status also triggers the timeout broadcast.
        if (state != 0 || System.currentTimeMillis() >= expireTime) {
            Intent logoutIntent = new Intent(context.getString(R.string.timeout_intent));
            LocalBroadcastManager.getInstance(context).sendBroadcast(logoutIntent);
        }
    }
}
