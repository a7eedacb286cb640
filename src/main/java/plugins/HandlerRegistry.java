package plugins;

import handlers.DefaultHandler;

/**
 * Holds the process-wide handler for uncaught errors; the application sets it on every start.
 * initialized is set once, the first time the defaults are read.
 */
public final class HandlerRegistry {

    public static volatile boolean initialized;

    public static volatile DefaultHandler handler;

    private HandlerRegistry() {
    }
}
