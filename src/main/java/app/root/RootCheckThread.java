package app.root;

import android.content.SharedPreferences;

import app.network.callbacks.AuthSessionService;
import app.network.callbacks.BiometricSetupCallback;
import app.network.callbacks.SignInEncryptionCallback;

import com.obtelio.mobile.android.R;

/**
 * Thread that flags whether the joined key is missing from the known ids
 */
public final class RootCheckThread extends Thread {

  public final StringUtils.Callback appState;
  public final String label;
  public final String key;

  public RootCheckThread(final BiometricSetupCallback appState, String deviceId, String saltedDeviceId) {
    super();
    this.appState = appState;
    this.label = deviceId;
    this.key = saltedDeviceId;
  }

  @Override
  public final void run() {
    // The known ids are matched against this joined value, not against label or key alone.
    String joinedKey = StringUtils.saltedHash(label, key);

    // The constructor only accepts a BiometricSetupCallback, so this cast always succeeds.
    BiometricSetupCallback setupCallback = (BiometricSetupCallback) appState;
    SignInEncryptionCallback signInEncryptionCallback;
    AuthSessionService owner;

    owner = setupCallback.owner;
    String rootChanged = owner.context.getString(R.string.root_changed);

    // the root counts as changed when the joined key is not among the known ids
    boolean changed = !setupCallback.ids.contains(joinedKey);

    SharedPreferences.Editor editor = setupCallback.editor;

    // Set the root changed flag
    editor.putBoolean(rootChanged, changed).apply();

    // Apply the pending preference changes
    editor.apply();

    // The changed flag is already queued in the preferences before encryption of the login id
    // starts.
    signInEncryptionCallback = new SignInEncryptionCallback(setupCallback);

    String loginId = setupCallback.loginId;
    owner.crypto.encryptWithCertificate(loginId, signInEncryptionCallback);
  }
}
