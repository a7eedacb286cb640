/*
 * Animation callbacks for showing the host's bar view. At start, the view becomes visible,
 * announces a window state change and asks its parent view to reapply insets. At end, it is made
 * fully opaque and the host's animator is released.
 */
package app.ui;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import app.rules.CardPaddingHelper;

public final class ShowAnimationListener extends CardPaddingHelper {
    public final DecorController host;

    public ShowAnimationListener(final DecorController host) {
        super();
        this.host = host;
    }

    @Override
    public final void onAnimationEnd() {
        host.parentView.setAlpha(1.0f);
        host.animator.setListener(null);
        // Nulling the animator means a later show finds nothing to cancel.
        host.animator = null;
    }

    @Override
    public final void onAnimationStart() {
        host.parentView.setVisibility(View.VISIBLE);
        host.parentView.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        if (host.parentView.getParent() instanceof View) {
            final View parent = (View) host.parentView.getParent();
            parent.requestApplyInsets();
        }
    }
}
