package jobs;

import static jobs.AppDriver.account;
import static jobs.AppDriver.get;
import static jobs.AppDriver.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.activities.PreAuthMainActivity;
import com.obtelio.mobile.bud.alert.ui.AlertDetailsFragment;
import com.obtelio.mobile.bud.alert.ui.AlertFragment;
import com.obtelio.mobile.bud.common.NavigationItem;
import com.obtelio.mobile.bud.estatements.ui.ManageEstatementDetailFragment;
import com.obtelio.mobile.bud.estatements.ui.ManageEstatementEulaFragment;
import com.obtelio.mobile.bud.estatements.ui.ViewEstatementFragment;
import com.obtelio.mobile.bud.kyc.SubmittedRequestsFragment;
import com.obtelio.mobile.bud.notifications.AddMobileFragment;
import com.obtelio.mobile.bud.notifications.AlertsNotificationFragment;
import com.obtelio.mobile.bud.notifications.FailedPaymentAlertsFragment;
import com.obtelio.mobile.bud.notifications.SecurityCodeFragment;
import com.obtelio.mobile.bud.secure_msg.SecureMessageComposeFragment;
import com.obtelio.mobile.bud.secure_msg.SecureMessagingFragment;
import com.obtelio.mobile.bud.secure_msg.SecureMessagingTabFragment;

import java.time.LocalDate;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Alerts, secure messages, eStatements, requests, notification settings and sign-out, as alice. */
@RunWith(RobolectricTestRunner.class)
public class ServicesJobsTest {

    @After
    public void closeApp() {
        AppDriver.closeApp();
    }

    private static Object alertOf(String user, String type) {
        for (Object a : list("alerts")) if (user.equals(get(a, "user")) && type.equals(get(a, "type"))) return a;
        return null;
    }

    private static Object sentMessage(String user, String subject) {
        for (Object m : list("messages")) {
            if (user.equals(get(m, "user")) && subject.equals(get(m, "subject")) && (Boolean) get(m, "fromClient")) return m;
        }
        return null;
    }

    @Test
    public void readsAndDeletesAnAlert() {
        Object due = alertOf("alice", "PAYMENT_DUE");
        assertNotNull("seeded alert", due);
        AppDriver d = AppDriver.signedIn("alice");
        d.nav(NavigationItem.ALERTS);
        d.waitFor(AlertFragment.class);
        d.waitForText("Low balance");
        d.waitForText("New sign-in");
        d.waitForText((String) get(due, "title"));
        d.clickText((String) get(due, "title"));
        d.waitFor(AlertDetailsFragment.class);
        d.waitForText((String) get(due, "content"));
        assertTrue("opening it marks it read at the bank", (Boolean) get(due, "read"));
        d.click(R.id.delete_alert);
        d.clickText(d.str(R.string.manage_payees_delete_yes));
        d.waitUntil("the bank to delete the alert", () -> alertOf("alice", "PAYMENT_DUE") == null);
        assertNotNull("only that alert goes", alertOf("alice", "LOW_BALANCE"));
    }

    /** Signs alice in and opens a new secure message with this subject, once her folders are in. */
    private static AppDriver compose(String subject) {
        AppDriver d = AppDriver.signedIn("alice");
        d.nav(NavigationItem.SECURE_MSG);
        d.waitFor(SecureMessagingFragment.class);
        d.waitUntil("the folders to load", () -> d.fragments(SecureMessagingFragment.class).get(0).messagesByFolder != null);
        d.menu(R.id.action_compose);
        d.waitFor(SecureMessageComposeFragment.class);
        d.type(R.id.securemsg_subject, subject);
        return d;
    }

    @Test
    public void sendsASecureMessageThatIsListedAsSent() {
        String subject = "Card limit question " + System.nanoTime();
        AppDriver d = compose(subject);
        d.type(R.id.msg_body, "Can the limit of my card be raised to 20,000.00?");
        d.menu(R.id.action_send);
        d.waitUntil("the bank to receive the message", () -> sentMessage("alice", subject) != null);
        assertEquals("Can the limit of my card be raised to 20,000.00?", get(sentMessage("alice", subject), "body"));
        d.waitFor(SecureMessagingFragment.class);
        d.clickText(d.str(R.string.securemsg_sent));
        d.waitUntil("the message in the Sent list", () -> {
            for (SecureMessagingTabFragment tab : d.fragments(SecureMessagingTabFragment.class)) {
                if ("Sent".equals(tab.folder) && d.textOf(tab).contains(subject)) return true;
            }
            return false;
        });
    }

