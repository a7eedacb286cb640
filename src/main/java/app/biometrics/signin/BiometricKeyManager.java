/*
 * Keeps per-user biometric sign-in records and their keystore keys in step. Every instance method
 * reloads the whole entry map from BiometricPrefs and looks up one user by device-hashed name. Any
 * change is written back as the whole map. Keys are EC signing keys under random aliases, which
 * callers store in an entry; removing a user's entry also deletes that entry's key. A single
 * shared instance also carries the CryptoObject that AuthCallback stores after a successful
 * prompt.
 */
package app.biometrics.signin;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;

import app.biometrics.AccountStatus;
import app.biometrics.BiometricsEntry;
import app.root.StringUtils;
import app.verification.Account;
import app.verification.Question;
import app.verification.QuestionStore;

import com.obtelio.mobile.bud.common.DeviceHashUtils;
import com.obtelio.mobile.volleyws.messages.auth.BioIdentifiers;

import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.KeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.UUID;

/**
 * Manages the per-user biometric entries kept in BiometricPrefs and their signing keys in the
 * Android keystore. Entries are keyed by hashWithDeviceId(context, username), never by the raw
 * username.
 */
public final class BiometricKeyManager {
    /**
     * Created on the first getInstance call and reused afterwards; the Context argument of later
     * calls is ignored.
     */
    public static BiometricKeyManager        instance;
    public        boolean                    initialized;
    /**
     * Null until AuthCallback stores the CryptoObject from a successful prompt.
     */
    public        BiometricPrompt.CryptoObject authResult = null;
    public final  Context                    context;

    public BiometricKeyManager(final Context context) {
        this.context = context;
    }

    // Delete the key with the given alias from the keystore, if present
    public static void deleteKey(final String keyAlias) {
        // Every keystore failure is swallowed, so a missing or undeletable key makes this call a
        // no-op.
        try {
            final KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
            ks.load(null);
            String targetAlias = null;

            // Walks every alias looking for an exact, case-sensitive match; a null keyAlias
            // matches nothing, because equals is called on the alias.
            final Enumeration<String> als = ks.aliases();
            while (als.hasMoreElements()) {
                final String alias = als.nextElement();
                if (alias.equals(keyAlias)) {
                    targetAlias = alias;
                }
            }

            if (targetAlias != null)
                ks.deleteEntry(targetAlias);
        } catch (final Exception e) {
        }
    }

