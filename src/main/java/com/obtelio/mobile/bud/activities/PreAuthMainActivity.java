/*
 * Hosts the signed-out screens: it starts crash and analytics reporting, clears the session
 * cookie, starts the session manager, and then shows either the tutorial pager or the sign-in
 * item. The tutorial appears only while the tutorial_checked preference is false, and that
 * preference is set true right away. Launch intent extras can first raise lockout, session-timeout
 * or unauthorized-access dialogs. While the activity is resumed, a local broadcast receiver
 * handles the login-timeout action by cancelling any inactivity timer, marking the session timed
 * out and reloading the current navigation item. Each user interaction restarts a timer that runs
 * an InactivityTask four minutes later, and pausing or destroying the activity cancels that timer.
 */
package com.obtelio.mobile.bud.activities;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import app.viewmodel.ViewModelRegistry;

import app.annotation.FragmentContainer;
import app.biometrics.signin.BiometricKeyManager;
import app.broadcast.LocalBroadcaster;
import app.dialogs.ActionCallback;
import app.dialogs.DialogFactory;
import app.lorveria.volley.SessionState;
import app.verification.Account;
import app.verification.QuestionStore;
import app.viewmodel.NavHostCallback;

import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseActivity;
import com.obtelio.mobile.bud.common.NavigationFragment;
import com.obtelio.mobile.bud.common.NavigationItem;
import com.obtelio.mobile.bud.tutorials.TutorialPagerFragment;

import com.microsoft.appcenter.AppCenter;

import app.session.SessionManager;

import java.util.Timer;
import java.util.TimerTask;

import monitoring.CrashListener;
import monitoring.InactivityTask;

@FragmentContainer(fragmentContentId = R.id.main_fragment_container)
public class PreAuthMainActivity extends BaseActivity {

    /**
     * Replaced on every user interaction and set to null by cancelInactivityTimer, so null means
     * nothing is scheduled.
     */
    public Timer inactivityTimer;
    public Boolean sessionFlag;
    public String sessionMessage;
    public String pendingToken;
    public boolean pendingRedirect;
    /**
     * Action the timeout receiver listens for; it is read from resources in onCreate, which runs
     * before the onResume that registers the receiver.
     */
    public String loginTimeoutAction;
    /**
     * Kept beside the timer so that cancelInactivityTimer can cancel the task itself as well as
     * its Timer.
     */
    public InactivityTask inactivityTask;
    public NavHostCallback sessionNavigator;

    /** Keeps the sheet that hosts the sign-in screens, so those screens can ask it to close. */
    public void setSessionNavigator(NavHostCallback navigator) {
        this.sessionNavigator = navigator;
    }

    public QuestionStore authViewModel;
    /**
     * Keys of the launch intent extras, loaded from string resources in onCreate before the extras
     * are read.
     */
    public String sessionTimeoutExtra;
    public String lockedOutExtra;
    public Account accountType;
    /** Surrogate user that the last sign-in returned, or null. */
    public String surrogate;
    /** True when the user signing in already has two-factor tokens on this device. */
    public boolean hasTokens;
    /** Identifier of the biometric sign-in in progress, under which its user name is stored. */
    public String bioIdentifier;
    /**
     * Set by a sign-in sheet screen while it shows the soft keyboard; the sheet's back key then
     * steps back inside the sheet.
     */
    public boolean keyboardVisible;

    public boolean isKeyboardVisible() {
        return keyboardVisible;
    }

    public void setKeyboardVisible(boolean keyboardVisible) {
        this.keyboardVisible = keyboardVisible;
    }

