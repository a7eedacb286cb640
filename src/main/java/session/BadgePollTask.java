package session;

import android.content.Context;

import app.network.callbacks.AlertService;
import app.network.callbacks.SecureMessageService;

import com.obtelio.mobile.bud.activities.PostAuthMainActivity;

import java.util.TimerTask;

/**
 * Runs while the signed-in screen is in the foreground: each run asks for the unread alert and
 * secure message counts and updates the drawer badges with them.
 */
public final class BadgePollTask extends TimerTask {

    public final PostAuthMainActivity activity;

    public BadgePollTask(PostAuthMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            cancel();
            return;
        }
        Context context = activity.getApplicationContext();
        new AlertService(context).fetchUnreadAlertsCount(new SessionTimeoutHandler(activity));
        new SecureMessageService(context).fetchUnreadCount(new AlertCountHandler(activity));
    }
}
