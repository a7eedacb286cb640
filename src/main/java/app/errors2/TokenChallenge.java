package app.errors2;

/**
 * Exception thrown when the token challenge is returned by the service
 */
public final class TokenChallenge extends ChallengeException {
    /**
     * Carries no data; the fixed name is its only content.
     */
    public TokenChallenge() {
        super("Token challenge");
    }
}
