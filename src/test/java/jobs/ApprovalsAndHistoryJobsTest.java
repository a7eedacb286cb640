package jobs;

import static jobs.AppDriver.get;
import static jobs.AppDriver.list;
import static jobs.AppDriver.money;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.NavigationItem;
import com.obtelio.mobile.bud.history_and_upcoming.ui.HistoryAndUpcomingFragment;
import com.obtelio.mobile.bud.pendingtransfers.ui.PendingTransferQueueFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Pending approvals (approve, reject with a reason) and history / upcoming transfers. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalsAndHistoryJobsTest {

    /** The seeded pending transfer of this type in this household. */
    private static Object pending(String household, String type) {
        for (Object t : list("pending")) {
            if (household.equals(get(t, "household")) && type.equals(get(t, "type"))) return t;
        }
        throw new AssertionError("no pending " + type + " in " + household);
    }

    /** Pending approvals from the drawer; the two-page approvals tutorial is read through when it shows. */
    private static void openPendingApprovals(AppDriver d) {
        d.nav(NavigationItem.PENDING);
        d.waitUntil("pending approvals", () -> d.fragment(PendingTransferQueueFragment.class) != null || d.findView(R.id.next_txt) != null);
        if (d.fragment(PendingTransferQueueFragment.class) == null) {
            d.click(R.id.next_txt);
            d.click(R.id.next_txt);
            d.waitFor(PendingTransferQueueFragment.class);
        }
    }

    @Test
    public void approvesAPendingTransfer() {
        Object c2c = pending("H200", "C2C_TRANSFER");
        int stepBefore = (Integer) get(c2c, "step");
        String id = (String) get(c2c, "id"); // rows show the transfer id
        AppDriver d = AppDriver.signedIn("alice");
        openPendingApprovals(d);
        d.waitForText(id);
        d.clickInRow(id, R.id.approveActionText);
        d.clickText(d.str(R.string.dialog_yes));
        d.waitUntil("the bank to record the approval", () -> (Integer) get(c2c, "step") == stepBefore + 1);
        assertEquals("alice", get(c2c, "approvedBy"));
        // one of two approvals: still waiting for the second one, nothing debited yet
        assertEquals("ENTERED", get(c2c, "status"));
        assertTrue(list("pending").contains(c2c));
        d.waitFor(HistoryAndUpcomingFragment.class);
        assertNotNull("no confirmation toast", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rejectsAPendingTransferWithAReason() {
        Object ach = pending("H400", "ACH_TRANSFER");
        String id = (String) get(ach, "id");
        AppDriver d = AppDriver.signedIn("carol");
        openPendingApprovals(d);
        d.waitForText(id);
        d.clickInRow(id, R.id.rejectActionText);
        d.waitFor("the reason dialog", R.id.messageEditText);
        d.type(R.id.editTextCountView, "Wrong payroll amount"); // the EditText inside EditTextCountView
        d.clickText(d.str(R.string.yes));
        d.waitUntil("the bank to reject the transfer", () -> "REJECTED".equals(get(ach, "status")));
        assertEquals("carol", get(ach, "rejectedBy"));
        assertEquals("Wrong payroll amount", get(ach, "rejectedReason"));
        assertTrue(!list("pending").contains(ach) && list("history").contains(ach));
    }

    @Test
    public void historyAndRecurringShowWhatTheBankBooked() {
        Object done = null;
        for (Object t : list("history")) {
            if ("H100".equals(get(t, "household")) && "PERSONAL_TRANSFER".equals(get(t, "type"))) done = t;
        }
        assertNotNull("a completed own-account transfer of H100", done);
        Object series = null;
        for (Object r : AppDriver.map("recurring").values()) if ("H100".equals(get(r, "household"))) series = r;
        assertNotNull("a recurring series of H100", series);

        AppDriver d = AppDriver.signedIn("alice");
        d.nav(NavigationItem.SCHEDULED_AND_HISTORY);
        d.waitFor(HistoryAndUpcomingFragment.class);
        d.waitForText(money((Long) get(done, "amount")));
        d.clickText(d.str(R.string.recurring));
        d.waitForText(money((Long) get(series, "amount")));
    }

    @Test
    public void tokenUserReleasesAnApprovedTransfer() {
        Object ach = pending("H500", "ACH_TRANSFER");
        assertEquals("carol", get(ach, "approvedBy"));
        Object from = AppDriver.account("H500", "Freight Operating");
        long before = AppDriver.balance(from);
        String id = (String) get(ach, "id");
        AppDriver d = AppDriver.signedIn("bob");
        openPendingApprovals(d);
        d.waitForText(id);
        d.clickInRow(id, R.id.approveActionText); // the row's action is Release
        d.clickText(d.str(R.string.dialog_yes));
        d.waitUntil("the bank to release the transfer", () -> list("history").contains(ach));
        assertEquals("bob", get(ach, "releasedBy"));
        AppDriver.assertCents("from account", before - (Long) get(ach, "amount"), AppDriver.balance(from));
    }
}
