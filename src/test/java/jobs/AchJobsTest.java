package jobs;

import static jobs.AppDriver.get;
import static jobs.AppDriver.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.NavigationItem;
import com.obtelio.mobile.bud.caltaro.ACHTransferTemplateFragment;
import com.obtelio.mobile.bud.caltaro.ACHTransferTemplateListFragment;
import com.obtelio.mobile.bud.transfers.ui.ACHTransferBaseFragment;
import com.obtelio.mobile.bud.transfers.ui.ACHTransferConfirmationFragment;
import com.obtelio.mobile.bud.transfers.ui.ACHTransferFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ACH transfers and ACH templates as carol (business household H400). */
@RunWith(RobolectricTestRunner.class)
public class AchJobsTest {

    @After
    public void closeApp() {
        AppDriver.closeApp();
    }

    private static AppDriver openAchList() {
        AppDriver d = AppDriver.signedIn("carol");
        d.nav(NavigationItem.MOVE_MONEY);
        d.waitFor("the move money menu", R.id.ach_transfer_option);
        d.click(R.id.ach_transfer_option);
        d.waitFor(ACHTransferTemplateListFragment.class);
        d.waitUntil("the templates", () -> d.findView(R.id.quick_pay_button) != null && d.findView(R.id.quick_pay_button).isEnabled());
        return d;
    }

    /** Fills the ACH form (transfer or template) but the beneficiary name. */
    private static void fillForm(AppDriver d, String account, String amount) {
        d.waitUntil("the form's accounts", () -> {
            ACHTransferBaseFragment form = d.fragment(ACHTransferBaseFragment.class);
            return form.sourceAccounts != null && !form.sourceAccounts.isEmpty();
        });
        d.pick(R.id.selectFromAccount, "Operating Account");
        d.type(R.id.enter_amount_dialog, amount);
        d.chooseCurrency("TTD");
        d.type(R.id.beneficiary_account_number, account);
        d.type(R.id.beneficiary_address1, "4 Frederick Street");
        d.type(R.id.beneficiary_address3, "Port of Spain, Trinidad");
        d.type(R.id.editTextCount, "Salaries");
        d.pick(R.id.selectBankName, "Harbour Bank Trinidad");
    }

    @Test
    public void sendsAnAchTransferAndSavesItAsATemplate() {
        String account = "77" + (System.nanoTime() % 100000000);
        AppDriver d = openAchList();
        d.click(R.id.quick_pay_button);
        d.waitFor(ACHTransferFragment.class);
        d.waitFor("the ACH form", R.id.beneficiary_account_name);
        fillForm(d, account, "312.40");
        assertFalse("Continue enabled without a beneficiary name", d.view(R.id.continue_btn).isEnabled());
        d.type(R.id.beneficiary_account_name, "Lagoon Traders");
        d.waitUntil("the form's continue", () -> d.view(R.id.continue_btn).isEnabled());
        d.click(R.id.continue_btn);
        d.waitFor(ACHTransferConfirmationFragment.class);
        d.waitForText("Lagoon Traders");
        Object filed = d.confirmFiled();
        assertEquals("ACH_TRANSFER", get(filed, "type"));
        assertEquals(31_240L, get(filed, "amount"));
        String details = String.valueOf(get(filed, "details"));
        assertTrue(details, details.contains(account) && details.contains("Lagoon Traders") && details.contains("HARBTTPS"));
        d.waitForText((String) get(filed, "id")); // the confirmation shows the bank's transfer id

        // saved as a template from the sent transfer: the template has its address lines too
        String name = "Lagoon " + account;
        d.click(R.id.save_or_update_template_button);
        d.clickText(d.str(R.string.manage_payees_delete_yes));
        d.waitFor("the template form", R.id.enter_template_name);
        d.type(R.id.enter_template_name, name);
        d.waitUntil("the template's save", () -> d.view(R.id.save_btn).isEnabled());
        d.click(R.id.save_btn);
        d.waitUntil("the bank to keep the template", () -> AppDriver.template(name) != null);
        String saved = String.valueOf(AppDriver.template(name));
        assertTrue(saved, saved.contains(account) && saved.contains("4 Frederick Street") && saved.contains("Port of Spain, Trinidad"));
    }

    @Test
    public void savesUsesAndDeletesAchTemplates() {
        String name = "Rent " + (System.nanoTime() % 100000);
        AppDriver d = openAchList();
        ACHTransferTemplateListFragment list = d.fragment(ACHTransferTemplateListFragment.class);
        list.floatingMenu.toggleButton.performClick();
        d.tick();
        list.floatingMenu.menuItems[1].performClick(); // New template
        d.waitFor(ACHTransferTemplateFragment.class);
        d.waitFor("the template form", R.id.enter_template_name);
        fillForm(d, "5544332211", "1200.00");
        d.type(R.id.beneficiary_account_name, "Harbour Landlords");
        d.pick(R.id.selectBankCode, "Port of Spain Main");
        assertFalse("Save enabled without a template name", d.view(R.id.save_btn).isEnabled());
        d.type(R.id.enter_template_name, name);
        d.waitUntil("the template's save", () -> d.view(R.id.save_btn).isEnabled());
        d.click(R.id.save_btn);
        d.waitUntil("the bank to keep the template", () -> AppDriver.template(name) != null);
        String saved = String.valueOf(AppDriver.template(name));
        assertTrue(saved, saved.contains("Harbour Landlords") && saved.contains("5544332211") && saved.contains("HARBTTPS"));

        // delete it from the list's edit mode
        d.waitFor(ACHTransferTemplateListFragment.class);
        d.waitForText(name);
        list.floatingMenu.toggleButton.performClick();
        d.tick();
        list.floatingMenu.menuItems[2].performClick(); // Edit: every row shows edit and delete
        d.clickInRow(name, R.id.deleteButtonPanel);
        d.click(R.id.confirmDelete);
        d.waitUntil("the bank to delete the template", () -> AppDriver.template(name) == null);

        // the seeded template fills a new transfer
        d.clickText("Payroll"); // ends the edit mode
        d.clickText("Payroll");
        d.waitFor(ACHTransferFragment.class);
        d.waitUntil("the template's beneficiary", () -> "Payroll Services".contentEquals(((TextView) d.view(R.id.beneficiary_account_name)).getText()));
        assertEquals("5566778899", ((TextView) d.view(R.id.beneficiary_account_number)).getText().toString());
    }
}