    @Test
    public void repliesToAReceivedMessage() {
        Object original = null;
        for (Object m : list("messages")) if ("alice".equals(get(m, "user")) && "Statement ready".equals(get(m, "subject"))) original = m;
        AppDriver d = AppDriver.signedIn("alice");
        d.nav(NavigationItem.SECURE_MSG);
        d.waitFor(SecureMessagingFragment.class);
        d.waitForText("Statement ready");
        d.clickText("Statement ready");
        d.waitForText((String) get(original, "body"));
        d.menu(R.id.action_reply);
        d.waitFor(SecureMessageComposeFragment.class);
        d.menu(R.id.action_send);
        String subject = d.str(R.string.secure_msg_re) + " Statement ready";
        d.waitUntil("the bank to receive the reply", () -> sentMessage("alice", subject) != null);
        assertEquals("the reply names the message it answers", get(original, "id"), get(sentMessage("alice", subject), "inReplyTo"));
    }

    @Test
    public void doesNotSendAMessageWithoutBody() {
        String subject = "No body " + System.nanoTime();
        AppDriver d = compose(subject);
        d.menu(R.id.action_send);
        d.waitForText(d.str(R.string.secure_msg_must_complete));
        for (int i = 0; i < 20; i++) d.tick();
        assertTrue("a message without body reached the bank", sentMessage("alice", subject) == null);
    }

    @Test
    public void listsTheEStatementsOfAnAccountForAPeriod() {
        Object chequing = account("H100", "Everyday Chequing");
        String since = LocalDate.now().minusMonths(3).toString(), today = LocalDate.now().toString();
        int expected = 0;
        for (Object s : list("statements")) {
            String date = (String) get(s, "date");
            if (get(chequing, "key").equals(get(s, "accountKey")) && date.compareTo(since) >= 0 && date.compareTo(today) <= 0) expected++;
        }
        AppDriver d = AppDriver.signedIn("alice");
        d.nav(NavigationItem.ESTATEMENTS);
        d.waitFor(ViewEstatementFragment.class);
        d.waitUntil("the accounts to load", () -> d.fragment(ViewEstatementFragment.class).accounts != null);
        d.pick(R.id.selectFromAccount, "Everyday Chequing");
        d.tap(R.id.selectTimePeriod);
        d.clickText(d.str(R.string.estatements_last_months, 3));
        d.click(R.id.continue_btn);
        d.waitForText(d.str(R.string.estatements_results, expected));
    }

    @Test
    public void switchesAnAccountToEStatementsOnceTheTermsAreAccepted() {
        Object savings = account("H100", "High Interest Savings");
        String to = "ESTATEMENT".equals(get(savings, "estatement")) ? "PAPER" : "ESTATEMENT";
        AppDriver d = AppDriver.signedIn("alice");
        d.nav(NavigationItem.ESTATEMENTS);
        d.clickText(d.str(R.string.manage_estatements));
        d.waitForText("High Interest Savings");
        d.clickText("High Interest Savings");
        d.waitFor(ManageEstatementDetailFragment.class);
        d.tap(R.id.changeStatementSpinner);
        d.clickText("PAPER".equals(to) ? "Paper statement" : "eStatement only");
        d.click(R.id.continue_btn);
        d.waitFor(ManageEstatementEulaFragment.class);
        WebView page = d.view(R.id.eulaWebPage);
        assertEquals("the terms page is loaded", d.str(R.string.link_manage_esatatement), shadowOf(page).getLastLoadedUrl());
        // Robolectric's WebView fetches nothing: the page arrives as the web view reports it on a device.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        d.click(R.id.checkBoxEulaAccept);
        d.click(R.id.btnEulaContinue);
        d.waitUntil("the bank to change the statement option", () -> to.equals(get(savings, "estatement")));
    }

    @Test
    public void listsSubmittedRequestsWithTheirDetails() {
        Object request = null;
        for (Object k : list("cases")) if ("alice".equals(get(k, "user"))) request = k;
        assertNotNull("a request of alice", request);
        String caseId = (String) get(request, "id");
        AppDriver d = AppDriver.signedIn("alice");
        d.nav(NavigationItem.MAKE_REQUEST);
        d.waitFor("the requests menu", R.id.submitted_request);
        d.click(R.id.submitted_request);
        d.waitFor(SubmittedRequestsFragment.class);
        d.waitForText(caseId);
        d.clickText(caseId);
        @SuppressWarnings("unchecked")
        java.util.List<String[]> details = (java.util.List<String[]>) get(request, "details");
        d.waitForText(details.get(0)[1]);
    }