    /**
     * Only receives broadcasts between onResume, which registers it, and onPause, which
     * unregisters it.
     */
    public final class TimeoutReceiver extends BroadcastReceiver {
        public TimeoutReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            // The cancel is skipped when no interaction has armed a timer since the last cancel.
            if (PreAuthMainActivity.this.inactivityArmed) {
                PreAuthMainActivity.this.cancelInactivityTimer();
            }
            PreAuthMainActivity.this.sessionTimedOut = true;
            PreAuthMainActivity.this.reloadCurrentNavItem();
        }
    }

    public final TimeoutReceiver timeoutReceiver = new TimeoutReceiver();

    public boolean sessionTimedOut = false;
    public boolean unauthorizedAccess = false;
    public boolean lockoutShown = false;
    public boolean tutorialShown = false;
    /**
     * Set true by each user interaction and false by cancelInactivityTimer; the timeout receiver
     * reads it to decide whether a timer needs cancelling.
     */
    public boolean inactivityArmed = false;

    @Override
    public final boolean isAuthenticated() {
        return false;
    }

    @Override
    public final NavigationFragment.NavigationEntry getInitialNavEntry() {
        return new NavigationFragment.NavigationEntry(NavigationItem.SIGN_IN.tag, NavigationItem.SIGN_IN.title, 0, 0);
    }

    @Override
    public final NavigationItem getCurrentNavItem() {
        return NavigationItem.SIGN_IN;
    }

    /**
     * Runs the base setup first, then stores the registry's shared QuestionStore in authViewModel.
     */
    @Override
    public final void initViewModel() {
        super.initViewModel();
        this.authViewModel = (QuestionStore) ViewModelRegistry.getInstance().get(QuestionStore.class);
    }

    /**
     * Cancels and drops both the Timer and its task, then clears inactivityArmed. Repeated calls
     * are harmless: with nothing scheduled, it only resets the flag.
     */
    public final void cancelInactivityTimer() {
        Timer timer = this.inactivityTimer;
        if (timer != null) {
            timer.cancel();
            this.inactivityTimer = null;
        }
        TimerTask timerTask = this.inactivityTask;
        if (timerTask != null) {
            timerTask.cancel();
            this.inactivityTask = null;
        }
        inactivityArmed = false;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // A CrashListener bound to this activity is installed, and AppCenter is started with the
        // Analytics and Crashes services, all before the base onCreate runs.
        CrashListener crashListener = new CrashListener(this);
        Crashes instance = Crashes.getInstance();
        Crashes.setListener(crashListener);
        Application application = getApplication();
        Class[] services = {Analytics.class, Crashes.class};
        AppCenter appCenter;
        // Takes the shared AppCenter instance under the class lock, so two callers cannot create
        // two instances.
        synchronized (AppCenter.class) {
            appCenter = AppCenter.getInstance();
        }
        synchronized (appCenter) {
            AppCenter.start(application, services);
        }
        super.onCreate(bundle);
        // Each launch of this activity starts with no session cookie, a freshly started session
        // manager and the biometric manager's initialized flag cleared.
        SessionState sessionState = SessionState.getInstance();
        sessionState.cookie = null;
        SessionManager sessionManager = SessionManager.getInstance();
        sessionManager.start();
        BiometricKeyManager biometricKeyManager = BiometricKeyManager.getInstance(this);
        biometricKeyManager.initialized = false;
        this.loginTimeoutAction = getString(R.string.login_timeout_intent);
        setContentView(R.layout.activity_main);
        this.sessionTimeoutExtra = getString(R.string.session_time_out);
        this.lockedOutExtra = getString(R.string.locked_out);
        // The session-info preferences hold both the stored user-entered flag reset on timeout and
        // the tutorial_checked flag.
        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.sharedprefs_sessioninfo), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The lockout dialog's first button, labelled contact us, navigates to the item with
            // tag 3; its OK button runs LockoutDismissTask, which does nothing.
            if (extras.getBoolean(this.lockedOutExtra, false)) {
                DialogFactory.showTouchAwareDialog(this, getString(R.string.auth_lockout), getString(R.string.to_keep_your_accounts_safe), new ActionCallback() {

                    @Override
                    public final void run() {
                        NavigationItem byTag = NavigationItem.getByTag(3);
                        PreAuthMainActivity.this.navigateTo(byTag);

                    }
                }, new LockoutDismissTask(), getResources().getString(R.string.nav_contact_us), getResources().getString(R.string.ok), "").show();
            }
            // A missing session-timeout extra reads as false, so no dialog is shown and the stored
            // flag is kept.
            this.sessionTimedOut = extras.getBoolean(this.sessionTimeoutExtra);
            if (this.sessionTimedOut) {
                // On a timeout, the stored user-entered flag is reset to false before the
                // signed-out dialog is shown.
                edit.putBoolean(getString(R.string.entrust_entered_by_user), false);
                edit.apply();
                DialogFactory.showActionDialog(this, getString(R.string.are_you_still_there), getString(R.string.we_signed_you_out), new SessionTimeoutTask(), getResources().getString(R.string.ok)).show();
            }
            this.unauthorizedAccess = extras.getBoolean(null);
            if (this.unauthorizedAccess) {
                DialogFactory.showActionDialog(this, getString(R.string.error), getString(R.string.unauthorized_access), new UnauthorizedAccessTask(), getResources().getString(R.string.ok)).show();

            }
        }
        // First run: the tutorial pager opens and the flag is saved. The early return means
        // onNavItemSelected(SIGN_IN) is not called on this path.
        if (!Boolean.valueOf(sharedPreferences.getBoolean(getString(R.string.tutorial_checked), false))) {
            openFragment(new TutorialPagerFragment());
            edit.putBoolean(getString(R.string.tutorial_checked), true);
            edit.apply();
            return;
        }
        onNavItemSelected(NavigationItem.SIGN_IN);

    }

    @Override
    public final void onDestroy() {
        // Stops any pending inactivity task before the base teardown.
        cancelInactivityTimer();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Neither timeout path fires while the activity is in the background. onResume
        // re-registers only the receiver, and the timer waits for the next interaction.
        LocalBroadcaster.getInstance(this).unregister(this.timeoutReceiver);
        cancelInactivityTimer();
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        LocalBroadcaster.getInstance(this).registerReceiver(this.timeoutReceiver, new IntentFilter(this.loginTimeoutAction));
    }

    @Override
    public final void onUserInteraction() {
        super.onUserInteraction();
        // Every interaction discards the old timer and task and schedules fresh ones, so the task
        // runs only after four minutes pass with no interaction.
        cancelInactivityTimer();
        this.inactivityArmed = true;
        Timer timer = this.inactivityTimer;
        if (timer != null) {
            timer.cancel();
        }
        this.inactivityTimer = new Timer();
        this.inactivityTask = new InactivityTask(this);
        // The first run comes 240000 ms (four minutes) after this interaction. The repeat period
        // of Integer.MAX_VALUE ms is about 24.8 days, so the task in practice runs once unless a
        // later interaction replaces it.
        this.inactivityTimer.schedule(this.inactivityTask, 240000, Integer.MAX_VALUE);
    }

    public void preventClicks(View view) {
    }
}
