/*
 * Wraps a coordinator layout in a Runnable that sends a view-focused accessibility event from that
 * layout each time it runs, so the announcement can be posted to run later.
 */
package com.obtelio.mobile.bud.common;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class FocusAccessibilityRunnable implements Runnable {
    public final View view;

    public FocusAccessibilityRunnable(CoordinatorLayout coordinatorLayout) {
        this.view = coordinatorLayout;
    }

    @Override
    public final void run() {
        this.view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }
}
