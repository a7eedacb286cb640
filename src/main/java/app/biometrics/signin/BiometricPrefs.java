/*
 * Stores the biometric entry map as one JSON string in a dedicated SharedPreferences file. A
 * locked-on-device flag is kept separately in the session-info preferences named by a string
 * resource.
 */
package app.biometrics.signin;

import android.content.Context;
import android.content.SharedPreferences;

import com.obtelio.mobile.android.R;

import app.biometrics.BiometricsEntry;
import app.root.StringUtils;

import java.lang.reflect.Type;
import java.util.HashMap;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class BiometricPrefs {
    /**
     * Returns null rather than an empty map when nothing (or only blank text) is stored, so every
     * caller must null-check. The TypeToken keeps the generic value type, so values come back as
     * BiometricsEntry objects.
     */
    public static HashMap<String, BiometricsEntry> loadSavedMap(final Context context) {
        final Gson converter = new Gson();
        final String json = context.getSharedPreferences(
                "fingerprint_preference_name",
                0)
            .getString("rbccbio", "");
        if (!StringUtils.isBlank(json)) {
            final Type type = new com.google.gson.reflect.TypeToken<HashMap<String, BiometricsEntry>>() {
            }.getType();
            return (HashMap<String, BiometricsEntry>) converter.fromJson(json, type);
        }
        return null;
    }

    public static boolean isLockedOnDevice(final Context context) {
        return context.getSharedPreferences(
                context.getString(R.string.sharedprefs_sessioninfo),
                0)
            .getBoolean("biometrics_locked_on_device", false);
    }

    /**
     * Pretty-prints and then strips newlines, so indentation spaces remain in the stored text.
     * Gson serializes a null map as the text null, which loadSavedMap reads back as null. apply
     * updates the in-memory preferences at once and writes to disk later.
     */
    public static void saveMap(final Context context, final HashMap<String, BiometricsEntry> map) {
        final GsonBuilder builder = new GsonBuilder();
        builder.setPrettyPrinting();
        final String jsonPretty = builder.create()
            .toJson(map);
        final SharedPreferences preferences = context.getSharedPreferences(
                "fingerprint_preference_name",
                0);
        preferences
            .edit()
            .putString(
                "rbccbio",
                jsonPretty.replace("\n", ""))
            .apply();
    }

    /**
     * isLockedOnDevice reads this flag back and gives false when it was never set.
     */
    public static void setLockedOnDevice(final Context context, final boolean locked) {
        context.getSharedPreferences(
                context.getString(R.string.sharedprefs_sessioninfo),
                0)
            .edit()
            .putBoolean("biometrics_locked_on_device", locked)
            .apply();
    }
}
