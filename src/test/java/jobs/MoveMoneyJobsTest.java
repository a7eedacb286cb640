package jobs;

import static jobs.AppDriver.account;
import static jobs.AppDriver.assertCents;
import static jobs.AppDriver.balance;
import static jobs.AppDriver.get;
import static jobs.AppDriver.list;
import static jobs.AppDriver.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.controls.CompoundSpinnerSelector;
import com.obtelio.mobile.bud.caltaro.ACHTransferTemplateListFragment;
import com.obtelio.mobile.bud.caltaro.C2CTransferTemplateListFragment;
import com.obtelio.mobile.bud.common.NavigationItem;
import com.obtelio.mobile.bud.manage_payees.AlneNoFragment;
import com.obtelio.mobile.bud.manage_payees.payee.PayeeAddUpdateFragment;
import com.obtelio.mobile.bud.movemoney.pay_bills.PayBillsFragment;
import com.obtelio.mobile.bud.movemoney.transferfunds.PersonalTransferFragment;
import com.obtelio.mobile.bud.transfers.ui.ACHTransferFragment;
import com.obtelio.mobile.bud.transfers.ui.C2CTransferFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Moving money (Move money menu), as alice from her personal household H100: own-account transfer,
 * bill payment, payee management, transfer to another client (C2C), C2C templates; and as carol
 * from her business household H400: an ACH transfer, which waits for approval. Each
 * checks what the bank booked, as deltas, since the bank's state carries over between tests.
 */
@RunWith(RobolectricTestRunner.class)
public class MoveMoneyJobsTest {

    private static AppDriver openMoveMoney() {
        AppDriver d = AppDriver.signedIn("alice");
        d.nav(NavigationItem.MOVE_MONEY);
        d.waitFor("the move money menu", R.id.transfer_within_own_accounts_option);
        return d;
    }

