/*
 * Background work that fetches approval badge counts and reports them to the app by a local
 * broadcast. onCreate builds the ApprovalBadgesService, which onHandleWork then uses with the
 * interval flag read from the job intent. The callback publishes a NOTIFICATION_INTENT_OUTPUT
 * broadcast with a status code and value, adding the interval and badge only on success.
 */
package com.obtelio.mobile.bud.notifications;

import android.content.Intent;

import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import notifications.NotificationCounts;
import app.network.callbacks.ApprovalBadgesService;

public class NotificationService extends JobIntentService {
    public static final int NO_FLAGS = 0;


    public ApprovalBadgesService notificationsManager;

    @Override
    public final void onHandleWork(Intent intent) {
        // The flag arrives as a string extra; a missing extra, or any text other than "true" in
        // any letter case, parses to false.
        boolean intentExtra = Boolean.parseBoolean(intent.getStringExtra("com.obtelio.mobile.bud.notifications.INTERVAL_INPUT"));
        notificationsManager.fetchApprovalBadges(intentExtra, new ApprovalBadgesService.ApprovalBadgesCallback() {
            @Override
            public void onFailure() {
                Intent intent = new Intent("com.obtelio.mobile.bud.notifications.NOTIFICATION_INTENT_OUTPUT");
                // The failure broadcast carries no interval or badge extras, so receivers must not
                // expect them on this path.
                intent.putExtra("com.obtelio.mobile.bud.notifications.STATUSCODE_OUTPUT", String.valueOf(9999));
                intent.putExtra("com.obtelio.mobile.bud.notifications.STATUSVAL_OUTPUT", "Unknown error, no data was returned from request.");
                // Sent through LocalBroadcastManager, so only receivers registered inside this app
                // process get it.
                LocalBroadcastManager.getInstance(NotificationService.this).sendBroadcast(intent);
            }


            @Override
            public void onBadges(NotificationCounts notificationCounts) {
                Intent intent = new Intent("com.obtelio.mobile.bud.notifications.NOTIFICATION_INTENT_OUTPUT");
                intent.putExtra("com.obtelio.mobile.bud.notifications.STATUSCODE_OUTPUT", notificationCounts.statusCode);
                intent.putExtra("com.obtelio.mobile.bud.notifications.STATUSVAL_OUTPUT", notificationCounts.statusValue);
                intent.putExtra("com.obtelio.mobile.bud.notifications.INTERVAL_OUTPUT", notificationCounts.interval);
                intent.putExtra("com.obtelio.mobile.bud.notifications.BADGE_OUTPUT", notificationCounts.badge);

                LocalBroadcastManager.getInstance(NotificationService.this).sendBroadcast(intent);
            }
        });
    }


    @Override
    public final void onCreate() {
        super.onCreate();

        notificationsManager = new ApprovalBadgesService(getApplicationContext());
    }
}
