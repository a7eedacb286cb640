package session;

import android.util.Log;

import app.network.callbacks.SecureMessageService;

import com.obtelio.mobile.bud.activities.PostAuthMainActivity;

/**
 * Receives the unread secure message count and shows it on the secure message entry of the
 * drawer.
 */
public final class AlertCountHandler implements SecureMessageService.UnreadCountCallback {

    public final PostAuthMainActivity activity;

    public AlertCountHandler(PostAuthMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCount(int count) {
        if (!activity.isFinishing()) {
            activity.onSecondaryAction(count);
        }
    }

    @Override
    public void onUnavailable() {
        // The badge keeps its last value; the next poll tries again.
        Log.w("AlertCountHandler", "Unread secure message count unavailable");
    }
}