    /**
     * Taps a picker field. CompoundSpinnerSelector fields take a tap as touch events (their click
     * listener runs on ACTION_UP), not through performClick; other views are clicked.
     */
    private static void tap(AppDriver d, int id) {
        View v = d.view(id);
        if (!(v instanceof CompoundSpinnerSelector)) {
            d.click(id);
            return;
        }
        assertTrue(d.app.getResources().getResourceEntryName(id) + " is not enabled", v.isEnabled());
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0);
        v.onTouchEvent(down);
        v.onTouchEvent(up);
        down.recycle();
        up.recycle();
        d.tick();
    }

    /** Opens the from-account picker and picks the account shown under this name. */
    private static void pickFrom(AppDriver d, String name) {
        tap(d, R.id.selectFromAccount);
        d.waitForText(name);
        d.clickText(name);
    }

    /**
     * A user of several households (alice is in H100 and H200) picks the company to send to
     * before the to-account; the to-company picker shows only then.
     */
    private static void pickToCompany(AppDriver d, String household) {
        if (d.findView(R.id.select_to_company) == null) return;
        String name = (String) get(map("households").get(household), "name");
        tap(d, R.id.select_to_company);
        d.waitUntil("the company picker", () -> !org.robolectric.shadows.ShadowDialog.getShownDialogs().isEmpty()
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        d.clickText(name);
    }

    private static Object latestHistory() {
        List<Object> history = list("history");
        return history.isEmpty() ? null : history.get(0);
    }

    @Test
    public void transfersBetweenOwnAccounts() {
        Object from = account("H100", "Everyday Chequing"), to = account("H100", "High Interest Savings");
        long fromBefore = balance(from), toBefore = balance(to);
        AppDriver d = openMoveMoney();
        d.click(R.id.transfer_within_own_accounts_option);
        d.waitFor(PersonalTransferFragment.class);
        pickFrom(d, "Everyday Chequing");
        pickToCompany(d, "H100");
        tap(d, R.id.selectToAccount);
        d.waitForText("High Interest Savings");
        d.clickText("High Interest Savings");
        d.type(R.id.enter_amount_dialog, "25.00");
        d.click(R.id.continue_btn);
        d.waitFor("the confirmation", R.id.error_button1);
        d.click(R.id.error_button1);
        d.waitUntil("the bank to book the transfer", () -> balance(to) == toBefore + 2500);
        assertCents("from account", fromBefore - 2500, balance(from));
        Object booked = latestHistory();
        assertEquals("PERSONAL_TRANSFER", get(booked, "type"));
        assertEquals("COMPLETED", get(booked, "status"));
        // the confirmation shows the id the bank gave the transfer
        d.waitForText((String) get(booked, "id"));
    }

    @Test
    public void refusesTransferAboveTheAvailableBalance() {
        Object from = account("H100", "High Interest Savings"), to = account("H100", "Everyday Chequing");
        long fromBefore = balance(from), toBefore = balance(to);
        Object historyBefore = latestHistory();
        AppDriver d = openMoveMoney();
        d.click(R.id.transfer_within_own_accounts_option);
        d.waitFor(PersonalTransferFragment.class);
        pickFrom(d, "High Interest Savings");
        pickToCompany(d, "H100");
        tap(d, R.id.selectToAccount);
        d.waitForText("Everyday Chequing");
        d.clickText("Everyday Chequing");
        d.type(R.id.enter_amount_dialog, AppDriver.money(fromBefore + 100_00).replace(",", ""));
        d.click(R.id.continue_btn);
        // refused on the form, or at the bank once confirmed
        d.waitUntil("an error or the confirmation", () -> d.errorShown() != null || d.findView(R.id.error_button1) != null);
        if (d.errorShown() == null) d.click(R.id.error_button1);
        assertNotNull(d.waitForError());
        assertCents("from account", fromBefore, balance(from));
        assertCents("to account", toBefore, balance(to));
        assertTrue("a transfer was booked", latestHistory() == historyBefore);
    }

    @Test
    public void paysABillToAPayee() {
        Object from = account("H100", "Everyday Chequing");
        long before = balance(from);
        AppDriver d = openMoveMoney();
        d.click(R.id.bill_pay_option);
        d.waitFor(AlneNoFragment.class);
        d.waitForText("Power & Light Co");
        d.clickText("Power & Light Co");
        d.waitFor(PayBillsFragment.class);
        pickFrom(d, "Everyday Chequing");
        d.type(R.id.enter_amount_dialog, "40.00");
        d.click(R.id.continue_btn);
        d.waitFor("the confirmation", R.id.error_button1);
        d.click(R.id.error_button1);
        d.waitUntil("the bank to book the payment", () -> balance(from) == before - 4000);
        Object booked = latestHistory();
        assertEquals("BILLPAY_TRANSFER", get(booked, "type"));
        Object payee = map("payees").get(get(booked, "payeeId"));
        assertEquals("B01", get(payee, "billerId"));
        @SuppressWarnings("unchecked")
        List<Object> txns = (List<Object>) get(from, "txns");
        assertEquals("Bill payment Power & Light Co", get(txns.get(0), "description"));
    }

    private static Object payeeOf(String household, String billerId, String number) {
        for (Object p : map("payees").values()) {
            if (household.equals(get(p, "household")) && billerId.equals(get(p, "billerId")) && number.equals(get(p, "accountNumber"))) return p;
        }
        return null;
    }

    @Test
    public void addsAndDeletesAPayee() {
        AppDriver d = openMoveMoney();
        d.click(R.id.bill_pay_option);
        d.waitFor(AlneNoFragment.class);
        d.waitForText("Power & Light Co");
        // the floating menu's first entry: Add payee
        d.clickText(d.app.getResources().getStringArray(R.array.fam_manage_payees_labels)[0]);
        d.waitForText("City Water Authority");
        d.clickText("City Water Authority");
        d.waitFor(PayeeAddUpdateFragment.class);
        d.type(R.id.account_num_edit, "11223344");
        if (d.findView(R.id.account_hldr_name_edit) != null) d.type(R.id.account_hldr_name_edit, "Alice Moreau");
        d.click(R.id.continue_btn);
        d.waitFor("the payee confirmation", R.id.button_middle);
        d.click(R.id.button_middle);
        d.waitUntil("the bank to add the payee", () -> payeeOf("H100", "B02", "11223344") != null);

        d.nav(NavigationItem.MOVE_MONEY);
        d.waitFor("the move money menu", R.id.bill_pay_option);
        d.click(R.id.bill_pay_option);
        d.waitFor(AlneNoFragment.class);
        d.waitForText("City Water Authority");
        d.clickInRow("City Water Authority", R.id.deleteButtonPanel);
        d.click(R.id.confirmDelete); // the row now shows only its delete confirmation
        d.waitUntil("the bank to delete the payee", () -> payeeOf("H100", "B02", "11223344") == null);
        // the other payees stay
        assertNotNull(payeeOf("H100", "B01", "12345678"));
    }

    @Test
    public void savesAndDeletesATransferTemplate() {
        int before = map("templates").size();
        AppDriver d = openMoveMoney();
        d.click(R.id.send_to_another_client_option);
        d.waitFor(C2CTransferTemplateListFragment.class);
        d.waitFor("the add-template button", R.id.quick_add_payee);
        d.click(R.id.quick_add_payee);
        d.waitFor("the template form", R.id.enter_template_name);
        d.type(R.id.enter_template_name, "Rent");
        d.type(R.id.beneficiary_account_name, "Island Properties");
        d.type(R.id.beneficiary_account_number, "700800900100200");
        d.type(R.id.enter_amount_dialog, "1200.00");
        // the form is checked again when the account is picked (setText types the amount at once)
        pickFrom(d, "Everyday Chequing");
        d.click(R.id.save_btn);
        d.waitUntil("the bank to keep the template", () -> map("templates").size() == before + 1);
        Object saved = null;
        for (Object t : map("templates").values()) if (t.toString().contains("Island Properties")) saved = t;
        assertNotNull("template with the typed beneficiary", saved);
        assertTrue(saved.toString().contains("700800900100200"));

        // back on the list the template is shown; deleting its row removes it at the bank
        d.waitFor(C2CTransferTemplateListFragment.class);
        d.waitForText("Rent");
        d.clickInRow("Rent", R.id.deleteButtonPanel);
        d.click(R.id.confirmDelete); // the row now shows only its delete confirmation
        d.waitUntil("the bank to delete the template", () -> map("templates").size() == before);
    }
}
