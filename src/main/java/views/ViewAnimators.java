package views;

import android.view.View;

import app.views.ViewAnimator;

import java.util.WeakHashMap;

/**
 * The animators currently attached to views, one per view. Weak keys let a view that is no longer
 * referenced drop out of the map together with its animator.
 */
public final class ViewAnimators {
    public static final WeakHashMap<View, ViewAnimator> animators = new WeakHashMap<>();

    private ViewAnimators() {
    }
}
