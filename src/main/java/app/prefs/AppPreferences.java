package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.obtelio.mobile.bud.framework.Application;

/**
 * Holds the shared preferences of the analytics and session records. They are opened from the
 * application on first use, or from the context given to initialize.
 */
public final class AppPreferences {

    public static final String FILE_NAME = "AppCenter";

    public static SharedPreferences preferences = open(Application.instance);

    private AppPreferences() {
    }

    private static SharedPreferences open(Context context) {
        return context != null ? context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE) : null;
    }

    public static synchronized void initialize(Context context) {
        if (preferences == null) {
            preferences = open(context);
        }
    }
}
