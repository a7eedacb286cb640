package app.accessibility;

/**
 * Text helpers for screen readers.
 */
public final class AccessibilityUtils {

    private AccessibilityUtils() {
    }

    /**
     * Puts a space between the characters so that a number such as "1234" is read digit by digit
     * ("1 2 3 4"). A null text gives an empty string.
     */
    public static String spaceOutCharacters(CharSequence text) {
        if (text == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(text.length() * 2);
        for (int i = 0; i < text.length(); i++) {
            if (i > 0) {
                builder.append(' ');
            }
            builder.append(text.charAt(i));
        }
        return builder.toString();
    }
}
