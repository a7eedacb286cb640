package com.obtelio.mobile.bud.common;

import android.view.accessibility.AccessibilityEvent;

/**
 * Looks up owner.scrollView only when run, so the view present at that moment gets the
 * focus event.
 */
public final class SendAccessibilityEventRunnable implements Runnable {
    public final NavigationFragment owner;

    public SendAccessibilityEventRunnable(NavigationFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.scrollView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }
}
