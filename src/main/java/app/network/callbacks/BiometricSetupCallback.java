/*
 * Bundles everything a sign-in step needs into one StringUtils.Callback object: the preferences
 * editor, a set of ids, the login id, token, device name and alias, the keep-signed-in, biometric
 * and skip-prompt flags, the biometric identifiers, the pending request and the listener to
 * notify. Every field is final and public and is set once in the constructor, so the values are
 * fixed when the object is handed on.
 */
package app.network.callbacks;

import android.content.SharedPreferences;

import app.lorveria.volley.LorveriaVolleyRequest;
import app.root.StringUtils;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.volleyws.messages.auth.BioIdentifiers;

import java.util.Set;

public final class BiometricSetupCallback
        implements StringUtils.Callback {

    public final AuthSessionService owner;
    public final LorveriaVolleyRequest request;
    public final Set<String> ids;

    public final AuthSessionService.SignInCallback listener;
    public final SharedPreferences.Editor editor;
    public final String loginId;
    public final boolean keepSignedIn;
    public final String deviceName;
    public final String token;
    public final boolean biometricEnabled;
    public final String alias;
    public final boolean skipPrompt;
    public final BioIdentifiers identifiers;

    /**
     * Stores each argument in the field of the same meaning. Callers must pass them in this exact
     * order, because two adjacent booleans and several adjacent strings can be swapped without a
     * compile error.
     */
    public BiometricSetupCallback(AuthSessionService owner, SharedPreferences.Editor editor,
                                   Set<String> ids, String loginId, boolean keepSignedIn,
                                   String deviceName, String token, boolean biometricEnabled, String alias,
                                   boolean skipPrompt, BioIdentifiers identifiers,
                                   LorveriaVolleyRequest request, BaseFragment.LoginCallback listener) {
        this.owner = owner;
        this.editor = editor;
        this.ids = ids;

        this.loginId = loginId;
        this.keepSignedIn = keepSignedIn;
        this.deviceName = deviceName;
        this.token = token;
        this.biometricEnabled = biometricEnabled;
        this.alias = alias;
        this.skipPrompt = skipPrompt;
        this.identifiers = identifiers;

        this.request = request;
        // The constructor accepts a LoginCallback and stores it as a SignInCallback, so this
        // type must be assignable to that field.
        this.listener = listener;
    }
}
