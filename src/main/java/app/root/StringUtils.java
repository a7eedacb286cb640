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
import java.util.regex.PatternSyntaxException;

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

    /**
     * Checks a form field against the characters its configuration allows: letters, digits and
     * spaces are always allowed, and so is every character of allowedChars. Without configured
     * characters the basic punctuation is allowed instead. On an error the message is shown in
     * errorView and true is returned; otherwise errorView is hidden and false is returned.
     */
    public static boolean hasDisallowedCharacters(String text, String allowedChars, TextView errorView,
                                                  Context context) {
        boolean invalid;
        if (isEmpty(allowedChars)) {
            invalid = firstInvalidCharacter(text, false, false) != null;
        } else {
            invalid = false;
            for (int i = 0; text != null && i < text.length(); i++) {
                char c = text.charAt(i);
                if (!Character.isLetterOrDigit(c) && c != ' ' && allowedChars.indexOf(c) < 0) {
                    invalid = true;
                    break;
                }
            }
        }
        String message = invalid && context != null
                ? context.getString(R.string.validation_contains_invalid_character) : "";
        showError(errorView, invalid, message);
        return invalid;
    }

    /** Special characters that fields taking codes and names refuse. */
    public static final String disallowedCharacters = "!@#$%^&*()_+=[]{}|\\;:'\",.<>/?`~-";

    /**
     * True when the text holds any character of restrictedChars; the message is then shown in
     * errorView, which is hidden otherwise. errorView may be null.
     */
    public static boolean hasRestrictedCharacters(String text, String restrictedChars, TextView errorView,
                                                  String message) {
        boolean restricted = false;
        for (int i = 0; text != null && restrictedChars != null && i < text.length(); i++) {
            if (restrictedChars.indexOf(text.charAt(i)) >= 0) {
                restricted = true;
                break;
            }
        }
        showError(errorView, restricted, message);
        return restricted;
    }

    /** A name: a letter or digit, then letters, digits, spaces and . _ ' - */
    public static final String NAME_PATTERN = "^[\\p{L}\\p{N}][\\p{L}\\p{N} ._'-]*$";

    /**
     * True when the text does not match the pattern (blank text never does); the message is
     * then shown in errorView, which is hidden otherwise.
     */
    public static boolean isInvalidDeviceName(String text, TextView errorView, String message, String pattern) {
        boolean invalid = text == null || !Pattern.compile(pattern).matcher(text).matches();
        showError(errorView, invalid, message);
        return invalid;
    }

    /**
     * True when a PIN of two or more digits repeats one digit, as 1111 does; the message is then
     * shown in pinError and confirmError is hidden.
     */
    public static boolean hasRepeatingPin(String pin, TextView pinError, TextView confirmError, String message) {
        boolean repeating = pin != null && pin.length() > 1;
        for (int i = 1; repeating && i < pin.length(); i++) {
            repeating = pin.charAt(i) == pin.charAt(0);
        }
        showPinError(pinError, confirmError, repeating, message);
        return repeating;
    }

    /**
     * True when the digits of a PIN of two or more digits rise or fall by one each step, as 1234
     * and 4321 do; the message is then shown in pinError and confirmError is hidden.
     */
    public static boolean hasSequentialPin(String pin, TextView pinError, TextView confirmError, String message) {
        boolean rising = pin != null && pin.length() > 1;
        boolean falling = rising;
        for (int i = 1; (rising || falling) && i < pin.length(); i++) {
            int step = pin.charAt(i) - pin.charAt(i - 1);
            rising = rising && step == 1;
            falling = falling && step == -1;
        }
        boolean sequential = rising || falling;
        showPinError(pinError, confirmError, sequential, message);
        return sequential;
    }

    static void showPinError(TextView pinError, TextView confirmError, boolean error, String message) {
        showError(pinError, error, message);
        if (error && confirmError != null) {
            confirmError.setVisibility(View.GONE);
        }
    }

    /**
     * Checks a reference (account) number against the payee's format, a regular expression. With
     * lengthLimits, rule and title hold the minimum and maximum length and hint is the error
     * message; otherwise the rule, or else the hint, is shown, headed by the title. An error
     * shows in errorView and marks the separator under the field. Returns true on an error.
     */
    public static boolean hasReferenceNumberError(String number, String format, TextView errorView, View separator,
                                                  String hint, String rule, String title,
                                                  boolean lengthLimits, Context context) {
        String value = number != null ? number : "";
        boolean invalid = !isEmpty(format) && !matchesPattern(format, value);
        String message;
        if (lengthLimits) {
            invalid = invalid || value.length() < parseLength(rule, 0)
                    || value.length() > parseLength(title, Integer.MAX_VALUE);
            message = hint;
        } else {
            message = !isEmpty(rule) ? rule : hint;
            if (!isEmpty(title) && !isEmpty(message)) {
                message = title + ": " + message;
            }
        }
        if (isEmpty(message) && context != null) {
            message = context.getString(R.string.validation_contains_invalid_character);
        }
        showError(errorView, invalid, message);
        if (separator != null && context != null) {
            separator.setBackgroundColor(context.getResources().getColor(
                    invalid ? R.color.error : android.R.color.darker_gray));
        }
        return invalid;
    }

    /** Whether the value matches the regular expression; a format that is no valid expression accepts any value. */
    static boolean matchesPattern(String format, String value) {
        try {
            return Pattern.compile(format).matcher(value).matches();
        } catch (PatternSyntaxException e) {
            return true;
        }
    }

    static int parseLength(String text, int fallback) {
        try {
            return isBlank(text) ? fallback : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Shows the message in errorView on an error and hides it otherwise; errorView may be null. */
    static void showError(TextView errorView, boolean error, String message) {
        if (errorView == null) {
            return;
        }
        if (error) {
            errorView.setText(message);
            errorView.setVisibility(View.VISIBLE);
        } else {
            errorView.setVisibility(View.GONE);
        }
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
