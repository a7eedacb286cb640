package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Context helpers shared by the dialogs and screens: the lock that guards the cached theme
 * values, and the permission check.
 */
public final class ThemeColors {

    public static final Object lock = new Object();

    private ThemeColors() {
    }

    /** PackageManager.PERMISSION_GRANTED when the app holds the permission, else PERMISSION_DENIED. */
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
