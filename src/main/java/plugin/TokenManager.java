package plugin;

/**
 * Plug-in that produces OTP values for a soft token whose tokenManager names this class. The
 * token builds it with the no-argument constructor, then calls init and load before use.
 */
public interface TokenManager {
    /** Prepares the manager; called once, right after construction. */
    void init() throws Exception;

    /** Loads the manager's saved state; called after init. */
    void load() throws Exception;

    /** True when one instance may be kept in TokenManagerRegistry and shared by all tokens. */
    boolean isCacheable();

    /** Generates the current OTP value as a decimal string. */
    String generateOtp();
}
