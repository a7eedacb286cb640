package jobs;

import static jobs.AppDriver.get;
import static jobs.AppDriver.users;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.NavigationItem;
import com.obtelio.mobile.bud.entrust.TokenIdentityListFragment;

import java.util.List;

import app.entrust.IdentityStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Soft-token jobs of bob, from the launcher: registering a new token when the protected device
 * is lost (one-time password by SMS, PIN and device name, activation), and managing it in Settings.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenJobsTest {

    @After
    public void closeApp() {
        AppDriver.closeApp();
    }

    @SuppressWarnings("unchecked")
    private static Object token(String user, String name) {
        for (Object t : (List<Object>) get(users().get(user), "tokens")) if (name.equals(get(t, "name"))) return t;
        return null;
    }

    /** Signs bob in through "no access to the protected device", registering a token named name on this device. */
    private static AppDriver signInWithNewToken(String name) {
        AppDriver d = AppDriver.launch();
        d.enterPassword("bob", "Summer2024!");
        d.waitFor("the token screen", R.id.txtEntrustTokenInput);
        d.click(R.id.btnNoAccessToProtectedDevice);
        d.waitFor("the one-time password screen", R.id.security_code);
        d.type(R.id.security_code, (String) get(users().get("bob"), "lastSentCode"));
        d.click(R.id.continue_btn);
        d.waitFor("the PIN set-up screen", R.id.device_name);
        d.type(R.id.newPassword_text, "2580");
        d.type(R.id.confirmPassword_text, "2580");
        d.type(R.id.device_name, name);
        d.click(R.id.finish_reset_button);
        d.completeSignIn();
        return d;
    }

    /** Taps the item of the popup menu the app shows now. */
    private static void pickFromPopup(AppDriver d, int itemId) {
        View v = shadowOf(d.app).getLatestPopupWindow().getContentView();
        while (!(v instanceof AdapterView)) v = ((ViewGroup) v).getChildAt(0);
        AdapterView<?> list = (AdapterView<?>) v;
        for (int i = 0; i < list.getCount(); i++) {
            if (((MenuItem) list.getItemAtPosition(i)).getItemId() == itemId) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getItemIdAtPosition(i));
                return;
            }
        }
        throw new AssertionError("the popup has no item " + itemId);
    }

    @Test
    public void registersANewTokenWhenTheProtectedDeviceIsLost() {
        String name = "Tablet " + System.nanoTime() % 1_000_000;
        AppDriver d = signInWithNewToken(name);
        Object token = token("bob", name);
        assertNotNull("the bank registered " + name, token);
        assertTrue("the bank activated it", (Boolean) get(token, "active"));
        assertTrue("the device keeps the token", !IdentityStore.hasNoIdentity(d.app, "bob"));
        assertNotNull("bob's seeded token stays", token("bob", "Bob's phone"));
    }

    /** Signs bob in with a new token of this name and opens Rename on its row under Settings, two-factor identities. */
    private static AppDriver openRename(String name) {
        AppDriver d = signInWithNewToken(name);
        d.nav(NavigationItem.SETTINGS);
        d.waitFor("the two-factor identities row", R.id.two_factor_identities_layout);
        d.click(R.id.two_factor_identities_layout);
        d.waitFor(TokenIdentityListFragment.class);
        d.clickInRow(name, R.id.entrust_more_menu);
        pickFromPopup(d, R.id.rename);
        return d;
    }

    @Test
    public void renamesTheTokenInSettings() {
        String name = "Laptop " + System.nanoTime() % 1_000_000, renamed = "Desk " + System.nanoTime() % 1_000_000;
        AppDriver d = openRename(name);
        d.type(R.id.tokenIdentity_name, renamed);
        d.clickText(d.str(R.string.save));
        d.waitUntil("the bank to rename the token", () -> token("bob", renamed) != null);
        d.waitForText(renamed);
        assertNull(token("bob", name));
    }

    /** The bank no longer knows the token (removed meanwhile) and refuses the rename: the old name stays. */
    @Test
    public void keepsTheNameWhenTheBankRefusesARename() {
        String name = "Phone " + System.nanoTime() % 1_000_000, refused = "Den " + System.nanoTime() % 1_000_000;
        AppDriver d = openRename(name);
        d.type(R.id.tokenIdentity_name, refused);
        ((List<?>) get(users().get("bob"), "tokens")).remove(token("bob", name));
        d.clickText(d.str(R.string.save));
        d.waitFor("the refusal", R.id.tokenIdentity_name_error_message);
        d.clickText(d.str(R.string.cancel_dialog));
        d.clickInRow(name, R.id.entrust_more_menu);
        pickFromPopup(d, R.id.rename);
        assertEquals(name, ((TextView) d.view(R.id.tokenIdentity_name)).getText().toString());
    }
}
