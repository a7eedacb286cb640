/*
 * Persists soft-token identities, the PIN and token-set records in the private "Identity" shared
 * preferences file. Identities and the PIN are encrypted through KeystoreCipher and stored as
 * Base64. loadIdentity decrypts a user's identity, caches it in currentIdentity and returns it,
 * and saveIdentity writes that cached value back. When the keystore path reports an unusable key,
 * loadIdentity decrypts directly with AES/CBC and stores the identity again under the keystore
 * cipher. Most methods catch exceptions, print them and return null, false or nothing.
 */
package app.entrust;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import org.json.JSONObject;

import app.crypto.KeyUnusableException;
import app.root.StringUtils;
import app.token.KeystoreCipher;
import app.token.SoftToken;
import app.json.JsonConverter;
import keystore.KeyManager;

public final class IdentityStore {
    /**
     * Last identity loaded by loadIdentity; saveIdentity serializes this field rather than an
     * argument, so it must be set before a save.
     */
    public static SoftToken currentIdentity;

    /**
     * Uses userId exactly as passed, while saveIdentity writes this key with a trimmed,
     * lower-cased id; only an id already in that form matches a saved record.
     */
    public static void removeTokenSet(Context context, String userId) {
        String tokenSetKey = "TOKENSET_KEY_" + userId;
        SharedPreferences.Editor editor = context.getSharedPreferences("Identity", Context.MODE_PRIVATE).edit();
        editor.remove(tokenSetKey);
        editor.apply();
    }

