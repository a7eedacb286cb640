/*
 * Derives a device-bound string. It takes SHA-256 over the input joined with the device's
 * ANDROID_ID, encoded in the platform default charset, and returns the result as single-line
 * Base64. The 32-byte digest always encodes to 44 characters. An empty string is returned only
 * when SHA-256 is unavailable.
 */
package com.obtelio.mobile.bud.common;

import android.content.Context;
import android.provider.Settings;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DeviceHashUtils {
    public static String hashWithDeviceId(Context context, String stringToHash) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update((stringToHash + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)).getBytes());
            byte[] hash = messageDigest.digest();
            return Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
