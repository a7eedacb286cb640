package jobs;

import static jobs.AppDriver.get;
import static jobs.AppDriver.map;
import static jobs.AppDriver.money;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.obtelio.mobile.android.R;

import java.util.function.Consumer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Editing a recurring series from its details (History & upcoming, Recurring): the form opens
 * filled with the series, and a changed amount changes that series at the bank.
 */
@RunWith(RobolectricTestRunner.class)
public class RecurringEditJobsTest {
    private static final String REAL_SPINNERS = "robolectric.useRealSpinnerSelection";

    /**
     * Spinners report a selection once they lay their items out, as on a device, and not at once
     * as Robolectric does by default (the edit forms select before their spinners have an item view).
     */
    @BeforeClass
    public static void deviceSpinners() {
        System.setProperty(REAL_SPINNERS, "true");
    }

    @AfterClass
    public static void robolectricSpinners() {
        System.clearProperty(REAL_SPINNERS);
    }

    @After
    public void closeApp() {
        AppDriver.closeApp();
    }

    /**
     * Opens the seeded series of this name as its user, sees its memo in the details, taps Edit,
     * empties and then changes the amount, checks or fills what else the form asks for, and
     * confirms without typing a memo.
     */
    private static Object edit(String user, String name, long cents, Consumer<AppDriver> fill) {
        Object series = AppDriver.series(name);
        String id = (String) get(series, "id"), shown = money((Long) get(series, "amount")), memo = (String) get(series, "memo");
        int count = map("recurring").size();
        AppDriver d = AppDriver.openRecurring(user, shown);
        d.waitForDetail(memo);
        d.detailAction("the edit action", R.id.edit_btn);
        d.waitUntil("the form filled with the series", () -> d.findView(R.id.enter_amount_dialog) != null
                && ((TextView) d.view(R.id.enter_amount_dialog)).getText().toString().replace(",", "").contains(shown.replace(",", "")));
        d.type(R.id.enter_amount_dialog, "");
        assertFalse("Continue is enabled with no amount", d.view(R.id.continue_btn).isEnabled());
        d.type(R.id.enter_amount_dialog, money(cents));
        fill.accept(d);
        d.waitUntil("the form's continue", () -> d.view(R.id.continue_btn).isEnabled());
        d.click(R.id.continue_btn);
        d.waitFor("the confirmation", R.id.error_button1);
        d.click(R.id.error_button1);
        Object edited = series;
        d.waitUntil("the bank to change the series", () -> cents == (Long) get(edited, "amount"));
        assertEquals(series, map("recurring").get(id));
        assertEquals("series at the bank", count, map("recurring").size());
        assertEquals("the series' memo kept", memo, get(series, "memo"));
        return series;
    }

    /** The memo box opens with the series' memo. */
    private static void memoShown(AppDriver d, String memo) {
        assertEquals("the memo box", memo, ((TextView) d.view(R.id.editTextCount)).getText().toString());
    }

    @Test
    public void editsAnOwnAccountSeries() {
        Object series = edit("alice", "Monthly savings", 234_56, d -> { });
        assertEquals("the number of payments kept", "12", get(series, "duration"));
    }

    @Test
    public void editsABillPaymentSeries() {
        edit("bob", "Water bill", 123_45, d -> { });
    }

    @Test
    public void editsAC2CSeries() {
        edit("carol", "Office rent", 1_765_00, d -> memoShown(d, "Harbour unit 4"));
    }

    @Test
    public void editsAnAchSeries() {
        Object series = edit("carol", "Cleaning contract", 2_180_00, d -> memoShown(d, "Spotless invoice"));
        assertEquals("the series' bank code kept", "TT02", get(series, "bankCode"));
    }

    @Test
    public void editsAWireSeries() {
        Object series = edit("carol", "Tooling lease", 3_310_00, d -> {
            memoShown(d, "Lease 22");
            d.pick(R.id.selectCountry, "United States"); // the beneficiary's country, which the form asks for again
        });
        assertTrue("the sender still pays the charges (OUR)",
                String.valueOf(get(series, "details")).toUpperCase(java.util.Locale.ROOT).contains("\"SWIFTCHARGES\":\"OUR\""));
    }
}
