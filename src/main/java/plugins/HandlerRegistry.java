package plugins;

import handlers.DefaultHandler;

/**
 * Holds the process-wide handler for uncaught errors. The application sets it on start.
 */
public final class HandlerRegistry {

    public static volatile boolean initialized;

    public static volatile DefaultHandler handler;

    private HandlerRegistry() {
    }

    /**
     * Passes the error to the registered handler; with none registered it is thrown again.
     */
    public static void handle(Thread thread, Throwable error) {
        DefaultHandler current = handler;
        if (current == null) {
            if (error instanceof RuntimeException) {
                throw (RuntimeException) error;
            }
            throw new RuntimeException(error);
        }
        current.uncaughtException(thread, error);
    }
}
