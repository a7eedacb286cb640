package app.errors2;

/**
 * An enum representing the different client channels, each with the short code that stands for it.
 */
public enum ClientContext {
    /**
     * Each code is matched case-sensitively by getContext(String).
     */
    ANDROID("ANDR"),
    LORVERIA("MOB"),
    NET("NET"),
    UNKNOWN("UNK");

    /**
     * An attribute helping us to know about the string value of the enum value
     */
    private String context;

    /**
     * To return the string representation for each of the enum values.
     *
     * @return The string representation for each of the enum values.
     */
    public String getContext() {
        return context;
    }

    /**
     * A static method to return appropriate enum value according to the input string value.
     *
     * @param inputValue A string value representing the value of the enum values.
     * @return appropriate enum value according to the input string value.
     */
    public static ClientContext getContext(String inputValue) {
        // Codes are compared with equals, so case matters: "andr" or null yields UNKNOWN. "UNK"
        // also yields UNKNOWN, through the fallback rather than a match.
        ClientContext result = ANDROID;
        if (!ANDROID.getContext().equals(inputValue)) {
            if (!LORVERIA.getContext().equals(inputValue)) {
                if (!NET.getContext().equals(inputValue)) {
                    result = UNKNOWN;
                } else {
                    result = NET;
                }
            } else {
                result = LORVERIA;
            }
        }
        return result;
    }

    /**
     * Private constructor
     *
     * @param name The string representation of the enum values
     */
    private ClientContext(String name) {
        context = name;
    }
}
