package jobs;

import static jobs.AppDriver.account;
import static jobs.AppDriver.assertCents;
import static jobs.AppDriver.balance;
import static jobs.AppDriver.get;
import static jobs.AppDriver.list;
import static jobs.AppDriver.map;
import static jobs.AppDriver.money;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.caltaro.C2CTransferTemplateListFragment;
import com.obtelio.mobile.bud.common.NavigationItem;
import com.obtelio.mobile.bud.common.controls.FloatingMenu;
import com.obtelio.mobile.bud.history_and_upcoming.ui.HistoryAndUpcomingFragment;
import com.obtelio.mobile.bud.manage_payees.AlneNoFragment;
import com.obtelio.mobile.bud.movemoney.pay_bills.PayBillsFragment;
import com.obtelio.mobile.bud.movemoney.transferfunds.PersonalTransferFragment;
import com.obtelio.mobile.bud.transfers.ui.C2CTransferFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Moving money as alice from her personal household H100: own-account transfers, bill payments,
 * payees, a transfer to another client (C2C) and C2C templates. The bank's state carries over
 * between tests, so each compares balances before and after and uses amounts and names of its own.
 * Every form is touched only once its loading spinner is gone, as a user waits for it.
 */
@RunWith(RobolectricTestRunner.class)
public class MoveMoneyJobsTest {

    @After
    public void closeApp() {
        AppDriver.closeApp();
    }

    private static long nextDollars = System.nanoTime() % 90;

    /**
     * An amount no other call of the run gives, 10.53 to 99.53, small enough that the run's
     * payments never empty the seeded accounts. It always ends in .53, whose fraction a float cut
     * short instead of rounded turns into 52 cents.
     */
    private static long uniqueCents() {
        return (10 + nextDollars++ % 90) * 100 + 53;
    }

    /** Opens an entry of the Move money menu. */
    static void open(AppDriver d, int option) {
        d.nav(NavigationItem.MOVE_MONEY);
        d.waitFor("the move money menu", option);
        d.click(option);
    }

    /** Waits for the form and for its loading spinner to go. */
    private static void loaded(AppDriver d, Class<? extends Fragment> form) {
        d.waitFor(form);
        d.waitUntil("the form to load", () -> d.findView(R.id.loadingSpinner) == null);
    }

    static void ownAccountForm(AppDriver d, String from, String to) {
        open(d, R.id.transfer_within_own_accounts_option);
        loaded(d, PersonalTransferFragment.class);
        d.pick(R.id.selectFromAccount, from);
        if (d.findView(R.id.select_to_company) != null) d.pick(R.id.select_to_company, "Alice Personal");
        d.pick(R.id.selectToAccount, to);
    }

    /** Continues to the review, checks that it shows the amount as typed, and confirms. */
    static void continueAndConfirm(AppDriver d, long cents) {
        d.click(R.id.continue_btn);
        d.waitFor("the confirmation", R.id.error_button1);
        assertTrue("the review does not show " + money(cents) + ":\n" + d.screenText(), d.shows(money(cents)));
        d.click(R.id.error_button1);
    }

    /** The transfer of this type and amount in the bank's history. */
    private static Object booked(String type, long cents) {
        for (Object t : list("history")) if (type.equals(get(t, "type")) && cents == (Long) get(t, "amount")) return t;
        return null;
    }

