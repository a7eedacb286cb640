/*
 * Sends a TYPE_VIEW_FOCUSED accessibility event for a view after either 200 ms or 500 ms. Each
 * call creates its own single-thread scheduled executor. The short delay runs an inline Runnable,
 * and the long delay runs a SendAccessibilityEventTask.
 */
package com.obtelio.mobile.bud.common;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class AccessibilityEventHelper {

    public static void sendAccessibilityEventAfterShortDelay(View view) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        };
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.schedule(task,200, TimeUnit.MILLISECONDS);
        // shutdown() does not drop the pending task, because by default a scheduled executor still
        // runs delayed tasks queued before shutdown and then lets its thread end. The event is
        // sent from that executor thread, not from the caller's thread.
        executor.shutdown();
    }

    public static void sendAccessibilityEventAfterLongDelay(View view) {
        SendAccessibilityEventTask task = new SendAccessibilityEventTask(view);
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.schedule(task, 500, TimeUnit.MILLISECONDS);
        executor.shutdown();
    }
}
