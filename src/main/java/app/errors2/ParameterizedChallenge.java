/*
 * Challenge error that carries a map of named string parameters alongside its name.
 */
package app.errors2;

import java.util.HashMap;
import java.util.Map;

/**
 * Challenge carrying a map of named parameters.
 */
public final class ParameterizedChallenge extends ChallengeException {
    public final Map<String, String> parameters;

    public ParameterizedChallenge(HashMap<String, String> parameters, String name) {
        super(name);
        // Keeps the caller's map object itself, so later changes the caller makes to it show
        // through here.
        this.parameters = parameters;
    }
}