    public static SoftToken loadIdentity(Context context, String userId) {
        // The user id is normalized, e.g. " Alice " gives the key IDENTITY_alice, the same key
        // saveIdentity and hasNoIdentity build.
        String identityKey = "IDENTITY_" + userId.trim().toLowerCase(Locale.ROOT);
        try {
            SharedPreferences preferences = context.getSharedPreferences("Identity", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            String storedIdentity = preferences.getString(identityKey, "");
            String storedPin = preferences.getString("entrust_pin", "");
            // An empty string means nothing was saved for this user, and the method falls through
            // to return null.
            if (!storedIdentity.equals("")) {
                byte[] encryptedIdentity = Base64.decode(storedIdentity, Base64.DEFAULT);
                byte[] encryptedPin = Base64.decode(storedPin, Base64.DEFAULT);
                byte[] identityBytes;
                try {
                    identityBytes = KeystoreCipher.decrypt(encryptedIdentity);
                    // The PIN's plaintext is discarded; decrypting it here lets a
                    // KeyUnusableException from the PIN also send control to the recovery branch.
                    KeystoreCipher.decrypt(encryptedPin);
                } catch (KeyUnusableException keyUnusable) {
                    // Decrypt directly with AES/CBC (IV in the first 16 bytes), then store the identity encrypted again
                    byte[] plainIdentity;
                    directDecrypt: {
                        // A null or empty buffer skips decryption and leaves plainIdentity null,
                        // which is then passed to KeystoreCipher.encrypt.
                        if (encryptedIdentity != null && encryptedIdentity.length != 0) {
                            // The key manager is created lazily under the class lock so two
                            // threads do not both initialize it. A failure is swallowed here and
                            // surfaces later as a NullPointerException on keyManager, which the
                            // outer catch prints.
                            synchronized (KeystoreCipher.class) {
                                if (KeystoreCipher.keyManager == null) {
                                    try {
                                        KeyManager.context = context;
                                        KeystoreCipher.keyManager = KeyManager.getInstance();
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                            // Stored layout is a 16-byte IV followed by ciphertext, e.g. 48 bytes
                            // split into 16 IV bytes and 32 ciphertext bytes. Input shorter than
                            // 16 bytes throws ArrayIndexOutOfBoundsException and the method
                            // returns null.
                            byte[] iv = new byte[16];
                            for (int i = 0; i < 16; i++) {
                                iv[i] = encryptedIdentity[i];
                            }
                            int cipherTextLength = encryptedIdentity.length - 16;
                            byte[] cipherText = new byte[cipherTextLength];
                            for (int i = 0; i < cipherTextLength; i++) {
                                cipherText[i] = encryptedIdentity[i + 16];
                            }
                            Cipher cipher;
                            try {
                                // Missing algorithm or padding support becomes a RuntimeException,
                                // which the outer catch turns into a null result.
                                cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                            } catch (NoSuchAlgorithmException e) {
                                throw new RuntimeException("AES/CBC/PKCS5Padding cipher algorithm not supported");
                            } catch (NoSuchPaddingException e) {
                                throw new RuntimeException("AES/CBC/PKCS5Padding cipher padding not supported");
                            }
                            try {
                                // It tries the manager's key field first, then once more with
                                // getSecretKey().
                                cipher.init(Cipher.DECRYPT_MODE, KeystoreCipher.keyManager.key, new IvParameterSpec(iv));
                            } catch (Exception initError) {
                                // With no secret key to retry with, recovery ends and reports the
                                // first init error.
                                SecretKey secretKey = KeystoreCipher.keyManager.getSecretKey();
                                if (secretKey == null) {
                                    throw new RuntimeException("Cipher key not supported: " + initError.toString());
                                }
                                try {
                                    cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(iv));
                                } catch (Exception retryError) {
                                    throw new RuntimeException("Cipher key not supported: " + retryError.toString());
                                }
                            }
                            try {
                                plainIdentity = cipher.doFinal(cipherText);
                            } catch (Exception finalError) {
                                // A failed doFinal is retried once after re-initializing with
                                // getSecretKey(); on success the break leaves the labelled block
                                // with plainIdentity set.
                                if (KeystoreCipher.keyManager.getSecretKey() == null) {
                                    throw new RuntimeException("Cipher completion error: " + finalError.toString());
                                }
                                // Padding and block-size errors fail at once, while key and IV
                                // errors are collected into keyError and reported after the
                                // catches.
                                GeneralSecurityException keyError;
                                try {
                                    cipher.init(Cipher.DECRYPT_MODE, KeystoreCipher.keyManager.getSecretKey(), new IvParameterSpec(iv));
                                    plainIdentity = cipher.doFinal(cipherText);
                                    break directDecrypt;
                                } catch (BadPaddingException e) {
                                    throw new RuntimeException("Cipher padding not supported: " + e.toString());
                                } catch (IllegalBlockSizeException e) {
                                    throw new RuntimeException("Cipher block size not supported: " + e.toString());
                                } catch (InvalidKeyException e) {
                                    keyError = e;
                                } catch (InvalidAlgorithmParameterException e) {
                                    keyError = e;
                                }
                                throw new RuntimeException("Cipher key not supported: " + keyError.toString());
                            }
                        } else {
                            plainIdentity = null;
                        }
                    }
                    // The recovered plaintext is encrypted again through KeystoreCipher and
                    // overwrites the old value under the same key.
                    editor.putString(identityKey, Base64.encodeToString(KeystoreCipher.encrypt(plainIdentity), Base64.DEFAULT));
                    editor.apply();
                    // The value is read back and decrypted through KeystoreCipher, so the result
                    // comes from the newly stored form; apply() updates the in-memory preferences
                    // at once, so the read already sees it.
                    identityBytes = KeystoreCipher.decrypt(Base64.decode(preferences.getString(identityKey, ""), Base64.DEFAULT));
                }
                // Bytes are decoded with the platform default charset and parsed as JSON; invalid
                // JSON throws, and the outer catch yields null.
                return currentIdentity = new SoftToken(new JSONObject(new String(identityBytes)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getStoredValue(Context context, String key) {
        // When StringUtils.isEmpty reports the key empty, the lookup uses the empty string,
        // otherwise the trimmed key; an absent entry returns the empty string.
        return context.getSharedPreferences("Identity", Context.MODE_PRIVATE).getString(!StringUtils.isEmpty(key) ? key.trim() : "", "");
    }

    public static ArrayList<TokenSetEntry> listTokenSets(Context context) {
        ArrayList<TokenSetEntry> list = new ArrayList<>();
        try {
            for (Map.Entry<String, ?> entry : context.getSharedPreferences("Identity", Context.MODE_PRIVATE).getAll().entrySet()) {
                // Each key containing TOKENSET_KEY_ adds two rows: a type-4 row with its id and
                // token, then an unselected type-2 row with the identity loaded for that id.
                if (entry.getKey().contains("TOKENSET_KEY_")) {
                    // A record that cannot be read gives null, and the NullPointerException on
                    // tokenSet.id ends the scan, keeping only rows added so far.
                    TokenSetEntry tokenSet = loadTokenSet(context, entry.getKey());
                    list.add(new TokenSetEntry(tokenSet.id, tokenSet.token));
                    String userId = tokenSet.id;
                    list.add(new TokenSetEntry(userId, loadIdentity(context, userId), false));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Exactly one token set produces two rows, and its identity row is marked selected; with
        // more sets, none is.
        if (list.size() == 2) {
            list.get(1).selected = true;
        }
        return list;
    }

    public static TokenSetEntry loadTokenSet(Context context, String key) {
        try {
            String json = context.getSharedPreferences("Identity", Context.MODE_PRIVATE).getString(key, "");
            if (!json.equals("")) {
                // JsonConverter maps the stored JSON back into a TokenSetEntry; an empty entry or
                // a parse failure gives null.
                return (TokenSetEntry) new JsonConverter().fromJson(TokenSetEntry.class, json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean verifyEntrustPin(Context context, String pin) {
        SharedPreferences preferences = context.getSharedPreferences("Identity", Context.MODE_PRIVATE);
        preferences.edit();
        String storedPin = preferences.getString("entrust_pin", "");
        // With no stored PIN, verification always fails.
        if (!StringUtils.isEmpty(storedPin)) {
            byte[] encryptedPin = Base64.decode(storedPin, Base64.DEFAULT);
            try {
                byte[] pinBytes = KeystoreCipher.decrypt(encryptedPin);
                // Comparison ignores case, e.g. a stored "ab12" matches input "AB12"; a keystore
                // key that cannot be used yields false instead of throwing.
                return pin.equalsIgnoreCase(new String(pinBytes, StandardCharsets.UTF_8));
            } catch (KeyUnusableException e) {
                return false;
            }
        }
        return false;
    }

    public static boolean hasNoIdentity(Context context, String userId) {
        String identityKey = "IDENTITY_" + userId.trim().toLowerCase(Locale.ROOT);
        // True when nothing is stored under the normalized identity key that loadIdentity reads.
        return StringUtils.isEmpty(context.getSharedPreferences("Identity", Context.MODE_PRIVATE).getString(identityKey, ""));
    }

    @SuppressLint("DefaultLocale")
    public static void saveIdentity(Context context, String userId, String pin, String token) {
        String trimmedId = userId.trim();
        Locale locale = Locale.ROOT;
        String identityKey = "IDENTITY_" + trimmedId.toLowerCase(locale);
        String tokenSetKey = "TOKENSET_KEY_" + userId.trim().toLowerCase(locale);
        try {
            SharedPreferences preferences = context.getSharedPreferences("Identity", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            // Serializes currentIdentity, so it must be loaded or assigned first; if it is null,
            // the throw skips apply() and nothing from this save is written.
            editor.putString(identityKey, Base64.encodeToString(KeystoreCipher.encrypt(currentIdentity.toJson().toString().getBytes()), Base64.DEFAULT));
            // The PIN is written only when none is stored yet, so later saves keep the first PIN.
            if (preferences.getString("entrust_pin", "").equals("")) {
                editor.putString("entrust_pin", Base64.encodeToString(KeystoreCipher.encrypt(pin.getBytes()), Base64.DEFAULT));
            }
            // This constructor sets only id and token, so the stored record keeps type 0 and
            // selected false.
            TokenSetEntry tokenSet = new TokenSetEntry(userId.trim().toLowerCase(locale), token, 0);
            editor.putString(tokenSetKey, new JsonConverter().toJson(tokenSet));
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveLowercased(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("Identity", Context.MODE_PRIVATE).edit();
        // Only the value is lower-cased; the key is just trimmed.
        editor.putString(key.trim(), value.trim().toLowerCase(Locale.ROOT));
        editor.apply();
    }

    public static void saveIncorrectPinCount(Context context, int count) {
        SharedPreferences.Editor editor = context.getSharedPreferences("Identity", Context.MODE_PRIVATE).edit();
        // Written as an int under its own key, replacing any earlier count.
        editor.putInt("incorrect_pin_count", count);
        editor.apply();
    }
}
