package filters;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

/**
 * Amount filter for fields with cents: digits with at most one decimal point, at most maxDigits
 * digits before it and two after it. A change that would break this is refused.
 */
public final class CentsLengthFilter implements InputFilter {

    public final Context context;
    public final int maxDigits;

    public CentsLengthFilter(Context context, int maxDigits) {
        this.context = context;
        this.maxDigits = maxDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = (dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length())).replace(",", "");
        int point = result.indexOf('.');
        if (point != result.lastIndexOf('.')) {
            return "";
        }
        String whole = point < 0 ? result : result.substring(0, point);
        String cents = point < 0 ? "" : result.substring(point + 1);
        if (whole.length() > maxDigits || cents.length() > 2) {
            return "";
        }
        for (int i = 0; i < result.length(); i++) {
            char c = result.charAt(i);
            if (c != '.' && !Character.isDigit(c)) {
                return "";
            }
        }
        return null;
    }
}
