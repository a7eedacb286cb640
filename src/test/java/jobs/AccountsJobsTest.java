package jobs;

import static jobs.AppDriver.account;
import static jobs.AppDriver.accountsOf;
import static jobs.AppDriver.balance;
import static jobs.AppDriver.get;
import static jobs.AppDriver.money;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import accountdetails.TransactionsFragment;
import account.details.AccountDetailsListFragment;
import app.endpoint.ServerConfig;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.account.details.common.AccountDetailsFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Account summary and account details/transactions (a line of credit too), signed in as alice (household H100); bob's card offer. */
@RunWith(RobolectricTestRunner.class)
public class AccountsJobsTest {

    @After
    public void closeApp() {
        AppDriver.closeApp();
    }

    @Test
    public void summaryListsEveryAccountOfTheHouseholdWithItsBalance() {
        AppDriver d = AppDriver.signedIn("alice");
        for (Object a : accountsOf("H100")) {
            String name = (String) get(a, "name");
            d.waitForText(name);
            assertTrue(name + ": balance " + money(balance(a)) + " not shown:\n" + d.screenText(),
                    d.shows(money(balance(a))));
        }
    }

    @Test
    public void accountDetailsListTheLatestTransactions() {
        AppDriver d = AppDriver.signedIn("alice");
        Object chequing = account("H100", "Everyday Chequing");
        d.waitForText("Everyday Chequing");
        d.clickText("Everyday Chequing");
        AccountDetailsFragment details = d.waitFor(AccountDetailsFragment.class);
        assertTrue("the header is checked on a balance of 1,000 or more", balance(chequing) >= 100_000);
        assertEquals(money(balance(chequing)), details.detailsView.balance.getText().toString().trim());
        @SuppressWarnings("unchecked")
        List<Object> txns = (List<Object>) get(chequing, "txns");
        for (Object t : txns.subList(0, 3)) {
            d.waitForText((String) get(t, "description"));
            long cents = (Long) get(t, "amount");
            assertTrue("amount " + money(cents) + " of " + get(t, "description") + " not shown:\n" + d.screenText(),
                    d.shows(money(cents)));
        }
        String number = (String) get(chequing, "number");
        assertTrue("account number not shown", d.shows(number.substring(number.length() - 4)));
    }

    @Test
    public void accountDetailsLoadTheNextPageOfTransactionsOnScrolling() {
        AppDriver d = AppDriver.signedIn("alice");
        Object chequing = account("H100", "Everyday Chequing");
        d.waitForText("Everyday Chequing");
        d.clickText("Everyday Chequing");
        d.waitFor(AccountDetailsFragment.class);
        @SuppressWarnings("unchecked")
        List<Object> txns = (List<Object>) get(chequing, "txns");
        // the bank sends ten a page, newest first: an amount of the second page that the first lacks
        List<String> first = new ArrayList<>();
        for (Object t : txns.subList(0, 10)) first.add(money((Long) get(t, "amount")));
        String older = null;
        for (Object t : txns.subList(10, 20)) if (older == null && !first.contains(money((Long) get(t, "amount")))) older = money((Long) get(t, "amount"));
        online(d);
        d.waitForText(older);
    }

    /** The phone has internet, as the list asks before it loads another page (Robolectric's network has none). */
    private static void online(AppDriver d) {
        ConnectivityManager cm = d.app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
    }

    @Test
    public void lineOfCreditDetailsShowItsLimitAndTransactions() {
        AppDriver d = AppDriver.signedIn("alice");
        Object line = account("H100", "Personal Line of Credit");
        d.waitForText("Personal Line of Credit");
        d.clickText("Personal Line of Credit");
        d.waitFor(TransactionsFragment.class);
        @SuppressWarnings("unchecked")
        Object latest = ((List<Object>) get(line, "txns")).get(0);
        d.waitForText((String) get(latest, "description"));
        assertTrue("latest amount not shown:\n" + d.screenText(), d.shows(money((Long) get(latest, "amount"))));
        d.clickText(d.str(R.string.overview));
        d.waitFor(AccountDetailsListFragment.class);
        long limit = (Long) get(line, "creditLimit");
        d.waitForText(money(limit));
        assertTrue("credit left not shown:\n" + d.screenText(), d.shows(money(limit - balance(line))));
    }

    @Test
    public void cardOfferOpensItsPage() {
        AppDriver d = AppDriver.signedIn("bob");
        d.waitFor("the card offer", R.id.continue_btn);
        d.click(R.id.continue_btn);
        WebView page = d.waitFor("the offer page", R.id.webPage);
        long offers = AppDriver.list("offers").stream().filter(o -> "bob".equals(get(o, "user"))).count();
        String url = ServerConfig.baseUrl + d.str(R.string.link_pre_approved_offers, "androidnew") + offers;
        d.waitUntil("the page to load " + url, () -> url.equals(shadowOf(page).getLastLoadedUrl()));
    }

    @Test
    public void accountDetailsShowTheTotalHeldOnTheAccount() {
        Object chequing = account("H100", "Everyday Chequing");
        long held = 0;
        @SuppressWarnings("unchecked")
        List<String[]> holds = (List<String[]>) get(chequing, "holds");
        for (String[] h : holds) held += Long.parseLong(h[1]);
        assertTrue("a hold on Everyday Chequing", held > 0);
        AppDriver d = AppDriver.signedIn("alice");
        d.waitForText("Everyday Chequing");
        d.clickText("Everyday Chequing");
        d.waitFor(AccountDetailsFragment.class);
        d.waitForText(d.str(R.string.holds));
        View row = d.textView(d.str(R.string.holds));
        while (row.findViewById(R.id.data) == null) row = (View) row.getParent();
        assertEquals(money(held), ((TextView) row.findViewById(R.id.data)).getText().toString());
    }
}