    @Test
    public void transfersBetweenOwnAccountsAndShowsThemInHistory() {
        Object chq = account("H100", "Everyday Chequing"), sav = account("H100", "High Interest Savings");
        long chq0 = balance(chq), sav0 = balance(sav), a = uniqueCents(), b = a + 1;
        AppDriver d = AppDriver.signedIn("alice");
        ownAccountForm(d, "Everyday Chequing", "High Interest Savings");
        assertFalse("Continue is enabled with no amount", d.view(R.id.continue_btn).isEnabled());
        d.type(R.id.enter_amount_dialog, money(a));
        continueAndConfirm(d, a);
        d.waitUntil("the bank to book the first transfer", () -> balance(sav) == sav0 + a);
        ownAccountForm(d, "High Interest Savings", "Everyday Chequing");
        d.type(R.id.enter_amount_dialog, money(b));
        continueAndConfirm(d, b);
        d.waitUntil("the bank to book the second transfer", () -> balance(chq) == chq0 - a + b);
        assertCents("savings", sav0 + a - b, balance(sav));
        d.nav(NavigationItem.SCHEDULED_AND_HISTORY);
        d.waitFor(HistoryAndUpcomingFragment.class);
        d.waitForText(money(a));
        d.waitForText(money(b));

        // an amount above the balance is refused by the bank, and nothing moves
        long chq1 = balance(chq), above = chq1 + 100_00;
        ownAccountForm(d, "Everyday Chequing", "High Interest Savings");
        d.type(R.id.enter_amount_dialog, money(above).replace(",", ""));
        continueAndConfirm(d, above);
        assertNotNull(d.waitForError());
        assertCents("refused: chequing", chq1, balance(chq));
        assertNull(booked("PERSONAL_TRANSFER", above));
    }

    /** The account summary's transfer menu stays shown through a layout pass while it is open. */
    @Test
    public void keepsTheOpenTransferMenuShownThroughALayoutPass() {
        AppDriver d = AppDriver.signedIn("alice");
        FloatingMenu menu = (FloatingMenu) d.view(R.id.fab).getParent().getParent();
        d.tap(R.id.fab);
        d.waitUntil("the transfer menu to open", () -> menu.state == FloatingMenu.MenuState.EXPANDED);
        menu.requestLayout(); // as a change of the window's size does
        d.tick();
        for (View item : menu.menuItems) if (item.isEnabled()) assertEquals(1f, item.getAlpha(), 0f);
    }

    @Test
    public void paysBillsToTwoPayees() {
        Object chq = account("H100", "Everyday Chequing");
        long before = balance(chq), a = uniqueCents(), b = a + 1;
        AppDriver d = AppDriver.signedIn("alice");
        for (String[] bill : new String[][]{{"Power & Light Co", String.valueOf(a)}, {"Telecom Mobile", String.valueOf(b)}}) {
            long cents = Long.parseLong(bill[1]);
            open(d, R.id.bill_pay_option);
            d.waitFor(AlneNoFragment.class);
            d.waitForText(bill[0]);
            d.clickText(bill[0]);
            loaded(d, PayBillsFragment.class);
            d.pick(R.id.selectFromAccount, "Everyday Chequing");
            d.type(R.id.enter_amount_dialog, money(cents));
            continueAndConfirm(d, cents);
            // as a user does, the next bill waits until this one is paid
            d.waitUntil("the bank to book the payment to " + bill[0], () -> booked("BILLPAY_TRANSFER", cents) != null);
        }
        d.waitUntil("the bank to book both payments", () -> balance(chq) == before - a - b);
        assertEquals("B01", get(map("payees").get(get(booked("BILLPAY_TRANSFER", a), "payeeId")), "billerId"));
        assertEquals("B03", get(map("payees").get(get(booked("BILLPAY_TRANSFER", b), "payeeId")), "billerId"));
    }

    @Test
    public void paysABillAfterThePhoneIsTurnedOnTheConfirmation() {
        long cents = uniqueCents();
        AppDriver d = AppDriver.signedIn("alice");
        open(d, R.id.bill_pay_option);
        d.waitFor(AlneNoFragment.class);
        d.waitForText("Power & Light Co");
        d.clickText("Power & Light Co");
        loaded(d, PayBillsFragment.class);
        d.pick(R.id.selectFromAccount, "Everyday Chequing");
        d.type(R.id.enter_amount_dialog, money(cents));
        d.click(R.id.continue_btn);
        d.waitFor("the confirmation", R.id.error_button1);
        d.rotate();
        d.waitFor("the confirmation", R.id.error_button1);
        d.click(R.id.error_button1);
        d.waitUntil("the bank to book the payment", () -> booked("BILLPAY_TRANSFER", cents) != null);
    }

