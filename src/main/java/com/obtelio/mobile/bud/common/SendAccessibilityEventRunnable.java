package com.obtelio.mobile.bud.common;

import android.view.accessibility.AccessibilityEvent;

/**
 * Looks up owner.fragment.scrollView only when run, so the view present at that moment gets the
 * focus event.
 */
public final class SendAccessibilityEventRunnable implements Runnable {
    public final NavigationFragmentHolder owner;

    public SendAccessibilityEventRunnable(NavigationFragmentHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.fragment.scrollView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }
}
