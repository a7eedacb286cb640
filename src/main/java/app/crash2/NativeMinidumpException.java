package app.crash2;

/**
 * Exception for a native exception read from a minidump file.
 */
public final class NativeMinidumpException extends RuntimeException {
    public NativeMinidumpException() {
        // The message is fixed, and no cause or detail is recorded.
        super("Native exception read from a minidump file");
    }
}