    @Test
    public void keepsTheTransferFormWhenThePhoneIsTurnedWithTheDatePickerOpen() {
        AppDriver d = AppDriver.signedIn("alice");
        ownAccountForm(d, "Everyday Chequing", "High Interest Savings");
        d.tap(R.id.selectWhen);
        d.rotate();
        loaded(d, PersonalTransferFragment.class);
    }

    private static Object payee(String number) {
        for (Object p : map("payees").values()) if (number.equals(get(p, "accountNumber"))) return p;
        return null;
    }

    @Test
    public void addsChangesAndDeletesAPayee() {
        String number = String.format("%07d", System.nanoTime() % 10_000_000), changed = number + "1";
        AppDriver d = AppDriver.signedIn("alice");
        open(d, R.id.bill_pay_option);
        d.waitFor(AlneNoFragment.class);
        String add = d.app.getResources().getStringArray(R.array.fam_manage_payees_labels)[0];
        d.waitForText(add); // the menu shows once the payees are loaded
        d.clickText(add);
        d.waitForText("City Water Authority");
        d.clickText("City Water Authority");
        d.submitPayee(number);
        d.waitUntil("the bank to add the payee", () -> payee(number) != null);
        Object added = payee(number);
        assertEquals("B02", get(added, "billerId"));

        open(d, R.id.bill_pay_option);
        d.waitFor(AlneNoFragment.class);
        d.waitForText(number);
        d.clickInRow(number, R.id.editButtonPanel);
        d.submitPayee(changed);
        d.waitUntil("the bank to change the payee", () -> changed.equals(get(added, "accountNumber")));

        open(d, R.id.bill_pay_option);
        d.waitFor(AlneNoFragment.class);
        d.waitForText(changed);
        d.clickInRow(changed, R.id.deleteButtonPanel);
        d.click(R.id.confirmDelete); // the row now shows only its delete confirmation
        d.waitUntil("the bank to delete the payee", () -> payee(changed) == null);
    }

    /** Opens the C2C template list and waits for it to load. */
    private static void openC2C(AppDriver d) {
        open(d, R.id.send_to_another_client_option);
        d.waitFor(C2CTransferTemplateListFragment.class);
        d.waitUntil("the templates", () -> d.findView(R.id.quick_pay_button) != null && d.findView(R.id.quick_pay_button).isEnabled());
    }

    /** Fills and sends the C2C form (beneficiary fields already filled from a template when name is null). */
    private static void sendC2C(AppDriver d, String name, String number, long cents) {
        loaded(d, C2CTransferFragment.class);
        if (name != null) {
            d.type(R.id.beneficiary_account_name, name);
            d.type(R.id.beneficiary_account_number, number);
        }
        d.pick(R.id.selectFromAccount, "Everyday Chequing");
        d.type(R.id.enter_amount_dialog, money(cents));
        d.type(R.id.editTextCount, "Invoice " + cents); // the transfer memo, which C2C requires
        d.chooseCurrency("TTD");
        d.tick();
        continueAndConfirm(d, cents);
    }

    @Test
    public void sendsMoneyToAnotherClient() {
        Object chq = account("H100", "Everyday Chequing");
        long before = balance(chq), a = uniqueCents();
        String name = "Sunrise Supplies " + a;
        AppDriver d = AppDriver.signedIn("alice");
        openC2C(d);
        d.click(R.id.quick_pay_button);
        sendC2C(d, name, "200300400500600", a);
        d.waitUntil("the bank to book the transfer", () -> booked("C2C_TRANSFER", a) != null);
        assertTrue(String.valueOf(get(booked("C2C_TRANSFER", a), "details")).contains(name));
        assertCents("chequing", before - a, balance(chq));
    }

