package app.errors2;

/**
 * Exception thrown when the token challenge is returned by the service
 */
public final class TokenResult extends ChallengeResult {
    /**
     * No challenge data; only sessionId, set afterwards, distinguishes instances.
     */
    public TokenResult() {
        super("Token challenge");
    }
}
