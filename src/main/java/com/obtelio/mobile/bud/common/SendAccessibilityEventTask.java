/*
 * A Runnable that sends a TYPE_VIEW_FOCUSED accessibility event from the given view;
 * AccessibilityEventHelper schedules it after the 500 ms delay.
 */
package com.obtelio.mobile.bud.common;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

public final class SendAccessibilityEventTask implements Runnable {

    public final View view;

    public SendAccessibilityEventTask(View v) {
        this.view = v;
    }

    @Override
    public void run() {
        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }
}
