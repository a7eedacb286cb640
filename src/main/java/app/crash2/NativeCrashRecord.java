package app.crash2;

import com.microsoft.appcenter.crashes.model.ErrorReport;

/**
 * Holds the crash data of a native crash.
 */
public final class NativeCrashRecord {
    /**
     * Nothing in this class assigns the dump, so it starts as null.
     */
    public ErrorReport dump;
}
