/*
 * Shows the host's popup across the top of its parent view, then makes the host's bar view
 * visible. The view fades from alpha 0 to 1 when the host is animating and its content parent has
 * been laid out; otherwise it appears at once.
 */
package app.ui;

import android.view.Gravity;
import android.view.View;

import app.rules.CardPaddingHelper;
import app.views.ViewAnimator;
import app.views.ViewSupport;

/**
 * Shows the host's popup and fades its view in.
 */
public final class PopupShowRunnable implements Runnable {
    public final DecorController host;

    public PopupShowRunnable(final DecorController host) {
        this.host = host;
    }

    @Override
    public final void run() {
        host.popup.showAtLocation(host.parentView, Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);

        // Any earlier animation is cancelled first, so its listener does not act on the view while
        // the new animation runs.
        final ViewAnimator anim = host.animator;
        if (anim != null) {
            anim.cancel();
        }

        final View decorView = host.contentParent;
        // If the host is not animating, or the content parent is missing or not yet laid out, the
        // else branch makes the view opaque and visible directly.
        if (host.animating && decorView != null && decorView.isLaidOut()) {
            host.parentView.setAlpha(0.0f);
            final ViewAnimator va = ViewSupport.animate(host.parentView);
            va.alpha(1.0f);
            host.animator = va;
            // On end, the listener restores full alpha and clears host.animator, so the next run
            // has nothing to cancel.
            va.setListener(new CardPaddingHelper() {
                @Override
                public final void onAnimationEnd() {
                    host.parentView.setAlpha(1.0f);
                    host.animator.setListener(null);
                    host.animator = null;
                }

                @Override
                public final void onAnimationStart() {
                    host.parentView.setVisibility(View.VISIBLE);
                }
            });
        } else {
            host.parentView.setAlpha(1.0f);
            host.parentView.setVisibility(View.VISIBLE);
        }
    }
}
