package jobs;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Looks at a window as a user of a 360 by 740 dp phone sees it: each control or text of the app's
 * own (a view with an id of the app, or one that takes taps) must have a size, lie on the screen
 * (or in a list or scroll view that is on it), be the view a finger at its middle reaches, and
 * carry a word or picture when it is a button or an image.
 */
final class ScreenCheck {
    private ScreenCheck() {
    }

    /** The faults of the views in this part of a window, one line each; empty when there are none. */
    static List<String> faults(View part) {
        List<String> faults = new ArrayList<>();
        View root = part.getRootView();
        Rect screen = new Rect(0, 0, root.getWidth(), root.getHeight());
        visit(root, part, screen, faults);
        return faults;
    }

    private static void visit(View root, View v, Rect screen, List<String> faults) {
        if (v.getVisibility() != View.VISIBLE || v.getAlpha() == 0f) return;
        if (used(v)) check(root, v, screen, faults);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) visit(root, g.getChildAt(i), screen, faults);
        }
    }

    /** A control or text that the app's code uses. */
    private static boolean used(View v) {
        boolean own = v.getId() != View.NO_ID && v.getResources() != null && ownId(v);
        if (v instanceof TextView && !v.isClickable() && ((TextView) v).length() == 0) return false; // nothing to show yet
        if (own && "touch_outside".equals(v.getResources().getResourceEntryName(v.getId()))) return false; // the sheet's own
        return v.isClickable() || v instanceof TextView || (v instanceof ImageView && own);
    }

    private static boolean ownId(View v) {
        try {
            return v.getContext().getPackageName().equals(v.getResources().getResourcePackageName(v.getId()));
        } catch (RuntimeException noName) {
            return false;
        }
    }

    private static String name(View v) {
        String id = ownId(v) ? v.getResources().getResourceEntryName(v.getId()) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        return v.getClass().getSimpleName() + " " + id + text;
    }

    private static void check(View root, View v, Rect screen, List<String> faults) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        Rect r = new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
        if (v.getWidth() == 0 || v.getHeight() == 0) {
            faults.add(name(v) + " is 0 px (" + v.getWidth() + "x" + v.getHeight() + ")");
            return;
        }
        View scroller = scroller(v);
        Rect shown = scroller == null ? screen : onScreen(scroller, screen);
        if (scroller == null ? !screen.contains(r) : !Rect.intersects(shown, r) && !canScroll(scroller)) {
            faults.add(name(v) + " is off the screen at " + r.toShortString());
            return;
        }
        if (!worded(v)) faults.add(name(v) + " has no word or picture");
        if (!(v instanceof TextView) && !v.isClickable()) return; // a picture behind a text is a backdrop
        if (scroller != null && !shown.contains(r)) return; // further along a list or scroll view: reached by scrolling
        Rect seen = new Rect(r);
        seen.intersect(shown);
        View hit = hit(root, seen.centerX(), seen.centerY());
        if (hit != null && hit != v && !isAncestor(v, hit) && !isAncestor(hit, v) && !sameField(v, hit)) {
            faults.add(name(v) + " is covered by " + name(hit) + " at " + seen.centerX() + "," + seen.centerY());
        }
    }

    private static boolean worded(View v) {
        if (v instanceof EditText) return true;
        if (v instanceof CompoundButton || v instanceof Button) {
            TextView t = (TextView) v;
            return t.length() > 0 || hasDrawable(t) || t.getContentDescription() != null;
        }
        if (v instanceof ImageView) return ((ImageView) v).getDrawable() != null || v.getBackground() != null;
        if (v instanceof TextView && v.isClickable()) {
            TextView t = (TextView) v;
            return t.length() > 0 || t.getHint() != null || hasDrawable(t);
        }
        return true;
    }

    private static boolean hasDrawable(TextView t) {
        for (Drawable d : t.getCompoundDrawablesRelative()) if (d != null) return true;
        return false;
    }

    private static View scroller(View v) {
        for (ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof ScrollView || p instanceof NestedScrollView || p instanceof HorizontalScrollView
                    || p instanceof AbsListView || p instanceof RecyclerView || p instanceof ViewPager) return (View) p;
        }
        return null;
    }

    private static boolean canScroll(View scroller) {
        return scroller.canScrollVertically(1) || scroller.canScrollVertically(-1)
                || scroller.canScrollHorizontally(1) || scroller.canScrollHorizontally(-1);
    }

    private static Rect onScreen(View scroller, Rect screen) {
        int[] at = new int[2];
        scroller.getLocationInWindow(at);
        Rect r = new Rect(at[0], at[1], at[0] + scroller.getWidth(), at[1] + scroller.getHeight());
        r.intersect(screen);
        return r;
    }

    /** The hint and placeholder of a text field lie over its box by design. */
    private static boolean sameField(View v, View hit) {
        for (ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof TextInputLayout) return isAncestor((View) p, hit);
        }
        return false;
    }

    static boolean isAncestor(View ancestor, View v) {
        for (ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) if (p == ancestor) return true;
        return false;
    }

    /** The view that a finger at this window point reaches: the deepest visible one, latest drawn first. */
    static View hit(View v, int x, int y) {
        if (v.getVisibility() != View.VISIBLE) return null;
        int[] at = new int[2];
        v.getLocationInWindow(at);
        if (x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) return null;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            List<View> order = new ArrayList<>();
            for (int i = 0; i < g.getChildCount(); i++) order.add(g.getChildAt(i));
            order.sort((a, b) -> Float.compare(a.getZ(), b.getZ())); // stable: drawing order within a z
            for (int i = order.size() - 1; i >= 0; i--) {
                View h = hit(order.get(i), x, y);
                if (h != null) return h;
            }
        }
        boolean shows = v instanceof TextView ? ((TextView) v).length() > 0 : v instanceof ImageView && ((ImageView) v).getDrawable() != null;
        return v.isClickable() || shows || v.getBackground() != null ? v : null;
    }
}
