package handlers;

import android.util.Log;

/**
 * Uncaught-error handler that logs the error and, in mode 1, passes it on to the handler that was
 * the thread default when this one was made.
 */
public final class DefaultHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "DefaultHandler";

    public final int mode;
    private final Thread.UncaughtExceptionHandler previous;

    public DefaultHandler(int mode) {
        this.mode = mode;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        this.previous = current instanceof DefaultHandler ? ((DefaultHandler) current).previous : current;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        Log.e(TAG, "Uncaught error in thread " + (thread != null ? thread.getName() : "?"), error);
        if (mode == 1 && previous != null) {
            previous.uncaughtException(thread, error);
        }
    }
}
