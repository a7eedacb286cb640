package app.root;

import android.content.Context;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.obtelio.mobile.android.R;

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

    /**
     * The key a user is remembered under in the root-check list: the salted hash of the name,
     * as saltedHash makes it, so a key joined here matches one stored at sign-in.
     */
    public static String joinKey(String name, String salt) {
        return saltedHash(name, salt);
    }

    /** Receives the outcome of the root check that runs before sign-in. */
    public interface Callback {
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

    /** Punctuation that every checked field accepts besides letters, digits and spaces. */
    static final String BASE_PUNCTUATION = "/-?:().,'+";
    /** Further characters that fields with free text accept. */
    static final String EXTRA_PUNCTUATION = "&@#!$%*=_;\"";

    /**
     * Checks a form field's text for characters it may not hold: letters, digits, spaces and
     * basic punctuation are always allowed; allowLineBreaks adds line breaks and allowExtra adds
     * further punctuation. On an error the message is shown in errorView and true is returned;
     * otherwise errorView is hidden and false is returned. Empty text has no error.
     */
    public static boolean hasValidationError(String text, TextView errorView, Context context,
                                             boolean allowLineBreaks, boolean allowExtra) {
        Character invalid = firstInvalidCharacter(text, allowLineBreaks, allowExtra);
        if (errorView != null) {
            if (invalid != null) {
                String message = context != null
                        ? context.getString(R.string.validation_contains_invalid_character) : "";
                errorView.setText(message);
                errorView.setVisibility(View.VISIBLE);
            } else {
                errorView.setVisibility(View.GONE);
            }
        }
        return invalid != null;
    }

    public static boolean validate(String text, TextView errorView, Context context,
                                   boolean allowLineBreaks, boolean allowExtra) {
        return hasValidationError(text, errorView, context, allowLineBreaks, allowExtra);
    }

    public static boolean validateName(String text, TextView errorView, Context context,
                                       boolean allowLineBreaks, boolean allowExtra) {
        return hasValidationError(text, errorView, context, allowLineBreaks, allowExtra);
    }

    public static boolean validateMemo(String text, TextView errorView, Context context,
                                       boolean allowLineBreaks, boolean allowExtra) {
        return hasValidationError(text, errorView, context, allowLineBreaks, allowExtra);
    }

    public static boolean hasInvalidText(String text, TextView errorView, Context context,
                                         boolean allowLineBreaks, boolean allowExtra) {
        return hasValidationError(text, errorView, context, allowLineBreaks, allowExtra);
    }

    public static boolean checkFieldError(String text, TextView errorView, Context context,
                                          boolean allowLineBreaks, boolean allowExtra) {
        return hasValidationError(text, errorView, context, allowLineBreaks, allowExtra);
    }

    /** The first character of the text that the field may not hold, or null. */
    static Character firstInvalidCharacter(String text, boolean allowLineBreaks, boolean allowExtra) {
        if (text == null) {
            return null;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            boolean ok = Character.isLetterOrDigit(c) || c == ' ' || BASE_PUNCTUATION.indexOf(c) >= 0
                    || (allowLineBreaks && (c == '\n' || c == '\r'))
                    || (allowExtra && EXTRA_PUNCTUATION.indexOf(c) >= 0);
            if (!ok) {
                return c;
            }
        }
        return null;
    }
}
