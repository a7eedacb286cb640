package app.errors2;

/**
 * Base class for different challenges
 *
 * @see PvqResult
 */
public class ChallengeResult extends ChallengeException {

    /**
     * Null until the caller assigns it; the transfer mapper copies the outer errorCode here.
     */
    public String sessionId;

    public ChallengeResult(String name) {
        super(name);
    }
}