    @Test
    public void listsASubmittedRequestOfATypeWithoutItsOwnName() {
        Object order = null;
        for (Object k : list("cases")) if ("alice".equals(get(k, "user")) && "CHEQUE_BOOK".equals(get(k, "type"))) order = k;
        assertNotNull("alice's cheque book order", order);
        AppDriver d = AppDriver.signedIn("alice");
        d.nav(NavigationItem.MAKE_REQUEST);
        d.waitFor("the requests menu", R.id.submitted_request);
        d.click(R.id.submitted_request);
        d.waitFor(SubmittedRequestsFragment.class);
        d.waitForText((String) get(order, "id"));
        d.waitForText(d.str(R.string.unknown_status)); // its type has no name of its own
    }

    @Test
    public void showsTheNotificationContactsOnFile() {
        AppDriver d = AppDriver.signedIn("alice");
        d.nav(NavigationItem.SETTINGS);
        d.waitFor("settings", R.id.manage_notification_layout);
        d.click(R.id.manage_notification_layout);
        d.waitFor(AlertsNotificationFragment.class);
        for (Object k : (java.util.List<?>) get(AppDriver.users().get("alice"), "contacts")) {
            String shown = "EMAIL".equals(get(k, "type")) ? (String) get(k, "email") : (String) get(k, "phone");
            String tail = shown.substring(shown.length() - 4);
            d.waitForText(tail);
        }
    }

    /** Settings, then the notification settings with the contacts and alert types. */
    private static void openNotificationSettings(AppDriver d) {
        d.nav(NavigationItem.SETTINGS);
        d.waitFor("settings", R.id.manage_notification_layout);
        d.click(R.id.manage_notification_layout);
        d.waitFor(AlertsNotificationFragment.class);
    }

    @Test
    public void opensThePaymentNotificationSettings() {
        AppDriver d = AppDriver.signedIn("alice");
        openNotificationSettings(d);
        d.waitForText(d.str(R.string.alert_payment_notification));
        d.clickText(d.str(R.string.alert_payment_notification));
        d.waitFor(FailedPaymentAlertsFragment.class);
        d.waitForText(d.str(R.string.alert_deposits_switch));
    }

    @Test
    public void changesTheMobileNumberAndVerifiesItWithTheCodeSent() {
        Object mobile = ((java.util.List<?>) get(AppDriver.users().get("alice"), "contacts")).stream()
                .filter(k -> "SMS".equals(get(k, "type"))).findFirst().orElse(null);
        assertNotNull("alice's mobile number", mobile);
        String old = (String) get(mobile, "phone");
        String number = "555" + String.valueOf(System.nanoTime()).substring(4, 11);
        AppDriver d = AppDriver.signedIn("alice");
        openNotificationSettings(d);
        d.waitForText(old);
        d.clickText(old);
        d.waitFor(AddMobileFragment.class);
        d.click(R.id.country_code_selector);
        d.waitForText("Barbados");
        d.clickText("Barbados");
        d.waitFor(AddMobileFragment.class);
        d.type(R.id.add_mobile_number, "555abc1");
        assertFalse("Continue takes letters in a number", d.view(R.id.continue_btn).isEnabled());
        d.type(R.id.add_mobile_number, number);
        d.click(R.id.continue_btn);
        d.waitFor(SecurityCodeFragment.class);
        assertEquals(number, get(mobile, "phone"));
        assertEquals("+1246", get(mobile, "countryCode"));
        assertEquals("PENDING", get(mobile, "status"));
        d.type(R.id.security_code, (String) get(AppDriver.users().get("alice"), "lastSentCode"));
        d.click(R.id.continue_btn);
        d.waitUntil("the bank to verify the number", () -> "VERIFIED".equals(get(mobile, "status")));
    }

    private static int fullSessionsOf(String user) {
        int n = 0;
        for (Object s : ((Map<?, ?>) get(AppDriver.server(), "sessions")).values()) {
            Object u = get(s, "user");
            if (u != null && user.equals(get(u, "id")) && (Boolean) get(s, "full")) n++;
        }
        return n;
    }

    @Test
    public void signsOut() {
        AppDriver d = AppDriver.signedIn("alice");
        int before = fullSessionsOf("alice");
        d.nav(NavigationItem.SIGN_OUT);
        d.clickText(d.str(R.string.dialog_yes));
        d.waitUntil("the bank to close the session", () -> fullSessionsOf("alice") == before - 1);
        d.follow(PreAuthMainActivity.class);
        d.waitFor("the sign-in sheet", R.id.txtAccountId);
    }
}
