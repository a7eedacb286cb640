package jobs;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Configuration;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.activities.PostAuthMainActivity;
import com.obtelio.mobile.bud.activities.PreAuthMainActivity;
import com.obtelio.mobile.bud.common.NavigationItem;
import com.obtelio.mobile.bud.signin.ForgotPasswordFragment;
import com.obtelio.mobile.bud.signin.ResetPasswordFragment;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.TimerTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Getting in and around: a forgotten password reset with the second step, the inactivity
 * sign-out, the dark appearance and the bank's web pages.
 */
@RunWith(RobolectricTestRunner.class)
public class AccessJobsTest {

    @After
    public void closeApp() {
        AppDriver.closeApp();
    }

    @Test
    public void resetsForgottenPasswordAndSignsInWithTheNewOne() {
        AppDriver d = AppDriver.launch();
        d.click(R.id.btnForgotPassword);
        d.waitFor(ForgotPasswordFragment.class);
        d.type(R.id.txtUserId, "da ve");
        assertFalse("Continue is enabled for a user id with a space", d.view(R.id.btnContinue).isEnabled());
        d.type(R.id.txtUserId, "dave");
        d.click(R.id.btnContinue);
        d.enterGridValues("dave");
        String password = setNewPassword(d, "dave");

        AppDriver again = AppDriver.launch();
        again.enterPassword("dave", password);
        again.enterGridValues("dave");
        again.completeSignIn();
    }

    /** On the reset step: sets a new password and waits for the bank to keep it. */
    private static String setNewPassword(AppDriver d, String user) {
        d.waitFor(ResetPasswordFragment.class);
        String password = "Reset" + (100_000 + System.nanoTime() % 900_000);
        d.type(R.id.newPassword_text, password);
        d.type(R.id.confirmPassword_text, password);
        d.click(R.id.finish_reset_button);
        d.waitUntil("the bank to keep the new password", () -> password.equals(AppDriver.password(user)));
        return password;
    }

    @Test
    public void securityQuestionUserResetsForgottenPasswordAndSignsInWithTheNewOne() throws Exception {
        Object alice = AppDriver.users().get("alice");
        String seeded = AppDriver.password("alice");
        try {
            AppDriver d = AppDriver.launch();
            d.click(R.id.btnForgotPassword);
            d.waitFor(ForgotPasswordFragment.class);
            d.type(R.id.txtUserId, "alice");
            d.click(R.id.btnContinue);
            d.answerSecurityQuestions(true);
            String password = setNewPassword(d, "alice");

            AppDriver again = AppDriver.launch();
            again.enterPassword("alice", password);
            again.answerSecurityQuestions(true);
            again.completeSignIn();
        } finally {
            Field pw = alice.getClass().getDeclaredField("password"); // the other tests sign alice in with her seeded password
            pw.setAccessible(true);
            pw.set(alice, seeded);
        }
    }

    @Test
    public void drawerEntryOpensTheForgotPasswordStep() {
        AppDriver d = AppDriver.launch();
        d.nav(NavigationItem.FORGOT_PW);
        d.waitFor(ForgotPasswordFragment.class);
        d.waitFor("the user id field", R.id.txtUserId);
    }

    @Test
    public void signsOutAfterFourMinutesWithoutInteraction() throws Exception {
        AppDriver d = AppDriver.signedIn("carol");
        d.destroyFinished();
        // The activity's java.util.Timer runs on real time, which Robolectric's clock does not
        // drive: its armed 4-minute task is run as the timer would run it.
        Field task = PostAuthMainActivity.class.getDeclaredField("timeoutTask");
        task.setAccessible(true);
        ((TimerTask) task.get(d.activity)).run();
        d.follow(PreAuthMainActivity.class);
        d.waitForText(d.str(R.string.we_signed_you_out));
    }

    @Test
    public void appliesTheDarkAppearanceChosenInSettings() throws Exception {
        // The night mode is process-wide: activities earlier tests left behind are let go, so
        // that appcompat recreates only this test's screens, and the mode is set back at the end.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActiveDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
        try {
            AppDriver d = AppDriver.signedIn("alice");
            d.destroyFinished();
            d.nav(NavigationItem.SETTINGS);
            d.waitFor("settings", R.id.dark_mode_settings_layout);
            d.click(R.id.dark_mode_settings_layout);
            d.waitFor("the appearance choices", R.id.dark_mode_layout);
            d.click(R.id.dark_mode_layout);
            d.waitUntil("the recreated screen in dark", () -> {
                for (Activity a : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) d.activity = a;
                return (d.activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
            });
        } finally {
            ((Collection<?>) delegates.get(null)).clear();
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }

    @Test
    public void contactPageLoadsItsLink() {
        AppDriver d = AppDriver.launch();
        d.nav(NavigationItem.CONTACT_US);
        WebView page = d.waitFor("the contact page", R.id.webPage);
        d.waitUntil("the page to load", () -> d.str(R.string.link_contact_us).equals(shadowOf(page).getLastLoadedUrl()));
    }
}
