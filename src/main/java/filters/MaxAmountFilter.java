package filters;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

/**
 * Amount filter for fields without cents: only digits, at most maxDigits of them. A change that
 * would break this is refused.
 */
public final class MaxAmountFilter implements InputFilter {

    public final Context context;
    public final int maxDigits;

    public MaxAmountFilter(Context context, int maxDigits) {
        this.context = context;
        this.maxDigits = maxDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        String digits = result.replace(",", "");
        if (digits.length() > maxDigits) {
            return "";
        }
        for (int i = 0; i < digits.length(); i++) {
            if (!Character.isDigit(digits.charAt(i))) {
                return "";
            }
        }
        return null;
    }
}
