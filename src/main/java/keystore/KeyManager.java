package keystore;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Holds the AES key of the older identity storage (AES/CBC, before the key store held the soft
 * token key), so identities saved that way can still be opened and stored again. The key is kept
 * Base64-encoded in the private "Identity" preferences. context must be set before getInstance.
 */
public final class KeyManager {
    /** Preference entry that holds the older storage key. */
    public static final String KEY_PREFERENCE = "entrust_key";

    public static Context context;

    private static KeyManager instance;

    /** The older storage key, or null when this device never stored one. */
    public SecretKey key;

    private KeyManager() {
        this.key = getSecretKey();
    }

    public static synchronized KeyManager getInstance() {
        if (context == null) {
            throw new IllegalStateException("KeyManager.context must be set first.");
        }
        if (instance == null) {
            instance = new KeyManager();
        }
        return instance;
    }

    /** Reads the key from the preferences again; null when none is stored. */
    public SecretKey getSecretKey() {
        SharedPreferences preferences = context.getSharedPreferences("Identity", Context.MODE_PRIVATE);
        String encoded = preferences.getString(KEY_PREFERENCE, null);
        if (encoded == null || encoded.isEmpty()) {
            return null;
        }
        byte[] raw = Base64.decode(encoded, Base64.DEFAULT);
        return new SecretKeySpec(raw, "AES");
    }
}
