package jobs;

import static jobs.AppDriver.account;
import static jobs.AppDriver.balance;
import static jobs.AppDriver.get;
import static jobs.AppDriver.money;
import static jobs.AppDriver.users;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.activities.PostAuthMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Sign-in jobs, each from the launcher: password, then the second step the bank asks of the user
 * (security question, soft token or grid card), ending on the account summary of the user's
 * first household; and the refusals of a wrong password, answer or token code.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {

    @After
    public void closeApp() {
        AppDriver.closeApp();
    }

    /** The summary lists the household's first account with the balance the bank keeps for it. */
    private static void assertSummaryOf(AppDriver d, String household, String accountName) {
        assertTrue(d.activity instanceof PostAuthMainActivity);
        d.waitForText(accountName);
        assertTrue("balance of " + accountName + " not shown:\n" + d.screenText(),
                d.shows(money(balance(account(household, accountName)))));
    }

    @Test
    public void signsInWithPasswordAndSecurityQuestion() {
        AppDriver d = AppDriver.launch();
        d.enterPassword("alice", "Winter2024!");
        d.answerSecurityQuestions(true);
        d.completeSignIn();
        assertSummaryOf(d, "H100", "Everyday Chequing");
        assertEquals(0, get(users().get("alice"), "failedPasswords"));
    }

    @Test
    public void showsTheSignInSheetAfterThePhoneIsTurnedTwiceQuickly() {
        AppDriver d = AppDriver.launch();
        d.rotate();
        d.rotate(); // before the landing page turned first could show its sheet
        d.waitFor("the sign-in sheet", R.id.txtAccountId);
    }

    @Test
    public void signsInWithSoftToken() {
        AppDriver d = AppDriver.launch();
        d.enterPassword("bob", "Summer2024!");
        d.waitFor("the token screen", R.id.txtEntrustTokenInput);
        d.type(R.id.txtEntrustTokenInput, AppDriver.tokenCode("bob"));
        d.click(R.id.btnSignIn);
        d.completeSignIn();
        assertSummaryOf(d, "H300", "Chequing");
    }

    @Test
    public void signsInWithGridCard() {
        AppDriver d = AppDriver.launch();
        d.enterPassword("carol", "Autumn2024!");
        d.enterGridValues("carol");
        d.completeSignIn();
        assertSummaryOf(d, "H400", "Operating Account");
    }

    @Test
    public void refusesWrongPasswordAndCountsIt() {
        int before = (Integer) get(users().get("carol"), "failedPasswords");
        AppDriver d = AppDriver.launch();
        d.enterPassword("carol", "Autumn2023!");
        assertNotNull(d.waitForError());
        d.assertStillSignedOut();
        assertEquals(before + 1, get(users().get("carol"), "failedPasswords"));
        // the second step is never asked after a wrong password
        assertTrue(d.findView(R.id.txtGridCardInput1) == null);
    }

    @Test
    public void refusesWrongSecurityAnswer() {
        AppDriver d = AppDriver.launch();
        d.enterPassword("alice", "Winter2024!");
        d.answerSecurityQuestions(false);
        assertNotNull(d.waitForError());
        d.assertStillSignedOut();
    }

    @Test
    public void refusesTokenCodeThatIsNotCurrent() {
        AppDriver d = AppDriver.launch();
        d.enterPassword("bob", "Summer2024!");
        d.waitFor("the token screen", R.id.txtEntrustTokenInput);
        String current = AppDriver.tokenCode("bob");
        d.type(R.id.txtEntrustTokenInput, current.equals("00000000") ? "11111111" : "00000000");
        d.click(R.id.btnSignIn);
        assertNotNull(d.waitForError());
        d.assertStillSignedOut();
    }
}
