/*
 * Small static helpers: an arithmetic formula, reading the session's entitlement checker,
 * inflating a layout with the inflater of a parent view's context, and joining strings.
 */
package account.details;

import app.rules.EntitlementChecker;
import app.session.SessionManager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class Utils2 {

    /**
     * Returns (multiplier - a) * b + c; for example lerp(5, 1, 2, 3) gives (5 - 1) * 2 + 3 = 11.
     */
    public static float lerp(float multiplier, float a, float b, float c) {
        return (multiplier - a) * b + c;
    }

    public static EntitlementChecker getSession() {
        // The return value of getInstance is discarded; the checker itself comes from a static
        // accessor.
        SessionManager.getInstance();
        return SessionManager.getEntitlementChecker();
    }

    public static View inflateView(ViewGroup rv, int layoutId, ViewGroup root, boolean attach) {
       // The inflater is taken from rv's context, while root and attach are passed on unchanged,
       // so rv and root need not be the same view.
       LayoutInflater inflater = LayoutInflater.from(rv.getContext());
        return inflater.inflate(layoutId, root, attach);
    }

    public static String concat(String first, String second) {
        // Java string concatenation turns a null argument into the text "null".
        return first + second;
    }

    /**
     * The caller's builder is modified in place, so calls add up: with an empty builder, ("12",
     * "**") returns "12**", and calling again returns "12**12**".
     */
    public static String appendAll(StringBuilder maskPattern, String number, String mask) {
        maskPattern.append(number);
        maskPattern.append(mask);
        return maskPattern.toString();
    }
}
