package app.root;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

/**
 * String checks shared by the screens.
 */
public final class StringUtils {

    private static final Pattern EMAIL_PATTERN =
            Pattern.compile("^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,}$");

    /** Optional leading +, then 7 to 15 digits; spaces, dashes, dots and brackets are ignored. */
    private static final Pattern PHONE_PATTERN = Pattern.compile("^\\+?[0-9]{7,15}$");

    private StringUtils() {
    }

    /** True for null and for the empty string. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** True for null and for the empty string. */
    public static boolean isNullOrEmpty(CharSequence text) {
        return isEmpty(text);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /** True for null, the empty string and text of white space only. */
    public static boolean isBlank(CharSequence text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** True when the text holds at least one character that is not white space. */
    public static boolean hasText(CharSequence text) {
        return !isBlank(text);
    }

    /**
     * SHA-256 of the text followed by the salt, Base64-encoded without line breaks. The same text
     * and salt always give the same result.
     */
    public static String saltedHash(String text, String salt) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            digest.update(String.valueOf(salt).getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(digest.digest(), Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("SHA-256 unavailable", e);
        }
    }

    public static boolean isValidEmail(CharSequence text) {
        return !isBlank(text) && EMAIL_PATTERN.matcher(text.toString().trim()).matches();
    }

    public static boolean isValidPhoneNumber(CharSequence text) {
        if (isBlank(text)) {
            return false;
        }
        String digits = text.toString().replaceAll("[\\s\\-.()]", "");
        return PHONE_PATTERN.matcher(digits).matches();
    }
}
