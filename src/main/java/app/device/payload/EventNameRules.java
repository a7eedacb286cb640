package app.device.payload;

import java.util.regex.Pattern;

/**
 * Naming rules of analytics events and scopes.
 */
public final class EventNameRules {

    /**
     * A valid name: 4 to 100 characters of letters, digits, '_' and single dots, starting with a
     * letter or digit and not ending with a dot.
     */
    public static final Pattern namePattern =
            Pattern.compile("^[a-zA-Z0-9]((\\.(?!(\\.|$)))|[_a-zA-Z0-9]){3,99}$");

    private EventNameRules() {
    }
}
