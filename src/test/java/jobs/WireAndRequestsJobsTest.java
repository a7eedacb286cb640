package jobs;

import static jobs.AppDriver.get;
import static jobs.AppDriver.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.NavigationItem;
import com.obtelio.mobile.bud.kyc.MailingAddressFormFragment;
import com.obtelio.mobile.bud.kyc.RequestTypeFragment;
import com.obtelio.mobile.bud.kyc.SubmittedRequestsFragment;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Filing a new request (mailing address change) as alice; wires as carol: plain, with the bank found by name, to a securities account. */
@RunWith(RobolectricTestRunner.class)
public class WireAndRequestsJobsTest {

    @After
    public void closeApp() {
        AppDriver.closeApp();
    }

    /** The visible text field under this view whose hint is this text. */
    private static EditText field(View v, String hint) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof EditText && hint.contentEquals(String.valueOf(((EditText) v).getHint()))) return (EditText) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = field(g.getChildAt(i), hint);
                if (e != null) return e;
            }
        }
        return null;
    }

    private static Object caseOf(String user, String street) {
        for (Object k : list("cases")) {
            if (!user.equals(get(k, "user"))) continue;
            @SuppressWarnings("unchecked")
            List<String[]> details = (List<String[]>) get(k, "details");
            for (String[] kv : details) if (street.equals(kv[1])) return k;
        }
        return null;
    }

    @Test
    public void filesAMailingAddressRequestThatIsListedAsSubmitted() {
        String street = "7 Lighthouse Lane " + (System.nanoTime() % 10000);
        AppDriver d = AppDriver.signedIn("alice");
        d.nav(NavigationItem.MAKE_REQUEST);
        d.waitFor("the requests menu", R.id.make_request);
        d.click(R.id.make_request);
        d.waitFor(RequestTypeFragment.class);
        d.waitUntil("the request types", () -> d.fragment(RequestTypeFragment.class).requestTypes != null);
        d.pick(R.id.selectRequestType, "MAILING_REQUEST"); // the picker lists the types by code
        MailingAddressFormFragment form = d.waitFor(MailingAddressFormFragment.class);
        d.waitUntil("the address form", () -> form.getView() != null && field(form.getView(), d.str(R.string.address1_hint)) != null);
        field(form.getView(), d.str(R.string.address1_hint)).setText(street);
        field(form.getView(), d.str(R.string.city_hint)).setText("San Fernando");
        field(form.getView(), d.str(R.string.zip_code_hint)).setText("600112");
        d.tick();
        d.clickText(d.str(R.string.ok));
        d.waitForText(street); // the review step lists what was typed
        d.click(R.id.ok_click);
        d.waitUntil("the bank to file the request", () -> caseOf("alice", street) != null);
        Object filed = caseOf("alice", street);
        assertEquals("MAILING_REQUEST", get(filed, "type"));

        // the result screen's link to the submitted requests
        d.waitFor("the request result", R.id.submitted_requests);
        d.click(R.id.submitted_requests);
        d.waitFor(SubmittedRequestsFragment.class);
        d.waitForText((String) get(filed, "id"));
    }

    @Test
    public void sendsAWireTransfer() {
        Object from = AppDriver.account("H400", "Operating Account");
        long before = AppDriver.balance(from);
        AppDriver d = AppDriver.signedIn("carol");
        openWire(d);
        fillWire(d, "CA7788990011", "450.00", "Invoice 42");
        d.click(R.id.beneficiary_layout);
        d.waitFor("the bank search", R.id.bankId_edit);
        // the BIC/SWIFT tab (the pager holds all three tabs' pages)
        com.obtelio.mobile.bud.transfers.ui.BankIdSearchFragment bic = null;
        for (com.obtelio.mobile.bud.transfers.ui.BankIdSearchFragment f : d.fragments(com.obtelio.mobile.bud.transfers.ui.BankIdSearchFragment.class))
            if (f.tabIndex == 0) bic = f;
        assertNotNull("the BIC/SWIFT search", bic);
        ((EditText) bic.getView().findViewById(R.id.bankId_edit)).setText("NORTCATT");
        d.tick();
        View search = bic.getView().findViewById(R.id.continue_btn);
        org.junit.Assert.assertTrue("bank search continue is not enabled", search.isEnabled());
        search.performClick();
        d.waitForText("Northern Dominion Bank");
        d.clickText("Northern Dominion Bank");
        d.waitFor(com.obtelio.mobile.bud.transfers.ui.WireTransferFragment.class);
        shareChargesAndContinue(d);
        d.waitFor(com.obtelio.mobile.bud.transfers.ui.WireTransferConfirmationFragment.class);
        d.waitForText("Northwind Traders");
        Object filed = d.confirmFiled();
        assertEquals("WIRE_TRANSFER", get(filed, "type"));
        assertEquals(45_000L, get(filed, "amount"));
        String details = String.valueOf(get(filed, "details"));
        org.junit.Assert.assertTrue(details, details.contains("CA7788990011") && details.contains("Northwind Traders"));
        d.waitForText((String) get(filed, "id")); // the confirmation shows the bank's transfer id
        // a business household's wire waits for approval: nothing is debited yet
        AppDriver.assertCents("from account", before, AppDriver.balance(from));
    }

    /** Fills the new-wire form up to the beneficiary's bank: Northwind Traders in Toronto, paid from the Operating Account in TTD. */
    static void fillWire(AppDriver d, String number, String amount, String memo) {
        d.type(R.id.beneficiary_account_name, "Northwind Traders");
        d.type(R.id.beneficiary_account_number, number);
        d.pick(R.id.selectFromAccount, "Operating Account");
        d.type(R.id.enter_amount_dialog, amount);
        d.chooseCurrency("TTD");
        d.tick();
        d.pick(R.id.selectCountry, "Canada");
        d.type(R.id.editTextCount, memo);
        d.type(R.id.beneficiary_address1, "1 King Street");
        d.type(R.id.beneficiary_address3, "Toronto, Canada");
    }

    /** Shares the charges with the beneficiary and continues to the confirmation. */
    static void shareChargesAndContinue(AppDriver d) {
        shareCharges(d);
        d.waitUntil("the form's continue", () -> d.view(R.id.continue_btn).isEnabled());
        d.click(R.id.continue_btn);
    }

    private static void shareCharges(AppDriver d) {
        d.tap(R.id.selectSwiftCharges);
        d.waitForText(d.str(R.string.share_swift_charges_beneificiary));
        d.clickText("Yes"); // the charges are shared
    }

    /** From the move-money menu, the new-wire form of carol's household. */
    static com.obtelio.mobile.bud.transfers.ui.WireTransferFragment openWire(AppDriver d) {
        d.nav(NavigationItem.MOVE_MONEY);
        d.waitFor("the move money menu", R.id.wire_transfer_option);
        d.click(R.id.wire_transfer_option);
        d.waitFor(com.obtelio.mobile.bud.caltaro.WireTransferTemplateListFragment.class);
        d.waitUntil("the send-now button", () -> d.findView(R.id.quick_pay_button) != null && d.findView(R.id.quick_pay_button).isEnabled());
        d.click(R.id.quick_pay_button);
        com.obtelio.mobile.bud.transfers.ui.WireTransferFragment wire = d.waitFor(com.obtelio.mobile.bud.transfers.ui.WireTransferFragment.class);
        d.waitUntil("the wire form", () -> wire.transferController.ready);
        return wire;
    }

    /** In the bank search, looks the bank up by name, city and country and picks it. */
    private static void findBankByName(AppDriver d, String name, String city, String country) {
        d.click(R.id.beneficiary_layout);
        d.waitFor("the bank search", R.id.bankId_edit);
        com.obtelio.mobile.bud.transfers.ui.BankNameSearchFragment byName = d.fragment(com.obtelio.mobile.bud.transfers.ui.BankNameSearchFragment.class);
        ((EditText) byName.getView().findViewById(R.id.bankName_edit)).setText(name.substring(0, 8));
        ((EditText) byName.getView().findViewById(R.id.city_edit)).setText(city);
        d.tap(byName.getView().findViewById(R.id.selectCountry));
        d.waitForText(country);
        d.clickText(country);
        View search = byName.getView().findViewById(R.id.continue_btn);
        org.junit.Assert.assertTrue("bank name search continue is not enabled", search.isEnabled());
        search.performClick();
        d.waitForText(name);
        d.clickText(name);
        d.waitFor(com.obtelio.mobile.bud.transfers.ui.WireTransferBaseFragment.class);
    }

    @Test
    public void findsTheBeneficiaryBankByNameInAWire() {
        AppDriver d = AppDriver.signedIn("carol");
        com.obtelio.mobile.bud.transfers.ui.WireTransferFragment wire = openWire(d);
        findBankByName(d, "Northern Dominion Bank", "Toronto", "Canada");
        assertEquals("NORTCATT", wire.transferController.transfer.beneficiaryBank.bankId);
        assertEquals("Northern Dominion Bank", wire.transferController.transfer.beneficiaryBank.name);
    }

    @Test
    public void sendsToASecuritiesAccount() {
        AppDriver d = AppDriver.signedIn("carol");
        d.nav(NavigationItem.MOVE_MONEY);
        d.waitFor("the move money menu", R.id.send_to_dominion_securities);
        d.click(R.id.send_to_dominion_securities);
        com.obtelio.mobile.bud.transfers.ui.DominionTransferFragment form = d.waitFor(com.obtelio.mobile.bud.transfers.ui.DominionTransferFragment.class);
        d.waitUntil("the securities form", () -> form.transferViewModel.ready);
        d.pick(R.id.selectFromAccount, "Operating Account");
        d.type(R.id.enter_amount_dialog, "275.00");
        d.chooseCurrency("CAD");
        d.tick();
        d.type(R.id.editTextCount, "Portfolio 7731");
        d.waitUntil("the form's continue", () -> d.view(R.id.continue_btn).isEnabled());
        d.click(R.id.continue_btn);
        d.waitFor(com.obtelio.mobile.bud.transfers.ui.WireTransferConfirmationFragment.class);
        Object filed = d.confirmFiled();
        assertEquals("WIRE_TRANSFER", get(filed, "type"));
        assertEquals(27_500L, get(filed, "amount"));
        String details = String.valueOf(get(filed, "details"));
        org.junit.Assert.assertTrue(details, details.contains("Securities") && details.contains("Portfolio 7731"));
    }

    /** Picks an item of the template list's floating menu: 1 new template, 2 edit (every row shows edit and delete). */
    private static void templateMenu(AppDriver d, com.obtelio.mobile.bud.caltaro.WireTransferTemplateListFragment list, int item) {
        list.floatingMenu.toggleButton.performClick();
        d.tick();
        list.floatingMenu.menuItems[item].performClick();
        d.tick();
    }

    @Test
    public void savesAWireTemplateFromASentWireUsesAndDeletesIt() {
        String name = "Northwind " + (System.nanoTime() % 100000);
        AppDriver d = AppDriver.signedIn("carol");
        openWire(d);
        fillWire(d, "CA5566001122", "120.00", "Invoice 77");
        findBankByName(d, "Northern Dominion Bank", "Toronto", "Canada");
        shareChargesAndContinue(d);
        d.confirmFiled();

        // saved from the sent wire: the template form comes filled, the memo is typed again
        d.waitFor("the save-template button", R.id.save_or_update_template_button);
        d.click(R.id.save_or_update_template_button);
        d.clickText(d.str(R.string.manage_payees_delete_yes));
        d.waitFor("the template form", R.id.enter_template_name);
        d.type(R.id.enter_template_name, name);
        d.type(R.id.editTextCount, "Invoice 77");
        d.waitUntil("the template's save", () -> d.view(R.id.save_btn).isEnabled());
        d.click(R.id.save_btn);
        d.waitUntil("the bank to keep the template", () -> AppDriver.template(name) != null);
        d.waitUntil("the template form to close", () -> d.findView(R.id.enter_template_name) == null);
        String saved = String.valueOf(AppDriver.template(name));
        assertTrue(saved, saved.contains("Northwind Traders") && saved.contains("CA5566001122") && saved.contains("NORTCATT") && saved.contains("Invoice 77"));

        // used: it fills a new wire, which is sent
        d.nav(NavigationItem.MOVE_MONEY);
        d.waitFor("the move money menu", R.id.wire_transfer_option);
        d.click(R.id.wire_transfer_option);
        com.obtelio.mobile.bud.caltaro.WireTransferTemplateListFragment templates = d.waitFor(com.obtelio.mobile.bud.caltaro.WireTransferTemplateListFragment.class);
        d.waitForText(name);
        d.clickText(name);
        d.waitFor(com.obtelio.mobile.bud.transfers.ui.WireTransferFragment.class);
        d.waitUntil("the template's beneficiary", () -> "Northwind Traders".contentEquals(((TextView) d.view(R.id.beneficiary_account_name)).getText()));
        d.type(R.id.editTextCount, "Invoice 78");
        d.type(R.id.beneficiary_address3, "Toronto, Canada");
        d.pick(R.id.selectCountry, "Canada");
        d.waitUntil("the form's continue", () -> d.view(R.id.continue_btn).isEnabled());
        d.click(R.id.continue_btn);
        Object filed = d.confirmFiled();
        assertEquals(12_000L, get(filed, "amount"));
        String details = String.valueOf(get(filed, "details"));
        assertTrue(details, details.contains("CA5566001122") && details.contains("Invoice 78"));

        // deleted from the list's edit mode, once the list has loaded (it loads on creation and again on resume)
        d.nav(NavigationItem.MOVE_MONEY);
        d.waitFor("the move money menu", R.id.wire_transfer_option);
        java.util.concurrent.atomic.AtomicInteger loading = new java.util.concurrent.atomic.AtomicInteger();
        com.android.volley.RequestQueue queue = app.lorveria.volley.VolleyManager.getInstance(d.app).getRequestQueue();
        com.android.volley.RequestQueue.RequestEventListener counter = (request, event) -> {
            if (event == com.android.volley.RequestQueue.RequestEvent.REQUEST_QUEUED) loading.incrementAndGet();
            if (event == com.android.volley.RequestQueue.RequestEvent.REQUEST_FINISHED) loading.decrementAndGet();
        };
        queue.addRequestEventListener(counter);
        d.click(R.id.wire_transfer_option);
        templates = d.waitFor(com.obtelio.mobile.bud.caltaro.WireTransferTemplateListFragment.class);
        d.waitUntil("the template list's loads", () -> loading.get() == 0);
        queue.removeRequestEventListener(counter);
        d.waitForText(name);

        // a new template: Save stays off until it has a name
        String other = "Northwind Ops " + (System.nanoTime() % 100000);
        templateMenu(d, templates, 1);
        d.waitFor(com.obtelio.mobile.bud.caltaro.WireTransferTemplateFragment.class);
        fillWire(d, "CA9900112233", "80.00", "Freight 12");
        findBankByName(d, "Northern Dominion Bank", "Toronto", "Canada");
        shareCharges(d);
        assertFalse("save is on without a name", d.view(R.id.save_btn).isEnabled());
        d.type(R.id.enter_template_name, other);
        d.click(R.id.save_btn);
        d.waitUntil("the bank to keep the new template", () -> AppDriver.template(other) != null);
        saved = String.valueOf(AppDriver.template(other));
        assertTrue(saved, saved.contains("CA9900112233") && saved.contains("NORTCATT") && saved.contains("Freight 12"));
        d.waitForText(other);

        // the saved one opened from its row, its amount and memo changed, saved under the same id
        Object id = ((com.google.gson.JsonObject) AppDriver.template(name)).get("templateId");
        templateMenu(d, d.fragment(com.obtelio.mobile.bud.caltaro.WireTransferTemplateListFragment.class), 2);
        d.clickInRow(name, R.id.editButtonPanel);
        d.waitFor("the template form", R.id.enter_template_name);
        d.type(R.id.enter_amount_dialog, "135.00");
        d.type(R.id.editTextCount, "Invoice 79");
        d.pick(R.id.selectCountry, "Canada"); // the form asks for the country again
        d.click(R.id.save_btn);
        d.waitUntil("the bank to change the template", () -> String.valueOf(AppDriver.template(name)).contains("Invoice 79"));
        saved = String.valueOf(AppDriver.template(name));
        assertEquals(id, ((com.google.gson.JsonObject) AppDriver.template(name)).get("templateId"));
        assertTrue(saved, saved.contains("13500"));

        templateMenu(d, d.waitFor(com.obtelio.mobile.bud.caltaro.WireTransferTemplateListFragment.class), 2);
        d.clickInRow(name, R.id.deleteButtonPanel);
        d.click(R.id.confirmDelete);
        d.waitUntil("the bank to delete the template", () -> AppDriver.template(name) == null);
    }
}
