package helpers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.rules.EntitlementChecker;
import app.session.SessionManager;

/**
 * View helpers shared by the list adapters.
 */
public final class Utils {
    private Utils() {
    }

    /**
     * Inflates layoutId with the context of parent. With attach true and a non-null root,
     * LayoutInflater returns root, not the inflated view.
     */
    public static View inflateView(ViewGroup parent, int layoutId, ViewGroup root, boolean attach) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return inflater.inflate(layoutId, root, attach);
    }

    /**
     * The entitlements of the signed-in session, used to decide how accounts are shown.
     */
    public static EntitlementChecker currentSession() {
        return SessionManager.getEntitlementChecker();
    }
}
