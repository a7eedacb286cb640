package jobs;

import static jobs.AppDriver.get;
import static jobs.AppDriver.users;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.activities.PostAuthMainActivity;
import com.obtelio.mobile.bud.signin.PvqSetupFragment;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Setting up security questions at sign-in, from the launcher, as erin, who has none yet: the
 * bank refuses two answers the same, then takes five distinct ones and signs her in.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityQuestionSetupJobsTest {

    @After
    public void closeApp() {
        AppDriver.closeApp();
    }

    @Test
    public void setsUpSecurityQuestionsAtFirstSignIn() {
        AppDriver d = AppDriver.launch();
        d.enterPassword("erin", "Spring2024!");
        PvqSetupFragment setup = d.waitFor(PvqSetupFragment.class);
        d.waitUntil("the question list", () -> setup.questionPicker5 != null);
        int[] pickers = {R.id.dropdownQuestion1, R.id.dropdownQuestion2, R.id.dropdownQuestion3, R.id.dropdownQuestion4, R.id.dropdownQuestion5};
        String[] questions = {"What was the name of your first pet?", "In what city were you born?", "What is your favourite colour?",
                "What was your first car?", "What street did you grow up on?"};
        int[] answers = {R.id.pvqAnswer1_text, R.id.pvqAnswer2_text, R.id.pvqAnswer3_text, R.id.pvqAnswer4_text, R.id.pvqAnswer5_text};
        String[] given = {"biscuit", "lyon", "teal", "beetle", "elm road"};
        for (int i = 0; i < 5; i++) {
            d.tap(pickers[i]);
            d.clickText(questions[i]);
            d.type(answers[i], i == 1 ? given[0] : given[i]);
        }
        d.click(R.id.finish_setup_button);
        d.waitUntil("the bank's refusal under the second answer", () -> d.findView(R.id.pvqAnswer2_error) != null
                && ((TextView) d.view(R.id.pvqAnswer2_error)).length() > 0);
        assertTrue("nothing is set up with two answers the same", ((Map<?, ?>) get(users().get("erin"), "pvq")).isEmpty());

        d.type(answers[1], given[1]);
        d.click(R.id.finish_setup_button);
        d.completeSignIn();
        assertTrue(d.activity instanceof PostAuthMainActivity);
        assertEquals(5, ((Map<?, ?>) get(users().get("erin"), "pvq")).size());
        for (int i = 0; i < 5; i++) assertEquals(given[i], AppDriver.pvqAnswer("erin", questions[i]));
    }
}