    @Test
    public void keepsContinueOffForAnAmountOrCreditMemoThatIsRefused() {
        AppDriver d = AppDriver.signedIn("alice");
        openC2C(d);
        d.click(R.id.quick_pay_button);
        loaded(d, C2CTransferFragment.class);
        d.type(R.id.beneficiary_account_name, "Reef Supplies");
        d.type(R.id.beneficiary_account_number, "200300400500602");
        d.pick(R.id.selectFromAccount, "Everyday Chequing");
        d.type(R.id.enter_amount_dialog, "12.00");
        d.type(R.id.editTextCount, "Invoice 12");
        d.chooseCurrency("TTD");
        d.waitUntil("the form's continue", () -> d.view(R.id.continue_btn).isEnabled());
        d.type(R.id.enter_amount_dialog, "."); // no amount can be read from it
        assertFalse("Continue is enabled with the amount typed before", d.view(R.id.continue_btn).isEnabled());
        d.type(R.id.enter_amount_dialog, "12.00");
        d.waitUntil("the form's continue", () -> d.view(R.id.continue_btn).isEnabled());
        d.type(R.id.editTextCreditMemoCountView, "Parts <B>"); // the credit memo's field
        assertFalse("Continue is enabled with a restricted character", d.view(R.id.continue_btn).isEnabled());
        d.type(R.id.editTextCountView, "Parts order"); // the client memo's field
        assertFalse("Continue is enabled once the client memo was changed", d.view(R.id.continue_btn).isEnabled());
    }

    @Test
    public void sendsOnceToAnotherClientAfterPickingMonthlyFirst() {
        long a = uniqueCents();
        int series = map("recurring").size();
        AppDriver d = AppDriver.signedIn("alice");
        openC2C(d);
        d.click(R.id.quick_pay_button);
        loaded(d, C2CTransferFragment.class);
        d.pick(R.id.selectFrequency, "Monthly");
        d.pick(R.id.selectFrequency, "ONCE"); // back to a single transfer
        sendC2C(d, "Coral Traders " + a, "200300400500601", a);
        d.waitUntil("the bank to book the transfer", () -> booked("C2C_TRANSFER", a) != null);
        assertEquals("series at the bank", series, map("recurring").size());
    }

    private static String template(String name) {
        for (Object t : map("templates").values()) if (t.toString().contains("\"" + name + "\"")) return t.toString();
        return null;
    }

    @Test
    public void savesUsesAndDeletesATransferTemplate() {
        Object chq = account("H100", "Everyday Chequing");
        long a = uniqueCents();
        String name = "Rent " + a, number = "70080090010" + (10_000 + a);
        AppDriver d = AppDriver.signedIn("alice");
        openC2C(d);
        d.clickText(d.app.getResources().getStringArray(R.array.fam_c2c_template_labels)[1]); // New template
        d.waitFor("the template form", R.id.enter_template_name);
        d.type(R.id.enter_template_name, name);
        d.type(R.id.beneficiary_account_name, "Island Properties");
        d.type(R.id.beneficiary_account_number, number);
        d.pick(R.id.selectFromAccount, "Everyday Chequing");
        d.type(R.id.enter_amount_dialog, "9"); // one digit, typed last
        d.click(R.id.save_btn);
        d.waitUntil("the bank to keep the template", () -> template(name) != null);
        assertTrue(template(name), template(name).contains(number) && template(name).contains("\"900\""));

        long before = balance(chq);
        d.waitFor(C2CTransferTemplateListFragment.class);
        d.waitForText(name);
        d.clickText(name);
        sendC2C(d, null, null, a);
        d.waitUntil("the bank to book the transfer", () -> booked("C2C_TRANSFER", a) != null);
        assertTrue(String.valueOf(get(booked("C2C_TRANSFER", a), "details")).contains(number));
        assertCents("chequing", before - a, balance(chq));

        openC2C(d);
        d.waitForText(name);
        d.clickInRow(name, R.id.deleteButtonPanel);
        d.click(R.id.confirmDelete); // the row now shows only its delete confirmation
        d.waitUntil("the bank to delete the template", () -> template(name) == null);
    }
}