    // Generate ECC secp256r1 sign/verify key in Android keystore, requiring user authentication
    public static String generateKey() {
        // A random UUID suffix gives each enrollment its own alias, so a new key never replaces an
        // older one; callers must keep the returned alias to find the key again.
        final String keyAlias = "BIO_SIGNIN-" + UUID.randomUUID().toString();
        try {
            final KeyPairGenerator kpg = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, "AndroidKeyStore");
            // Because user authentication is required, the key can only sign through an
            // authenticated CryptoObject such as the one BiometricPrompt returns; SHA-512 is the
            // only digest allowed.
            kpg.initialize(new KeyGenParameterSpec.Builder(
                keyAlias,
                KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_VERIFY)
                .setAlgorithmParameterSpec(new ECGenParameterSpec("secp256r1"))
                .setDigests(KeyProperties.DIGEST_SHA512)
                .setUserAuthenticationRequired(true)
                .build());
            kpg.generateKeyPair();
        } catch (final NoSuchAlgorithmException | NoSuchProviderException e) {
            // On a missing algorithm or provider, the half-made alias is removed and null is
            // returned, so callers must treat null as failure; an invalid spec is rethrown
            // unchecked instead.
            try {
                final KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
                ks.load(null);
                ks.deleteEntry(keyAlias);
            } catch (final Exception inner) {
                inner.printStackTrace();
            }
            return null;
        } catch (final InvalidAlgorithmParameterException e) {
            throw new RuntimeException(e);
        }
        return keyAlias;
    }

    // Get BiometricKeyManager instance
    public static BiometricKeyManager getInstance(final Context context) {
        if (BiometricKeyManager.instance == null) {
            BiometricKeyManager.instance = new BiometricKeyManager(context);
        }
        return BiometricKeyManager.instance;
    }

    // Get Base64 ASN.1 SPKI public key from KeyStore alias, or null on failure
    public static String getPublicKeyBase64(String alias) {
        try {
            // Runs the certificate's public key through a KeyFactory and Base64-encodes the X.509
            // SubjectPublicKeyInfo bytes without line breaks. An unknown alias makes
            // getCertificate return null, and the resulting exception, like any other, ends in
            // null.
            KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
            ks.load(null);
            Certificate ecc = ks.getCertificate(alias);
            PublicKey publicKey = ecc.getPublicKey();

            KeySpec spec = new X509EncodedKeySpec(publicKey.getEncoded());
            KeyFactory kf = KeyFactory.getInstance(publicKey.getAlgorithm());
            Key key = kf.generatePublic(spec);
            return Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP);
        } catch (Exception e) {
        }
        return null;
    }

    // Check if device supports any strong biometrics (not device credential):
    // 0 if usable, 11 if none enrolled, -1 otherwise
    public final int canAuthenticate() {
        // Only the strong class is queried, so weak biometrics and device credentials never count
        // as usable here. Every other result, such as no hardware or a required security update,
        // collapses to -1.
        switch (BiometricManager.from(this.context)
            .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)) {
            case BiometricManager.BIOMETRIC_SUCCESS:
                return 0;
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                return 11;
            default:
                return -1;
        }
    }

    // Is the entry for this username active?
    public final boolean isActive(final String username) {
        // No saved map or no entry gives false. A null status is compared as an empty string, and
        // the match against ACTIVE ignores case.
        final HashMap<String, BiometricsEntry> entries = BiometricPrefs.loadSavedMap(this.context);
        if (entries != null) {
            final BiometricsEntry bio = entries.get(DeviceHashUtils.hashWithDeviceId(this.context, username));
            if (bio != null && (bio.status == null ? "" : bio.status).equalsIgnoreCase(AccountStatus.ACTIVE.toString())) {
                return true;
            }
        }
        return false;
    }

    // Identifier model for Auth request
    public final BioIdentifiers getIdentifiers(final String lastUsername) {
        // Returns the full identifier with the entry's token only when the user has an entry whose
        // status is neither lockout value. Unlike isActive, a null, UNKNOWN or UNRECOGNIZED_MATCH
        // status passes here. No map, no entry, or a locked entry all fall through to
        // BioIdentifiers(true).
        final HashMap<String, BiometricsEntry> biome = BiometricPrefs.loadSavedMap(this.context);
        if (biome != null) {
            final BiometricsEntry entry = biome.get(DeviceHashUtils.hashWithDeviceId(this.context, lastUsername));
            if (entry != null) {
                final HashMap<String, BiometricsEntry> biometricsEntryMap = BiometricPrefs.loadSavedMap(this.context);
                boolean active = false;
                if (biometricsEntryMap != null) {
                    final BiometricsEntry statusEntry = biometricsEntryMap.get(DeviceHashUtils.hashWithDeviceId(this.context, lastUsername));
                    if (statusEntry != null) {
                        final String status = statusEntry.status;
                        active = !(
                            status == null ? "" : status).equalsIgnoreCase(
                            AccountStatus.HARD_OFF_ERROR_LOCKOUT.toString()) && !(
                            status == null ? "" : status).equalsIgnoreCase(
                            AccountStatus.HARD_OFF_ERROR_LOCKOUT_PERMANENT.toString());
                    }
                }
                if (active) {
                    return new BioIdentifiers(true, "rbcc_bio", entry.token, false);
                }
            }
            if (entry == null) {
                return new BioIdentifiers(true);
            }
        }
        return new BioIdentifiers(true);
    }

    // bio_token for Auth request
    public final String getToken(final String username) {
        // Returns the token only when the entry exists and isActive agrees (which reloads the map
        // a second time); otherwise it returns null.
        final HashMap<String, BiometricsEntry> biome = BiometricPrefs.loadSavedMap(this.context);
        if (biome != null) {
            final BiometricsEntry entry = biome.get(DeviceHashUtils.hashWithDeviceId(this.context, username));
            if (entry != null && this.isActive(username)) {
                return entry.token;
            }
        }
        return null;
    }

    // Is registered to requested username?
    public final boolean hasEntry(final String username) {
        // Reports the entry's registered flag, not just whether an entry exists: a stored entry
        // with registered false still answers false.
        final HashMap<String, BiometricsEntry> biome = BiometricPrefs.loadSavedMap(this.context);
        if (biome != null
            && biome.containsKey(DeviceHashUtils.hashWithDeviceId(this.context, username))) {
            final BiometricsEntry entry = biome.get(DeviceHashUtils.hashWithDeviceId(this.context, username));
            if (entry != null) {
                return entry.registered;
            }
        }
        return false;
    }

    /*==============================
    S>    Keyring and entries manage
    >E==============================*/

    // Clear single entry
    public final void removeEntry(final String username) {
        // Deletes the user's keystore key before dropping the entry, then saves the map even when
        // nothing changed; with no saved map, null goes to saveMap.
        final HashMap<String, BiometricsEntry> biome = BiometricPrefs.loadSavedMap(this.context);
        if (biome != null
            && biome.containsKey(DeviceHashUtils.hashWithDeviceId(this.context, username))) {
            final BiometricsEntry entry = biome.get(DeviceHashUtils.hashWithDeviceId(this.context, username));
            if (entry != null) {
                deleteKey(entry.keyAlias);
            }
            biome.remove(DeviceHashUtils.hashWithDeviceId(this.context, username));
        }
        BiometricPrefs.saveMap(this.context, biome);
    }

    // Clear all entries
    public final void clearEntries(final String username) {
        // If the given user has an entry, only that user's key is deleted and then the whole map
        // is emptied. Otherwise the map is saved back unchanged.
        final HashMap<String, BiometricsEntry> existing = BiometricPrefs.loadSavedMap(this.context);
        if (existing != null
            && existing.containsKey(DeviceHashUtils.hashWithDeviceId(this.context, username))) {
            final BiometricsEntry entry = existing.get(DeviceHashUtils.hashWithDeviceId(this.context, username));
            if (entry != null) {
                deleteKey(entry.keyAlias);
            }
            existing.clear();
        }
        BiometricPrefs.saveMap(this.context, existing);
    }

    // Finds the stored identity matching the answer and checks it has a saved security answer
    public final boolean hasMatchingIdentity(final String answer, final QuestionStore questionStore, final Account account) {
        // Takes as the question id the first key whose string value equals the answer, ignoring
        // case. getAll gives no defined order, so when two values match, either key may be chosen.
        // Non-string values make getString throw ClassCastException and are skipped.
        final SharedPreferences securityPrefs = this.context.getSharedPreferences("Identity", Context.MODE_PRIVATE);
        String securityQuestion = null;
        for (final String id : securityPrefs.getAll()
            .keySet()) {
            try {
                final String val = securityPrefs.getString(id, null);
                if (val != null) {
                    if (val.equalsIgnoreCase(answer)) {
                        securityQuestion = id;
                        break;
                    }
                }
            } catch (final ClassCastException e) {
                e.getMessage();
            }
        }
        // True only when the account has a question with that id and a non-blank answer; no
        // matching value gives false.
        if (!StringUtils.isBlank(securityQuestion)) {
            final Question item = questionStore.findQuestion(account, securityQuestion);
            final String item_answer = (item != null) ? item.answer : null;
            return item != null && !StringUtils.isBlank(item_answer);
        }
        return false;
    }

    // Update status for single entry
    public final void setStatus(final String username, final AccountStatus status) {
        // Stores status.toString() so that isActive and getIdentifiers can compare it ignoring
        // case; for an unknown user the map is rewritten unchanged.
        final HashMap<String, BiometricsEntry> existing = BiometricPrefs.loadSavedMap(this.context);
        if (existing != null
            && existing.containsKey(DeviceHashUtils.hashWithDeviceId(this.context, username))) {
            final BiometricsEntry entry = existing.get(DeviceHashUtils.hashWithDeviceId(this.context, username));
            if (entry != null) {
                entry.status = status.toString();
            }
        }
        BiometricPrefs.saveMap(this.context, existing);
    }
}
