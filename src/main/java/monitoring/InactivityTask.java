package monitoring;

import android.content.Intent;

import app.broadcast.LocalBroadcaster;

import com.obtelio.mobile.bud.activities.PreAuthMainActivity;

import java.util.TimerTask;

/**
 * Runs when the pre-sign-in screen has seen no interaction for the timeout: it sends the login
 * timeout broadcast and stops the activity's inactivity countdown.
 */
public final class InactivityTask extends TimerTask {

    public final PreAuthMainActivity activity;

    public InactivityTask(PreAuthMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LocalBroadcaster.getInstance(activity).sendBroadcast(new Intent(activity.loginTimeoutAction));
        activity.cancelInactivityTimer();
    }
}
