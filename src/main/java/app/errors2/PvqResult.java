package app.errors2;

import java.util.HashMap;
import java.util.Map;

/**
 * Exception thrown when the PVQ challenge has been returned by the service.
 */
public final class PvqResult extends ChallengeResult {
    public final Map<String, String> answers;

    /**
     * Keeps the given map itself rather than a copy, so changes show through.
     */
    public PvqResult(HashMap<String, String> answers) {
        super("PVQ Challenge");
        this.answers = answers;
    }
}
