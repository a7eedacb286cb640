package plugins;

/**
 * Defaults of the handler registry.
 */
public final class HandlerDefaults {

    /** Mode of the handler installed when none was given: report and pass on. */
    public static final int value = 1;

    private HandlerDefaults() {
    }
}
