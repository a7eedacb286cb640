package plugin;

import android.content.Context;

import java.util.TreeMap;

/**
 * Shared registry of token managers, keyed by class name. The application sets context before any
 * token that names a manager generates an OTP.
 */
public final class TokenManagerRegistry {
    public static Context context;

    /** Cached managers by class name; only cacheable managers are kept. */
    public static final TreeMap<String, TokenManager> managers = new TreeMap<>();

    private TokenManagerRegistry() {
    }
}
