package app.views;

import android.view.View;
import android.view.WindowInsets;

/**
 * Window insets of a view: the system window insets on each side, and the platform insets they
 * came from.
 */
public final class InsetsWrapper {

    private final WindowInsets insets;

    public InsetsWrapper(WindowInsets insets) {
        this.insets = insets;
    }

    /** Wraps the insets dispatched to the view; null insets give null. */
    public static InsetsWrapper wrap(WindowInsets insets, View view) {
        return insets != null ? new InsetsWrapper(insets) : null;
    }

    public int left() {
        return insets.getSystemWindowInsetLeft();
    }

    public int top() {
        return insets.getSystemWindowInsetTop();
    }

    public int right() {
        return insets.getSystemWindowInsetRight();
    }

    public int bottom() {
        return insets.getSystemWindowInsetBottom();
    }

    /** The same insets with the system window insets replaced by the given values. */
    public InsetsWrapper replace(int left, int top, int right, int bottom) {
        return new InsetsWrapper(insets.replaceSystemWindowInsets(left, top, right, bottom));
    }

    public WindowInsets toWindowInsets() {
        return insets;
    }
}
