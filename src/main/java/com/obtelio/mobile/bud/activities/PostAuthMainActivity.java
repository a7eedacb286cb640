/*
 * Hosts the signed-in screens and keeps the session alive or ends it. onCreate admits the user
 * only when the intent's session_key equals the current SessionState cookie; otherwise it opens
 * PreAuthMainActivity and finishes. While resumed, three Timers run: a one-shot inactivity timer
 * that writes a login status and broadcasts a timeout, a per-minute BadgePollTask, and an optional
 * badge timer that re-enqueues NotificationService work at the interval the service reports. Local
 * broadcasts feed the receivers below, and every path out of the session goes through signOut,
 * which stops the timers, clears session data and shared files, then restarts the pre-auth flow.
 */
package com.obtelio.mobile.bud.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.files.SharedFiles;
import androidx.core.app.JobIntentService;
import app.viewmodel.ViewModelRegistry;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.accountsummary.SummaryActionListener;
import app.annotation.FragmentContainer;
import app.biometrics.signin.BiometricKeyManager;
import app.biometrics.signin.BiometricRow;
import app.config.PropertyTree;
import app.dialogs.ActionCallback;
import app.dialogs.DialogFactory;
import app.endpoint.ServerConfig;
import app.session.SessionManager;
import app.network.callbacks.AlertService;
import app.network.callbacks.AuthSessionService;
import app.network.callbacks.SecureMessageService;
import notifications.NotificationCounts;
import session.AlertCountHandler;
import session.BadgePollTask;
import session.SessionTimeoutHandler;
import prefs.store.AccountViewModel;
import app.root.StringUtils;
import app.lorveria.volley.SessionState;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.account.summary.AccountSummaryFragment;
import com.obtelio.mobile.bud.alert.ui.AlertFragment;
import com.obtelio.mobile.bud.biometrics.BiometricsRegistrationFragment;
import com.obtelio.mobile.bud.common.BaseActivity;
import com.obtelio.mobile.bud.common.DefaultWebViewFragment;
import com.obtelio.mobile.bud.common.NavigationFragment;
import com.obtelio.mobile.bud.common.NavigationItem;
import com.obtelio.mobile.bud.estatements.ui.EstatementFragment;
import com.obtelio.mobile.bud.history_and_upcoming.ui.HistoryAndUpcomingFragment;
import com.obtelio.mobile.bud.kyc.MakeRequestMenuFragment;
import com.obtelio.mobile.bud.movemoney.send_money.SendMoneyMenuFragment;
import com.obtelio.mobile.bud.notifications.NotificationService;
import com.obtelio.mobile.bud.pendingtransfers.ui.PendingTransferBaseFragment;
import com.obtelio.mobile.bud.secure_msg.SecureMessagingFragment;
import com.obtelio.mobile.bud.settings.SettingsFragment;
import com.obtelio.mobile.bud.tutorials.ApprovalsTutorialFragment;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

@FragmentContainer(fragmentContentId = R.id.main_fragment_container)
public class PostAuthMainActivity extends BaseActivity implements SummaryActionListener {

    private static final int DEFAULT_INT = 0;

    /**
     * Created in onCreate only after the session key check passes, and signOut calls its signout
     * before any other cleanup.
     */
    AuthSessionService sessionHelper;
    /**
     * Returned by isAuthenticated and gates onUserInteraction. onResume sets it true when the
     * activity deadline has not passed, and only signOut sets it false.
     */
    private boolean sessionActive = true;
    private Timer badgePollTimer;

    private Timer timeoutTimer;
    private TimerTask timeoutTask;
    /**
     * True from the moment startBadgePolling schedules its timer until onPause or signOut cancels
     * it. While it is true, notificationReceiver does not start a second badge timer.
     */
    private boolean badgePollingPending = false;
    /**
     * Set once a notification result carries a positive interval. Together with
     * pollIntervalMinutes, it lets onResume restart badge polling after onPause cancelled the
     * timer.
     */
    private boolean badgePollingEnabled = false;
    private int pollIntervalMinutes = 0;
    private AccountViewModel accountViewModel;
    public boolean rememberMe;

    private Timer sessionPollTimer;
    private BadgePollTask sessionPollTask;
    /**
     * These three preference names are resolved in onCreate, and onResume and onUserInteraction
     * read them, so they depend on onCreate having run first.
     */
    private String loginStatusKey;
    private String sessionInfoPrefsName;
    private String activityTimeKey;
    private boolean sessionPollingActive = false;
    private AccountSummaryFragment accountSummaryFragment;
    /**
     * Tracks whether the inactivity timer is scheduled, so onResume does not restart a running
     * countdown and signOut stops it only when needed.
     */
    private boolean timeoutActive = false;
    public String userId;

