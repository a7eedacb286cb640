package app.context;

import android.content.Context;

/**
 * Holds a {@link Context}.
 */
public final class ContextHolder {

    /**
     * Never assigned in this class; it stays null until set elsewhere.
     */
    public static ContextHolder instance;

    public final Context context;

    /**
     * Creates a {@link ContextHolder} with the given {@link Context}.
     */
    public ContextHolder(Context appContext) {
        this.context = appContext;
    }

}
