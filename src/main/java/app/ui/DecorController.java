package app.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.views.ViewAnimator;

/**
 * State of an activity window's decor while it shows a contextual action bar: the bar view and
 * its popup, the content parent, the guard view under the status bar and the running fade.
 */
public class DecorController {

    public final Context context;
    /** The content parent (sub-decor) the action bar and the status guard are placed in. */
    public ViewGroup contentParent;
    /** The contextual action bar view. */
    public View parentView;
    /** Popup that shows the action bar when it is not part of the layout. */
    public PopupWindow popup;
    /** View drawn under the status bar while the action bar overlaps it. */
    public View statusGuard;
    /** Scratch rectangles for the insets computation. */
    public Rect insetsRect;
    public Rect localRect;
    /** True when the action bar overlays the content instead of pushing it down. */
    public boolean overlayMode;
    /** True when showing the action bar should fade it in. */
    public boolean animating;
    /** The fade that runs on the action bar, or null. */
    public ViewAnimator animator;

    public DecorController(Context context) {
        this.context = context;
    }
}
