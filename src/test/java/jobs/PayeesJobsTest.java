package jobs;

import static jobs.AppDriver.get;
import static jobs.AppDriver.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.NavigationItem;
import com.obtelio.mobile.bud.manage_payees.AlneNoFragment;
import com.obtelio.mobile.bud.manage_payees.payee.PayeeAddSearchFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Bill payees, as alice. */
@RunWith(RobolectricTestRunner.class)
public class PayeesJobsTest {

    @After
    public void closeApp() {
        AppDriver.closeApp();
    }

    private static int listed(AppDriver d) {
        RecyclerView list = d.view(R.id.listView);
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static Object payee(String household, String number) {
        for (Object p : map("payees").values()) {
            if (household.equals(get(p, "household")) && number.equals(get(p, "accountNumber"))) return p;
        }
        return null;
    }

    @Test
    public void addsAPayeeFoundBySearch() {
        int billers = map("billers").size();
        long city = map("billers").values().stream().filter(b -> ((String) get(b, "name")).startsWith("City")).count();
        String number = String.valueOf(10_000_000 + System.nanoTime() % 90_000_000);
        AppDriver d = AppDriver.signedIn("alice");
        d.nav(NavigationItem.MOVE_MONEY);
        d.waitFor("the move money menu", R.id.bill_pay_option);
        d.click(R.id.bill_pay_option);
        d.waitFor(AlneNoFragment.class);
        d.waitForText("Power & Light Co");
        d.clickText("Add payee");
        d.waitFor(PayeeAddSearchFragment.class);
        d.waitUntil("all billers", () -> listed(d) == billers);
        d.type(R.id.search_src_text, "City");
        d.waitUntil("the City billers only", () -> listed(d) == city);
        assertTrue(d.shows("City Water Authority"));
        assertTrue(!d.shows("Power & Light Co"));
        d.type(R.id.search_src_text, "");
        d.waitUntil("all billers again", () -> listed(d) == billers);
        d.type(R.id.search_src_text, "city");
        d.waitUntil("the City billers only", () -> listed(d) == city);
        d.clickText("City Water Authority");
        d.submitPayee(number);
        d.waitUntil("the payee at the bank", () -> payee("H100", number) != null);
        assertEquals("B02", get(payee("H100", number), "billerId"));
    }
}
