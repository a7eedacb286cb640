package app.errors2;

/**
 * Base class for different challenges
 *
 * @see PvqResult
 */
public class ChallengeException extends ServiceError {
    /**
     * The name is passed up as the title; subclasses supply fixed names.
     */
    public ChallengeException(String name) {
        super(name);
    }
}
