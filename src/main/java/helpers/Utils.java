package helpers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
}
