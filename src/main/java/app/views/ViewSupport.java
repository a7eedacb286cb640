package app.views;

import android.view.View;
import android.view.WindowInsets;

import views.ViewAnimators;

/**
 * View helpers: the view's animator and the insets of its window.
 */
public final class ViewSupport {

    private ViewSupport() {
    }

    /** The animator of the view, made on first use and kept while the view lives. */
    public static ViewAnimator animate(View view) {
        synchronized (ViewAnimators.animators) {
            ViewAnimator animator = ViewAnimators.animators.get(view);
            if (animator == null) {
                animator = new ViewAnimator(view);
                ViewAnimators.animators.put(view, animator);
            }
            return animator;
        }
    }

    /** Insets of the window a view is attached to. */
    public static final class RootInsets {
        private RootInsets() {
        }

        /** The root window insets of the view, or null while it is not attached. */
        public static InsetsWrapper get(View view) {
            WindowInsets insets = view.getRootWindowInsets();
            return InsetsWrapper.wrap(insets, view);
        }
    }
}
