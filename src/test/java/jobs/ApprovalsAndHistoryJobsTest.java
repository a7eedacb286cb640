package jobs;

import static jobs.AppDriver.get;
import static jobs.AppDriver.list;
import static jobs.AppDriver.money;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import androidx.fragment.app.FragmentActivity;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseActivity;
import com.obtelio.mobile.bud.common.NavigationItem;
import com.obtelio.mobile.bud.history_and_upcoming.ui.DetailsOfPersonalTransferFragment;
import com.obtelio.mobile.bud.history_and_upcoming.ui.DetailsOfStopPaymentFragment;
import com.obtelio.mobile.bud.history_and_upcoming.ui.HistoryAndUpcomingFragment;
import com.obtelio.mobile.bud.history_and_upcoming.ui.HistoryQueueFragment;
import com.obtelio.mobile.bud.history_and_upcoming.ui.RecurringQueueFragment;
import com.obtelio.mobile.bud.manage_payees.AlneNoFragment;
import com.obtelio.mobile.bud.pendingtransfers.ui.PendingTransactionDetailsFragment;
import com.obtelio.mobile.bud.pendingtransfers.ui.PendingTransferQueueFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Pending approvals (approve, reject with a reason) and history / upcoming transfers. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalsAndHistoryJobsTest {

    @After
    public void closeApp() {
        AppDriver.closeApp();
    }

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
    public void approvesAllOccurrencesOfARecurringTransfer() {
        Object rent = null;
        for (Object t : list("pending")) if ("H400".equals(get(t, "household")) && get(t, "recurringId") != null && "ENTERED".equals(get(t, "status"))) rent = t;
        assertNotNull("a recurring payment of H400 pending approval", rent);
        Object first = rent;
        String id = (String) get(first, "id");
        AppDriver d = AppDriver.signedIn("carol");
        openPendingApprovals(d);
        d.waitForText(id);
        d.clickText(id); // the row opens the transfer's details, with its actions
        d.waitFor(PendingTransactionDetailsFragment.class);
        d.detailAction("the approve action", R.id.approve_btn);
        d.clickText(d.str(R.string.dialog_yes));
        d.waitForText(d.str(R.string.all_occurences)); // checked first
        d.clickText(d.str(R.string.ok));
        d.waitUntil("the bank to approve the series", () -> "APPROVED".equals(get(first, "status")));
        assertEquals("carol", get(first, "approvedBy"));
        d.waitUntil("the confirmation", () -> ShadowToast.getTextOfLatestToast() != null);
    }

    /** carol files a monthly wire series from today, as the wire form does; its first payment waits for approval. */
    private static Object fileWireSeries(AppDriver d, String memo) {
        WireAndRequestsJobsTest.openWire(d);
        WireAndRequestsJobsTest.fillWire(d, "CA4455667788", "213.40", memo);
        d.pick(R.id.selectFrequency, "Monthly");
        d.click(R.id.beneficiary_layout); // the bank, by its BIC/SWIFT code (the first tab)
        d.waitFor("the bank search", R.id.bankId_edit);
        for (com.obtelio.mobile.bud.transfers.ui.BankIdSearchFragment f : d.fragments(com.obtelio.mobile.bud.transfers.ui.BankIdSearchFragment.class)) {
            if (f.tabIndex != 0) continue;
            ((android.widget.EditText) f.getView().findViewById(R.id.bankId_edit)).setText("NORTCATT");
            d.tick();
            f.getView().findViewById(R.id.continue_btn).performClick();
        }
        d.waitForText("Northern Dominion Bank");
        d.clickText("Northern Dominion Bank");
        d.waitFor(com.obtelio.mobile.bud.transfers.ui.WireTransferFragment.class);
        WireAndRequestsJobsTest.shareChargesAndContinue(d);
        return d.confirmFiled();
    }

    @Test
    public void approvesAllOccurrencesOfAWireSeriesFromItsRow() {
        AppDriver d = AppDriver.signedIn("carol");
        Object payment = fileWireSeries(d, "Crane hire");
        String id = (String) get(payment, "id");
        openPendingApprovals(d);
        d.waitForText(id);
        d.clickInRow(id, R.id.approveActionText);
        d.clickText(d.str(R.string.dialog_yes));
        d.waitForText(d.str(R.string.all_occurences)); // checked first
        d.clickText(d.str(R.string.ok));
        View grid = d.waitFor(com.obtelio.mobile.bud.signin.EntrustOperationFragment.class).getView(); // the bank asks for cells of carol's grid card
        android.view.ViewGroup labels = grid.findViewById(R.id.entrustGridLabels);
        int[] inputs = {R.id.txtGridCardInput1, R.id.txtGridCardInput2, R.id.txtGridCardInput3};
        for (int i = 0; i < inputs.length; i++) {
            String label = ((android.widget.TextView) ((android.view.ViewGroup) labels.getChildAt(i)).getChildAt(0)).getText().toString();
            ((android.widget.EditText) grid.findViewById(inputs[i])).setText(AppDriver.gridValue("carol", label.substring(label.lastIndexOf(' ') + 1)));
        }
        d.tick();
        grid.findViewById(R.id.btnSignIn).performClick();
        d.waitUntil("the bank to approve the payment", () -> "APPROVED".equals(get(payment, "status")));
        d.waitUntil("the series' confirmation", () -> d.str(R.string.recurring_transfer_approved).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** The seeded pending transfer (or payment file) with this name. */
    private static Object named(String name) {
        for (Object t : list("pending")) if (name.equals(get(t, "name"))) return t;
        throw new AssertionError("no pending transfer named " + name);
    }

    @Test
    public void approvesTwoSelectedTransfersTogether() {
        Object a = named("Bulk approval A"), b = named("Bulk approval B");
        AppDriver d = AppDriver.signedIn("carol");
        openPendingApprovals(d);
        d.waitForText((String) get(a, "id"));
        View row = d.textView((String) get(a, "id"));
        while (row.getId() != R.id.llPendingTransferListItem) row = (View) row.getParent();
        row.performLongClick(); // starts selecting, with this row marked
        d.tick();
        d.clickInRow((String) get(b, "id"), R.id.llPendingTransferListItem);
        PendingTransferQueueFragment queue = null;
        for (PendingTransferQueueFragment f : d.fragments(PendingTransferQueueFragment.class)) if (f.actionMode != null) queue = f;
        assertEquals("2", String.valueOf(queue.actionMode.getTitle()));
        queue.actionMode.getMenu().performIdentifierAction(R.id.action_approve, 0); // the selection bar's Approve
        d.waitUntil("the bank to approve both", () -> "APPROVED".equals(get(a, "status")) && "APPROVED".equals(get(b, "status")));
        assertEquals("carol", get(b, "approvedBy"));
        d.waitFor(HistoryAndUpcomingFragment.class);
    }

    @Test
    public void aTransferNeedingTwoApprovalsStaysListedAfterTheFirst() {
        Object t = named("Two approvals");
        String id = (String) get(t, "id");
        AppDriver d = AppDriver.signedIn("alice");
        for (int step = 1; step <= 2; step++) {
            openPendingApprovals(d);
            d.waitForText(id);
            d.clickInRow(id, R.id.approveActionText);
            d.clickText(d.str(R.string.dialog_yes));
            int approvals = step;
            d.waitUntil("approval " + step + " at the bank", () -> (Integer) get(t, "step") == approvals);
            d.waitFor(HistoryAndUpcomingFragment.class);
        }
        assertEquals("APPROVED", get(t, "status"));
    }

    @Test
    public void exportsPendingPaymentFilesAsPdfAndCsv() throws Exception {
        String pay = (String) get(named("payroll-0412.txt"), "id"), wires = (String) get(named("suppliers-0412.csv"), "id");
        AppDriver d = AppDriver.signedIn("alice");
        openPendingApprovals(d);
        d.waitForText(pay);
        d.clickText(pay); // a BusinessPay row opens the file's PDF
        File pdf = new File(new File(d.app.getFilesDir(), "shared"), "Example_BusinessPay_" + pay + ".pdf");
        d.waitUntil("the PDF to be written", pdf::exists);
        String text = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(text, text.contains("Dana Pierce") && text.contains("Mei Lin Chow"));

        d.waitForText(wires);
        d.clickText(wires); // a multi-wire row opens its details, which offer the CSV
        d.waitFor(PendingTransactionDetailsFragment.class);
        d.detailAction("the CSV download", R.id.download_csv_btn);
        Intent[] picker = new Intent[1];
        d.waitUntil("the file picker", () -> {
            ShadowActivity.IntentForResult next = shadowOf(d.activity).getNextStartedActivityForResult();
            if (next != null && Intent.ACTION_CREATE_DOCUMENT.equals(next.intent.getAction())) picker[0] = next.intent;
            return picker[0] != null;
        });
        // the document the user picks, held by the documents provider
        Uri picked = Uri.parse("content://com.android.externalstorage.documents/document/primary%3ADownload%2Fwires-" + System.nanoTime() + ".csv");
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        shadowOf(d.app.getContentResolver()).registerOutputStream(picked, saved);
        shadowOf(d.activity).receiveResult(picker[0], Activity.RESULT_OK, new Intent().setData(picked));
        d.waitUntil("the CSV to be written", () -> saved.size() > 0);
        String csv = saved.toString(StandardCharsets.UTF_8);
        assertTrue(csv, csv.contains("Acme Imports Inc") && csv.contains("Pacific Tooling LLC"));
        assertEquals("the details screen is blocked after the export", View.GONE, d.activity.findViewById(R.id.uiblocker).getVisibility());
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
    public void cancelsAllOccurrencesOfARecurringSeries() {
        Object series = AppDriver.series("Visa top-up");
        assertNotNull("alice's seeded Visa top-up series", series);
        String id = (String) get(series, "id");
        AppDriver d = AppDriver.openRecurring("alice", money((Long) get(series, "amount")));
        d.waitFor(DetailsOfPersonalTransferFragment.class);
        d.waitForDetail("Weekly"); // the frequency, which the duration row (Ongoing) doesn't repeat
        d.detailAction("the delete action", R.id.delete_btn);
        d.clickText(d.str(R.string.all_occurences));
        d.waitUntil("the bank to cancel the series", () -> !AppDriver.map("recurring").containsKey(id));
    }

    @Test
    public void tokenUserReleasesAnApprovedTransfer() {
        Object ach = pending("H500", "ACH_TRANSFER");
        assertEquals("carol", get(ach, "approvedBy"));
        releases(ach, ApprovalsAndHistoryJobsTest::releaseFromRow, false);
    }

    @Test
    public void tokenUserReleasesAnApprovedAchFromItsDetails() {
        Object ach = list("pending").stream().filter(t -> String.valueOf(get(t, "details")).contains("Coastal Movers")).findFirst().get();
        releases(ach, ApprovalsAndHistoryJobsTest::releaseFromDetails, false);
    }

    @Test
    public void tokenUserReleasesAnApprovedWireFromItsRowWithTheToken() {
        Object wire = list("pending").stream().filter(t -> String.valueOf(get(t, "details")).contains("Lakeshore Carriers")).findFirst().get();
        releases(wire, ApprovalsAndHistoryJobsTest::releaseFromRow, true);
    }

    /**
     * bob releases this transfer of H500 in the given way (by its id), entering his token when
     * token is set; the bank releases it as his and pays it from Freight Operating.
     */
    private static void releases(Object transfer, Function<String, AppDriver> release, boolean token) {
        Object from = AppDriver.account("H500", "Freight Operating");
        long before = AppDriver.balance(from);
        AppDriver d = release.apply((String) get(transfer, "id"));
        if (token) enterToken(d);
        d.waitUntil("the bank to release the transfer", () -> list("history").contains(transfer));
        assertEquals("bob", get(transfer, "releasedBy"));
        AppDriver.assertCents("from account", before - (Long) get(transfer, "amount"), AppDriver.balance(from));
    }

    /** The bank asks for the token again: the step-up screen (the sign-in sheet has the same ids) takes bob's current code. */
    private static void enterToken(AppDriver d) {
        View step = d.waitFor(com.obtelio.mobile.bud.signin.SignInEntrustFragment.class).getView();
        ((android.widget.EditText) step.findViewById(R.id.txtEntrustTokenInput)).setText(AppDriver.tokenCode("bob"));
        d.tick();
        step.findViewById(R.id.btnSignIn).performClick();
    }

    /** bob taps Release on this pending transfer's row, then Yes. */
    private static AppDriver releaseFromRow(String id) {
        AppDriver d = AppDriver.signedIn("bob");
        openPendingApprovals(d);
        d.waitForText(id);
        d.clickInRow(id, R.id.approveActionText); // the row's action is Release
        d.clickText(d.str(R.string.dialog_yes));
        return d;
    }

    /** bob opens this pending transfer's details and taps Release, then Yes. */
    private static AppDriver releaseFromDetails(String id) {
        AppDriver d = AppDriver.signedIn("bob");
        openPendingApprovals(d);
        d.waitForText(id);
        d.clickText(id); // its details
        d.waitFor(com.obtelio.mobile.bud.pendingtransfers.ui.PendingTransferDetailsFragment.class);
        d.detailAction("the release action", R.id.release_btn);
        d.clickText(d.str(R.string.dialog_yes));
        return d;
    }

    @Test
    public void tokenUserReleasesAnApprovedWireWithTheToken() {
        releases(pending("H500", "WIRE_TRANSFER"), ApprovalsAndHistoryJobsTest::releaseFromDetails, true);
    }

    @Test
    public void tokenUserReleasesAllOccurrencesOfAWireSeries() {
        Object series = AppDriver.series("Depot lease");
        List<Object> payments = new ArrayList<>();
        for (Object t : list("pending")) if (get(series, "id").equals(get(t, "recurringId"))) payments.add(t);
        assertEquals("the two seeded payments of the Depot lease series", 2, payments.size());
        String id = (String) get(payments.get(0), "id");
        AppDriver d = releaseFromDetails(id);
        d.waitForText(d.str(R.string.all_occurences)); // checked first
        d.waitForDetail("Monthly"); // behind the choice, the series' frequency
        d.clickText(d.str(R.string.ok));
        enterToken(d);
        d.waitUntil("the bank to release every payment of the series", () -> payments.stream().allMatch(t -> "bob".equals(get(t, "releasedBy"))));
    }

    @Test
    public void cancelsAStopPaymentFromRecurringAfterDecliningOnce() {
        Object stop = AppDriver.series("Stop payment cheque 000583");
        String id = (String) get(stop, "id"), amount = money((Long) get(stop, "amount"));
        AppDriver d = AppDriver.openRecurring("alice", amount);
        d.waitFor(DetailsOfStopPaymentFragment.class);
        d.detailAction("the delete action", R.id.delete_btn);
        d.clickText(d.str(R.string.cancel_button)); // declined: nothing changes
        assertEquals("ACTIVE", get(stop, "status"));
        d.click(R.id.delete_btn);
        d.clickText(d.str(R.string.all_occurences));
        d.waitUntil("the bank to cancel the stop payment", () -> !AppDriver.map("recurring").containsKey(id));
        d.waitUntil("the list without it", () -> d.fragment(DetailsOfStopPaymentFragment.class) == null && d.shows(d.str(R.string.recurring)) && !d.shows(amount));
    }

    /**
     * alice sets up a monthly transfer, opens History & upcoming from the payee list and cancels
     * the series from its row: she is back on that list, which no longer shows it.
     */
    @Test
    public void cancelsANewSeriesFromItsRowAndStaysOnTheList() {
        long cents = (10 + System.nanoTime() % 90) * 100 + 37; // an amount no other series has, too small to empty the account
        int before = AppDriver.map("recurring").size();
        AppDriver d = AppDriver.signedIn("alice");
        MoveMoneyJobsTest.ownAccountForm(d, "Everyday Chequing", "High Interest Savings");
        d.type(R.id.enter_amount_dialog, money(cents));
        d.pick(R.id.selectFrequency, "MONTHLY");
        MoveMoneyJobsTest.continueAndConfirm(d, cents);
        d.waitUntil("the bank to set up the series", () -> AppDriver.map("recurring").size() == before + 1);
        Object series = null;
        for (Object r : AppDriver.map("recurring").values()) if (cents == (Long) get(r, "amount")) series = r;
        String id = (String) get(series, "id");

        // History & upcoming from the payee list's menu, over the list
        MoveMoneyJobsTest.open(d, R.id.bill_pay_option);
        d.waitFor(AlneNoFragment.class);
        d.waitForText("Power & Light Co");
        d.clickText("History and upcoming");
        d.waitFor(HistoryAndUpcomingFragment.class);
        d.waitForText(d.str(R.string.recurring));
        d.clickText(d.str(R.string.recurring));
        d.waitUntil("the series under Recurring", () -> recurringRow(d, money(cents)) != null);
        View row = recurringRow(d, money(cents));
        row.findViewById(R.id.cancelSeriesActionText).performClick(); // the action the swipe reveals
        d.tick();
        row.findViewById(R.id.action_confirm_button).performClick();
        d.tick();
        d.waitUntil("the bank to cancel the series", () -> !AppDriver.map("recurring").containsKey(id));
        // back on the list, which no longer shows the series
        d.waitUntil("the list without it", () -> d.fragment(RecurringQueueFragment.class) != null && recurringRow(d, money(cents)) == null);
    }

    /** alice opens History & upcoming and leaves the app at once, while it loads; back in the app, its tabs show. */
    @Test
    public void historyLoadsAfterLeavingTheAppWhileItLoads() {
        AppDriver d = AppDriver.signedIn("alice");
        ((BaseActivity) d.activity).navigateTo(NavigationItem.SCHEDULED_AND_HISTORY);
        ((FragmentActivity) d.activity).getSupportFragmentManager().executePendingTransactions(); // it opens and asks for its lists
        d.leaveAndReturn();
        d.waitFor(HistoryQueueFragment.class);
    }

    /** The row of the Recurring tab that shows this amount, or null. */
    private static View recurringRow(AppDriver d, String amount) {
        RecurringQueueFragment list = d.fragment(RecurringQueueFragment.class);
        return list == null || list.getView() == null ? null : amountRow(list.getView(), amount);
    }

    private static View amountRow(View v, String amount) {
        View shown = v.findViewById(R.id.history_amount);
        if (v.getId() == R.id.swipe && shown instanceof TextView && String.valueOf(((TextView) shown).getText()).startsWith(amount)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View row = amountRow(((ViewGroup) v).getChildAt(i), amount);
                if (row != null) return row;
            }
        }
        return null;
    }
}
