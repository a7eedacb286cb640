package session;

import android.util.Log;

import app.network.callbacks.AlertService;

import com.obtelio.mobile.bud.activities.PostAuthMainActivity;

/**
 * Receives the unread alert count and shows it on the alerts entry of the drawer.
 */
public final class SessionTimeoutHandler implements AlertService.UnreadCountCallback {

    public final PostAuthMainActivity activity;

    public SessionTimeoutHandler(PostAuthMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnreadCount(int count) {
        if (!activity.isFinishing()) {
            activity.onPrimaryAction(count);
        }
    }

    @Override
    public void onFailure() {
        // The badge keeps its last value; the next poll tries again.
        Log.w("SessionTimeoutHandler", "Unread alert count unavailable");
    }
}
