package com.obtelio.mobile.bud;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.biometrics.signin.BiometricPrefs;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class DeviceUnlockedReceiver extends BroadcastReceiver {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Boot and user-present actions both clear the locked flag. Any other action, or none,
        // leaves it as is.
        if (intent.getAction() != null && intent.getAction().contains("BOOT")) {
            BiometricPrefs.setLockedOnDevice(context, false);
        } else if (intent.getAction() != null && intent.getAction().contains("USER_PRESENT")) {
            BiometricPrefs.setLockedOnDevice(context, false);
        }

        // notify listeners that the device has been unlocked
        Intent localBroadcastIntent = new Intent("deviceUnlock");
        // This local broadcast is sent for every action, including ones that do not clear the
        // flag.
        localBroadcastIntent.putExtra("deviceUnlocked", true);
        LocalBroadcastManager.getInstance(context).sendBroadcast(localBroadcastIntent);
    }
}