    /**
     * Sets the inherited flag before signOut, so the sign-out path can tell that this broadcast
     * triggered it. Registered only while the session is active and resumed.
     */
    private final BroadcastReceiver timeoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            useFirstExtra = true;
            signOut();
        }
    };

    private final BroadcastReceiver lockedOutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            useSecondExtra = true;
            signOut();
        }
    };

    private final BroadcastReceiver signedOutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            useThirdExtra = true;
            signOut();
        }
    };

    /**
     * Handles NotificationService results. For example, status "0", badge 3 and interval 5 update
     * the pending badge to 3 and, if no badge timer is pending, poll every 5 minutes. Any other
     * status, or a missing one, calls updateBadges(null), which refreshes the alert and message
     * counts but leaves the pending badge unchanged.
     */
    private final BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.hasExtra("com.obtelio.mobile.bud.notifications.STATUSCODE_OUTPUT") && intent.getStringExtra("com.obtelio.mobile.bud.notifications.STATUSCODE_OUTPUT").equalsIgnoreCase(String.valueOf(0))){
                NotificationCounts counts = new NotificationCounts();
                counts.badges = intent.getIntExtra("com.obtelio.mobile.bud.notifications.BADGE_OUTPUT", 0);
                counts.interval = intent.getIntExtra("com.obtelio.mobile.bud.notifications.INTERVAL_OUTPUT", 0);
                updateBadges(counts);
                // An interval of 0, the default when the extra is absent, never starts polling. A
                // timer that is already pending is not replaced.
                if(!badgePollingPending && counts.interval > 0){
                    badgePollingEnabled = true;
                    pollIntervalMinutes = counts.interval;
                    startBadgePolling(counts.interval);
                }
            } else {
                String.format("Error retrieving notifications: %s, %s", intent.getStringExtra("com.obtelio.mobile.bud.notifications.STATUSCODE_OUTPUT"),
                        intent.getStringExtra("com.obtelio.mobile.bud.notifications.STATUSVAL_OUTPUT"));
                updateBadges(null);
            }
        }
    };

    /**
     * Names the file that onActivityResult deletes from files/shared. Nothing in this class
     * assigns it.
     */
    public String sessionFileName;

    /**
     * Starts navigation at the sign-out entry, passing 0 for both numeric arguments.
     */
    @Override
    public NavigationFragment.NavigationEntry getInitialNavEntry() {
        NavigationFragment.NavigationEntry entry = new NavigationFragment.NavigationEntry(NavigationItem.SIGN_OUT.tag, NavigationItem.SIGN_OUT.title, 0, 0);
        return entry;
    }

    @Override
    public boolean isAuthenticated() {
        return sessionActive;
    }

    /**
     * Always requests the unread alert count. It requests the secure-message count only when the
     * user is entitled to it, and otherwise hides the green drawer badge. The handlers receive
     * this activity, whose count callbacks are onPrimaryAction and onSecondaryAction.
     */
    private void updateBadges(NotificationCounts counts) {
        AlertService alertService = new AlertService(getApplicationContext());
        alertService.fetchUnreadAlertsCount(new SessionTimeoutHandler(this));

        if (SessionManager.getEntitlementChecker().canSecureMessage()) {
            SecureMessageService secureMessageService = new SecureMessageService(getApplicationContext());
            secureMessageService.fetchUnreadCount(new AlertCountHandler(this));
        } else if (secureMessageEntry != null) {
            secureMessageEntry.view.findViewById(R.id.nav_drawer_green_notification).setVisibility(View.GONE);
        }

        // The pending count needs both a drawer entry for it and a successful notification result,
        // so a null counts value skips it.
        if(pendingEntry != null && counts != null) {
            onPageChanged(counts.badges);
            // The summary fragment receives the pending count only when it exists and its isAdded()
            // check passes.
            if (accountSummaryFragment != null && accountSummaryFragment.isAdded()) {
                accountSummaryFragment.onPageChanged(counts.badges);
            }
        }
    }

    /**
     * Cancels both the Timer and the task and nulls them, so onResume can always build a fresh
     * pair. It is safe to call when polling never started.
     */
    private void stopSessionPolling() {
        if (sessionPollTimer != null) {
            sessionPollTimer.cancel();
            sessionPollTimer = null;
        }
        if (sessionPollTask != null) {
            sessionPollTask.cancel();
            sessionPollTask = null;
        }
        sessionPollingActive = false;
    }

    /**
     * Synchronized with stopTimeoutTimer and the task's own check, so a restart from
     * onUserInteraction and an expiring task cannot interleave. Any earlier timer is cancelled
     * before the new one is built.
     */
    private synchronized void startTimeoutTimer() {
        timeoutActive = true;
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }

        timeoutTimer = new Timer();
        // Marks the session as timed out after four minutes without user interaction
        timeoutTask = new TimerTask() {
            @Override
            public void run() {
                // The status is written with commit, which runs synchronously on the Timer thread,
                // before the broadcast, so anything reacting to the broadcast sees the new value.
                getSharedPreferences(getString(R.string.sharedprefs_sessioninfo), MODE_PRIVATE).edit().putInt(getString(R.string.sharedprefs_loginstatus_key), 1).commit();
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent(getString(R.string.timeout_intent)));
                // A task that a later start has replaced leaves the newer timer alone. Only the
                // current task tears down its own timer.
                synchronized (PostAuthMainActivity.this) {
                    if (timeoutTask == this) {
                        stopTimeoutTimer();
                    }
                }
            }
        };
        // The first run comes after 240000 ms. The period is Integer.MAX_VALUE ms, about 24.8
        // days, so in practice the task runs once and then stops its own timer.
        timeoutTimer.schedule(timeoutTask, 240000, Integer.MAX_VALUE);
    }

    private synchronized void stopTimeoutTimer() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
        if (timeoutTask != null) {
            timeoutTask.cancel();
            timeoutTask = null;
        }
        timeoutActive = false;
    }

    /**
     * Example: a launch whose session_key is null, or differs from SessionState's cookie, returns
     * before setContentView. No timers or receivers are set up in that case.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if(intent == null) {
            startActivity(new Intent(this, PreAuthMainActivity.class));
            finish();
            return;
        } else {
            String incomingSessionKey = intent.getStringExtra("session_key");
            if (incomingSessionKey == null ||
                    !incomingSessionKey.equals(SessionState.getInstance().cookie)) {
                startActivity(new Intent(this, PreAuthMainActivity.class));
                finish();
                return;
            } else {
                userId = intent.getStringExtra("userId");
                rememberMe = intent.getBooleanExtra("isRememberMe", false);
            }
        }
        sessionHelper = new AuthSessionService(this);

        loginStatusKey = getString(R.string.sharedprefs_loginstatus_key);
        sessionInfoPrefsName = getString(R.string.sharedprefs_sessioninfo);
        activityTimeKey = getString(R.string.sharedprefs_activitytime_key);

        setContentView(R.layout.activity_main);

        firstExtraKey = getString(R.string.session_time_out);
        secondExtraKey = getString(R.string.locked_out);


        // Opens the account summary only on a fresh start. After recreation, the restored
        // fragments are not assigned to accountSummaryFragment, so the field stays null until
        // ACCOUNTS is selected again.
        if (savedInstanceState == null) {
            onNavItemSelected(NavigationItem.ACCOUNTS);
        }
        // Resets congratsShown only if the fragment just opened already reports isAdded() at this
        // point.
        if (accountSummaryFragment != null && accountSummaryFragment.isAdded()) {
            SessionManager.getInstance();
            AccountSummaryFragment.congratsShown = false;
        }
        // Records login status 0 and sets the activity deadline four minutes ahead, then asks
        // NotificationService for counts, passing "true" where the periodic requests pass "false".
        getSharedPreferences(sessionInfoPrefsName, MODE_PRIVATE).edit().putInt(loginStatusKey, 0).commit();
        getSharedPreferences(sessionInfoPrefsName, MODE_PRIVATE).edit().putLong(activityTimeKey, System.currentTimeMillis() + 240000).commit();
        requestNotificationInterval("true");
    }

    @Override
    public void initViewModel(){
        super.initViewModel();
        // Fetches the shared AccountViewModel instance from the registry instead of creating one
        // for this activity.
        accountViewModel = (AccountViewModel) ViewModelRegistry.getInstance().get(AccountViewModel.class);
    }

    @Override
    protected void onDestroy() {
        // Stops both session timers before the activity goes away, because their tasks hold a
        // reference to it.
        stopTimeoutTimer();
        stopSessionPolling();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 4002 with result code 0 deletes the session file. Any exception from
        // building the path or deleting is printed and swallowed.
        if(4002 == requestCode){
            if (0 == resultCode) {
                try {
                    String shareFolderPath = String.valueOf(getFilesDir()) + File.separator + "shared";
                    File plistfile = new File(shareFolderPath + File.separator + sessionFileName);
                    plistfile.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onPause() {
        // Unregisters every receiver, including deviceUnlockReceiver, which onResume registers
        // even after a sign-out. The inactivity and session-poll timers keep running while paused.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.unregisterReceiver(timeoutReceiver);
        localBroadcastManager.unregisterReceiver(lockedOutReceiver);
        localBroadcastManager.unregisterReceiver(notificationReceiver);
        localBroadcastManager.unregisterReceiver(signedOutReceiver);
        localBroadcastManager.unregisterReceiver(deviceUnlockReceiver);

        // Cancels only the badge timer and keeps badgePollingEnabled and pollIntervalMinutes, so
        // onResume can reschedule with the same interval.
        if(badgePollingEnabled){
            if (badgePollTimer != null) {
                badgePollTimer.cancel();
                badgePollTimer = null;
            }
            badgePollingPending = false;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Sign out if the last recorded activity deadline has already passed
        long activityTime = getSharedPreferences(sessionInfoPrefsName, MODE_PRIVATE).getLong(activityTimeKey, 0);
        // A stored value of 0, meaning never written, counts as active. Example: with a deadline
        // of 12:04:00, resuming at 12:03:59 keeps the session, while resuming at 12:04:01 signs
        // out.
        if(activityTime <= 0 || System.currentTimeMillis() < activityTime){
            sessionActive = true;
            if (!timeoutActive) {
                startTimeoutTimer();
            }
            // Tears down any previous session poll first, so at most one BadgePollTask exists. The
            // new one runs immediately and then every 60000 ms.
            stopSessionPolling();
            sessionPollingActive = true;
            if (sessionPollTimer != null) {
                sessionPollTimer.cancel();
            }
            sessionPollTimer = new Timer();
            sessionPollTask = new BadgePollTask(this);
            sessionPollTimer.schedule(sessionPollTask, 0,60000);

            // Resumes the badge polling that onPause cancelled, using the interval remembered from
            // the last notification result.
            if (badgePollingEnabled && !badgePollingPending) {
                startBadgePolling(pollIntervalMinutes);
            }

            // These receivers are registered only while the session is active. onPause unregisters
            // the timeout, locked-out, signed-out and notification receivers.
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
            IntentFilter iFilter = new IntentFilter(getString(R.string.login_timeout_intent));
            localBroadcastManager.registerReceiver(timeoutReceiver, iFilter);

            iFilter = new IntentFilter(getString(R.string.login_lockedout_intent));
            localBroadcastManager.registerReceiver(lockedOutReceiver, iFilter);

            iFilter = new IntentFilter(getString(R.string.signedout_intent));
            localBroadcastManager.registerReceiver(signedOutReceiver, iFilter);

            iFilter = new IntentFilter("com.obtelio.mobile.bud.notifications.NOTIFICATION_INTENT_OUTPUT");
            localBroadcastManager.registerReceiver(notificationReceiver, iFilter);
        } else {
            signOut();
        }

        // Re-evaluates whether row 2 of the biometric management page is enabled
        // (canAuthenticate() returning 0) and redraws rows 2 and 3. deviceUnlockReceiver repeats
        // the same refresh.
        BiometricsRegistrationFragment bioFragment = (BiometricsRegistrationFragment) getSupportFragmentManager().findFragmentByTag("manage_page");
        if (bioFragment != null) {
            ((BiometricRow) bioFragment.items.get(2)).enabled = BiometricKeyManager.getInstance(this).canAuthenticate() == 0;
            bioFragment.adapter.notifyItemChanged(2);
            bioFragment.adapter.notifyItemChanged(3);
        }

        // Registered in both branches, so the biometric page refreshes on unlock even after
        // signOut ran above.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(deviceUnlockReceiver, new IntentFilter("deviceUnlock"));
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        if(sessionActive) {
            stopTimeoutTimer();
            startTimeoutTimer();
            getSharedPreferences(sessionInfoPrefsName, MODE_PRIVATE).edit().putLong(activityTimeKey, System.currentTimeMillis() + 240000).commit();
        }
    }

    @Override
    public void onNavItemSelected(NavigationItem navItem) {
        switch (navItem) {
            case ACCOUNTS:
                AccountSummaryFragment fragment = new AccountSummaryFragment();
                // Keeps this instance so updateBadges can forward pending counts and onCreate can
                // check isAdded().
                openFragment(accountSummaryFragment = fragment);
                break;
            case MOVE_MONEY:
                openFragment(SendMoneyMenuFragment.newInstance());
                break;
            case SCHEDULED_AND_HISTORY:
                openFragment(new HistoryAndUpcomingFragment());
                break;
            case PENDING:
                SharedPreferences prefs = getSharedPreferences(getString(R.string.sharedprefs_sessioninfo), Context.MODE_PRIVATE);
                // When the preference has never been written, the tutorial shows by default, but
                // only for users entitled to bulk approval. Otherwise the pending transfers screen
                // opens directly.
                boolean showAgain = prefs.getBoolean(getString(R.string.approvals_tutorial_checked), true);
                if (showAgain && SessionManager.getEntitlementChecker().canBulkApprove()) {
                    ApprovalsTutorialFragment fragment1 = new ApprovalsTutorialFragment();
                    openFragment(new ApprovalsTutorialFragment());
                } else {
                    openFragment(new PendingTransferBaseFragment());
                }
                break;
            case MAKE_REQUEST:
                openFragment(new MakeRequestMenuFragment());
                break;
            case ESTATEMENTS:
                openFragment(new EstatementFragment());
                break;
            case ALERTS:
                openFragment(new AlertFragment());
                break;
            case SECURE_MSG:
                openFragment(new SecureMessagingFragment());
                break;
            case ORDER_CHEQUES:
                PropertyTree config = SessionManager.getInstance().config;
                String url = config.getString("common.order_cheques.url");
                String title = config.getString("common.order_cheques.label");
                // If the config lacks either the URL or the label, nothing opens and the current
                // screen stays.
                if (StringUtils.isEmpty(url) || StringUtils.isEmpty(title)) {
                    return;
                }
                DefaultWebViewFragment webFragment = DefaultWebViewFragment.newInstance(url, title);
                webFragment.useWideViewPort = true;
                openFragment(webFragment);
                break;
            case SETTINGS:
                // The settings screen reads the user name and whether the sign-in used a nickname
                // from its arguments.
                SettingsFragment settingsFragment = new SettingsFragment();
                Bundle settingsArgs = new Bundle();
                settingsArgs.putString("userName", userId);
                settingsArgs.putBoolean("userLoggedInWithNickName", rememberMe);
                settingsFragment.setArguments(settingsArgs);
                openFragment(settingsFragment);
                break;
            case DOWNLOAD_TRANSACTIONS:
                SessionState sessionState = SessionState.getInstance();

                // The channel placed into the link resource depends on SessionState.loggedIn. In
                // the PROD and IST environments the "/caribbean/" path segment is removed, and the
                // final URL is baseUrl, then the link, then the session token.
                String channel = sessionState.loggedIn ? "androidnew" : "mobile";
                String formatLink = getResources().getString(R.string.link_download_transactions, channel);
                if(ServerConfig.environment == ServerConfig.Environment.PROD || ServerConfig.environment == ServerConfig.Environment.IST) {
                    formatLink = formatLink.replace("/caribbean/", "/");
                }
                DefaultWebViewFragment formFrag = DefaultWebViewFragment.newInstance(ServerConfig.baseUrl.concat(formatLink).concat(SessionManager.getInstance().getSessionToken()),
                      getResources().getString(R.string.download_transactions));
                formFrag.useWideViewPort = true;
                openFragment(formFrag);
                break;
            case POST_AUTH_LEGAL:
                openFragment(DefaultWebViewFragment.newInstance(getResources().getString(R.string.link_post_auth_legal),
                      getResources().getString(R.string.nav_legal)));
                break;
            case SIGN_OUT:
                // Asks for confirmation first. Yes clears the inherited flag and signs out. No has
                // a null callback here, so it does nothing in this method.
                DialogFactory.showTouchAwareDialog(this,
                        null, getString(R.string.sign_out_body),
                        new ActionCallback() {
                            @Override
                            public void run() {
                                useFirstExtra = false;
                                signOut();
                            }
                        }, null, getString(R.string.dialog_yes), getString(R.string.dialog_no), "")
                        .show();
                break;
            default:
                // Items with no case above are handled by BaseActivity.
                super.onNavItemSelected(navItem);
        }
    }

    @Override
    public NavigationItem getCurrentNavItem() {
        // Always reports ACCOUNTS, whatever screen is open.
        return NavigationItem.ACCOUNTS;
    }

    /**
     * The outer finally guarantees restartPreAuth even if cleanup throws. The inner finally clears
     * SessionManager even if the preference write fails. Each timer is stopped only if its flag
     * says it is running, and then all badge state is reset so nothing restarts later.
     */
    public void signOut() {
        sessionHelper.signout();
        try {
            showLoadingSpinner();
            if (badgePollingEnabled) {
                if (badgePollTimer != null) {
                    badgePollTimer.cancel();
                    badgePollTimer = null;
                }
                badgePollingPending = false;
            }
            if (sessionPollingActive) {
                stopSessionPolling();
            }
            if (timeoutActive) {
                stopTimeoutTimer();
            }
            sessionActive = false;
            badgePollingPending = false;
            badgePollingEnabled = false;
            pollIntervalMinutes = 0;
            try {
                // Writes login status 2 and resets the entrust flag in a single commit.
                getSharedPreferences(getString(R.string.sharedprefs_sessioninfo), MODE_PRIVATE).edit().putInt(getString(R.string.sharedprefs_loginstatus_key), 2)
                        .putBoolean(getString(R.string.entrust_entered_by_user), false)
                        .commit();
            } finally {
                SessionManager.getInstance().clear();
            }
            File sharedFolder = new File(getFilesDir(), "shared");
            // Creates the SharedFiles instance if none exists yet, before files/shared is emptied.
            if (SharedFiles.instance == null) {
                SharedFiles.instance = new SharedFiles();
            }
            SharedFiles.deleteContents(sharedFolder);
        } finally {
            restartPreAuth();
        }
    }

    /**
     * Both the delay and the period are the interval in milliseconds. For example, 5 minutes gives
     * 300000 ms, so the first repeat comes one full interval after the request that reported it.
     */
    private void startBadgePolling(int intervalMinutes) {
        badgePollingPending = true;
        if (badgePollTimer != null) {
            badgePollTimer.cancel();
        }
        badgePollTimer = new Timer();
        badgePollTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                requestNotificationInterval("false");
            }
        }, intervalMinutes * 60000, intervalMinutes * 60000);

    }

    /**
     * Hands the work to NotificationService through JobIntentService. The result arrives as a
     * local broadcast that notificationReceiver handles only between onResume and onPause.
     */
    public void requestNotificationInterval(String shouldReturnInterval) {
        Intent intent = new Intent(this, NotificationService.class);
        intent.putExtra("com.obtelio.mobile.bud.notifications.INTERVAL_INPUT", shouldReturnInterval);
        JobIntentService.enqueueWork(this, NotificationService.class, NotificationService.NO_FLAGS, intent);
    }

    public void preventClicks(View v) {
        //no implementation
    }

    @Override
    public void onPageChanged(int pendingCount) {
        if(pendingEntry != null) {
            pendingEntry.notificationCount = pendingCount;
            TextView notificationView = pendingEntry.view.findViewById(R.id.nav_drawer_blue_notification);
            notificationView.setText(String.format(" (%s)", pendingCount));
            if (pendingCount != 0) {
                notificationView.setVisibility(View.VISIBLE);
            } else {
                notificationView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPrimaryAction(int alertCount) {
        TextView notificationView = alertsEntry.view.findViewById(R.id.nav_drawer_orange_notification);
        notificationView.setText(String.format(" (%s)", alertCount));
        notificationView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSecondaryAction(int unreadSecureCount) {
        if (SessionManager.getEntitlementChecker().canSecureMessage()) {
            secureMessageEntry.notificationCount = unreadSecureCount;
            TextView notificationView = secureMessageEntry.view.findViewById(R.id.nav_drawer_green_notification);
            notificationView.setText(String.format(" (%s)", unreadSecureCount));
            if (unreadSecureCount != 0) {
                notificationView.setVisibility(View.VISIBLE);
            } else {
                notificationView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Refreshes the biometric rows when the device reports an unlock, using the fragment's context
     * rather than the activity's.
     */
    private final BroadcastReceiver deviceUnlockReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean unlocked = intent.getExtras().getBoolean("deviceUnlocked");
            BiometricsRegistrationFragment bioFragment = (BiometricsRegistrationFragment) getSupportFragmentManager().findFragmentByTag("manage_page");
            if (bioFragment != null) {
                ((BiometricRow) bioFragment.items.get(2)).enabled = BiometricKeyManager.getInstance(bioFragment.getContext()).canAuthenticate() == 0;
                bioFragment.adapter.notifyItemChanged(2);
                bioFragment.adapter.notifyItemChanged(3);
            }
        }
    };
}
