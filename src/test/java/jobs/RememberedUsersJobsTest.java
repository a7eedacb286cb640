package jobs;

import static jobs.AppDriver.get;
import static jobs.AppDriver.password;
import static jobs.AppDriver.users;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.widget.TextView;

import androidx.biometric.BiometricViewModel;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.biometrics.BiometricsRegistrationFragment;
import com.obtelio.mobile.bud.common.NavigationItem;
import com.obtelio.mobile.bud.settings.SettingsFragment;
import com.obtelio.mobile.bud.signin.bottomsheet.NicknameBottomSheetFragment;

import java.security.KeyStore;
import java.security.Signature;
import java.util.Map;

import app.biometrics.signin.BiometricKeyManager;
import app.entrust.IdentityStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Remembered user IDs on the sign-in sheet (kept across a restart, chosen, signed in with,
 * reordered and deleted) and biometric registration and sign-in, each from the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class RememberedUsersJobsTest {

    @After
    public void closeApp() {
        AppDriver.closeApp();
    }

    /** Signs a new user in from the sheet with Remember me on, under this nickname. */
    private static void signInRemembered(AppDriver d, String user, String nickname) {
        d.type(R.id.txtAccountId, user);
        d.type(R.id.txtPassword, password(user));
        d.click(R.id.rememberMeSwitch);
        d.type(R.id.txtSetAlias, nickname);
        d.click(R.id.btnSignIn);
        d.secondStep(user);
    }

    private static NicknameBottomSheetFragment openNicknames(AppDriver d) {
        d.click(R.id.nick_name_selector);
        return d.waitFor(NicknameBottomSheetFragment.class);
    }

    /** Drags a row over the row showing the other nickname: what ItemTouchHelper tells its callback then. */
    private static void drag(AppDriver d, String nickname, String onto) {
        RecyclerView list = d.view(R.id.list);
        ItemTouchHelper.Callback callback = ReflectionHelpers.getField(d.fragment(NicknameBottomSheetFragment.class).itemTouchHelper, "mCallback");
        callback.onMove(list, list.findContainingViewHolder(d.textView(nickname)), list.findContainingViewHolder(d.textView(onto)));
        d.tick();
    }

    /** The nicknames in the order the list shows them. */
    private static String order(AppDriver d) {
        StringBuilder b = new StringBuilder();
        RecyclerView list = d.view(R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.nickname_text);
            if (name != null) b.append(name.getText()).append(';');
        }
        return b.toString();
    }

    @Test
    public void remembersUsersAcrossARestartAndChoosesReordersAndDeletesThem() {
        AppDriver d = AppDriver.launch();
        signInRemembered(d, "alice", "Home Alice");
        d = AppDriver.launch();
        openNicknames(d);
        d.clickText("Add User ID");
        signInRemembered(d, "carol", "Carol Work");

        AppDriver chosen = AppDriver.restart();
        openNicknames(chosen);
        chosen.clickText("Home Alice");
        chosen.waitUntil("the chosen user id", () -> "Home Alice".equals(chosen.<TextView>view(R.id.txtAccountId).getText().toString()));
        chosen.type(R.id.txtPassword, password("alice"));
        chosen.click(R.id.btnSignIn);
        chosen.secondStep("alice");

        d = AppDriver.launch();
        openNicknames(d);
        assertEquals(d.str(R.string.action_string_edit), d.<TextView>view(R.id.action_nickname).getText().toString());
        d.click(R.id.action_nickname);
        drag(d, "Carol Work", "Home Alice");
        assertEquals("Carol Work;Home Alice;", order(d));

        AppDriver reordered = AppDriver.restart();
        openNicknames(reordered);
        assertEquals("the dragged order is kept", "Carol Work;Home Alice;", order(reordered));
        reordered.click(R.id.action_nickname);
        drag(reordered, "Home Alice", "Carol Work");
        String carolsSurrogate = (String) get(users().get("carol"), "surrogate");
        reordered.clickInRow("Carol Work", R.id.remove_nickname_icon);
        reordered.clickInRow("Carol Work", R.id.deleteActionText);
        reordered.waitUntil("the bank to forget carol", () -> !carolsSurrogate.equals(get(users().get("carol"), "surrogate")));
        reordered.waitUntil("the list to drop Carol Work", () -> !reordered.shows("Carol Work"));
        assertTrue(reordered.shows("Home Alice"));
        assertEquals("", IdentityStore.getStoredValue(reordered.app, "Carol Work"));

        d = AppDriver.restart();
        openNicknames(d);
        assertEquals("Home Alice;", order(d));
    }

    @Test
    public void registersBiometricsAndSignsInWithThem() throws Exception {
        // a fingerprint is enrolled on the device; the key manager is made afresh for this run's application
        ShadowBiometricManager fingerprint = Shadow.extract(org.robolectric.RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class));
        fingerprint.setCanAuthenticate(true);
        fingerprint.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        BiometricKeyManager.instance = null;
        Map<?, ?> bioKeys = (Map<?, ?>) get(users().get("carol"), "bioKeys");
        AppDriver d = AppDriver.launch();
        signInRemembered(d, "carol", "Carol Phone");
        try {
            // the root check on this host hides the Settings row; its action is run as the row runs it
            d.nav(NavigationItem.SETTINGS);
            d.waitFor(SettingsFragment.class).getView().findViewById(R.id.manage_biometrics_layout).performClick();
            d.waitFor(BiometricsRegistrationFragment.class);
            d.waitFor("the registration switch", R.id.preferenceSwitch);
            d.click(R.id.preferenceSwitch);
            d.waitUntil("the bank to register carol's key", () -> !bioKeys.isEmpty());
            assertTrue("the entry is active", BiometricKeyManager.getInstance(d.app).isActive("carol"));
            KeyStore keys = KeyStore.getInstance("AndroidKeyStore");
            keys.load(null);
            assertNotNull(keys.getCertificate(d.fragment(BiometricsRegistrationFragment.class).keyAlias).getPublicKey());

            d = AppDriver.launch();
            d.waitForText(d.str(R.string.signin_with_biometrics));
            d.click(R.id.btnSignIn);
            // the finger is accepted: the prompt reports success with the CryptoObject the app bound to it
            Object vm = new ViewModelProvider((FragmentActivity) d.activity).get(BiometricViewModel.class);
            Signature signature = ((androidx.biometric.BiometricPrompt.CryptoObject) ReflectionHelpers.callInstanceMethod(vm, "getCryptoObject")).getSignature();
            Object session = ReflectionHelpers.getStaticField(ShadowBiometricPrompt.class, "currentAuthenticateSession");
            BiometricPrompt.AuthenticationCallback callback = ReflectionHelpers.getField(session, "callback");
            callback.onAuthenticationSucceeded(ReflectionHelpers.callConstructor(BiometricPrompt.AuthenticationResult.class,
                    ClassParameter.from(BiometricPrompt.CryptoObject.class, new BiometricPrompt.CryptoObject(signature)),
                    ClassParameter.from(int.class, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)));
            d.completeSignIn();
            d.waitForText("Operating Account");
        } finally {
            bioKeys.clear(); // carol signs in with her password in the other tests
        }
    }
}
