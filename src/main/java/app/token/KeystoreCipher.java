/*
 * Encrypts and decrypts byte arrays with AES in GCM mode, using a key stored in the Android
 * Keystore under the alias EDC_SoftToken. encrypt loads that key, or generates it the first time.
 * It then draws a fresh random 12-byte IV and has prependIv run the cipher and put the IV in front
 * of the output. decrypt reverses this: splitIv cuts off the first 12 bytes as the IV, and the
 * rest is decrypted with the same stored key and a 128-bit tag. decrypt never creates the key, so
 * data can be read back only while the key that encrypted it still exists.
 */
package app.token;

import android.annotation.TargetApi;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.annotation.NonNull;

import app.crypto.KeyUnusableException;
import keystore.KeyManager;
import app.lorveria.volley.VolleyManager;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public final class KeystoreCipher {


        public static boolean keystoreReady;
        public static KeyManager keyManager;


        public static VolleyManager sharedConfig;

        /**
         * Runs doFinal over the whole input and returns a new array holding the IV followed by the
         * cipher output. The cipher must already be initialised with that same IV. With a 12-byte
         * IV, 20 input bytes and a 128-bit tag, the output is 36 bytes and the result is 48.
         */
        @TargetApi(Build.VERSION_CODES.M)
        public static byte[] prependIv(@NonNull final Cipher cipher, @NonNull final byte[] data, @NonNull final byte[] iv) throws BadPaddingException, IllegalBlockSizeException {

            final Charset charset = Charset.forName(StandardCharsets.UTF_8.name());

            final byte[] result;
            byte[] fin = data.toString().getBytes(charset);

            new ByteArrayInputStream(fin);

            fin = cipher.doFinal(data);
            result = new byte[iv.length + fin.length];
            // The IV is stored in clear at the front because GCM needs it unique per key, not
            // secret, and splitIv reads it back from this fixed position.
            System.arraycopy(iv, 0, result, 0, iv.length);
            System.arraycopy(fin, 0, result, iv.length, fin.length);
            return result;

        }

        /**
         * Splits at a fixed 12 bytes to match encrypt's IV size and returns copies as {iv,
         * payload}. Exactly 12 bytes gives an empty payload. With fewer than 12 bytes, the second
         * copyOfRange throws IllegalArgumentException because its start is past its end.
         */
        public static byte[][] splitIv(@NonNull final byte[] encrypted) {
            final byte[] iv = Arrays.copyOfRange(encrypted, 0, 12);
            final byte[] payload = Arrays.copyOfRange(encrypted, 12, encrypted.length);

            return new byte[][] {iv, payload};
        }

        /**
         * Encrypts the given bytes with the key store's soft token key.
         *
         * @param dataToEncrypt the data to encrypt
         * @return the 12 byte IV followed by the encrypted data
         */
        @TargetApi(Build.VERSION_CODES.M)
        public static byte[] encrypt(final byte[] dataToEncrypt) {

            byte[] encryptedData = null;

            try {
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null);

                KeyStore.SecretKeyEntry entry;

                KeyStore keyStore1 = KeyStore.getInstance("AndroidKeyStore");
                keyStore1.load(null);
                entry = (KeyStore.SecretKeyEntry) keyStore1.getEntry("EDC_SoftToken", null);

                SecretKey tempSecretKey = null;

                // getEntry returns null when nothing is stored under the alias, which sends
                // control into the key generation branch.
                if (entry != null) {
                    tempSecretKey = entry.getSecretKey();
                }

                if (tempSecretKey == null) {

                    KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES,
                        "AndroidKeyStore");

                    // The key is created inside the keystore for both encrypting and decrypting,
                    // limited to GCM with no padding. Randomized encryption is turned off because
                    // encrypt supplies its own IV, which the keystore would otherwise reject at
                    // cipher.init.
                    keyGenerator.init(new KeyGenParameterSpec
                        .Builder("EDC_SoftToken",
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .setRandomizedEncryptionRequired(false)
                        .build());

                    tempSecretKey = keyGenerator.generateKey();

                }

                Cipher cipher;

                cipher = Cipher.getInstance("AES/GCM/NoPadding");
                SecureRandom random = new SecureRandom();
                // A new random IV is drawn on every call, because reusing an IV under the same GCM
                // key must never happen.
                byte[] iv = new byte[12];
                random.nextBytes(iv);

                // 128 is the tag length in bits, and decrypt must use the same value.
                GCMParameterSpec parameterSpec = new GCMParameterSpec(128, iv);
                cipher.init(Cipher.ENCRYPT_MODE, tempSecretKey, parameterSpec);
                encryptedData = prependIv(cipher, dataToEncrypt, iv);
            }

            catch (NoSuchPaddingException e)
            {
                throw new RuntimeException("AES/GCM/NoPadding cipher padding not supported", e);
            }
            catch (NoSuchAlgorithmException e)
            {
                throw new RuntimeException("AES/GCM/NoPadding algorithm Exception", e);
            }
            catch (CertificateException e) {
                throw new RuntimeException("Certificate not supported", e);
            }
            catch (InvalidKeyException e)
            {
                throw new RuntimeException("InvalidKey exception", e);
            }
            catch (InvalidAlgorithmParameterException e)
            {
                throw new RuntimeException("Invalid algorithm parameter exception", e);
            }
            catch (KeyStoreException e) {
                throw new RuntimeException("KeyStore not supported", e);
            }
            catch (IOException e){
                throw new RuntimeException("IOException", e);
            }
            catch (NoSuchProviderException e)
            {
                throw new RuntimeException("No such provider exception", e);
            } catch (Exception e) {
                // Every failure leaves encrypt as an unchecked RuntimeException with its cause
                // attached. This includes BadPaddingException or IllegalBlockSizeException from
                // prependIv and runtime errors such as a failed cast of the keystore entry. So a
                // returned value is never null.
                throw new RuntimeException("Exception while encrypting", e);
            }
            return encryptedData;

        }

        /**
         * Decrypts the given IV-prefixed bytes with the key store's soft token key.
         *
         * @param encryptedData the 12 byte IV followed by the encrypted data
         * @return the decrypted data
         */

        public static byte[] decrypt(final byte[] encryptedData) throws KeyUnusableException {
            byte[] decryptedData = null;

            try {
                // Splitting happens inside the try, so input shorter than 12 bytes comes out as
                // the generic decryption RuntimeException, not as KeyUnusableException.
                byte[][] ivs = splitIv(encryptedData);
                byte[] iv = ivs[0];
                byte[] payload = ivs[1];

                //get secret key from keychain
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null);

                KeyStore.SecretKeyEntry secretKeyEntry;
                SecretKey tempSecretKey = null;
                secretKeyEntry = (KeyStore.SecretKeyEntry)
                    keyStore.getEntry("EDC_SoftToken", null);

                if (secretKeyEntry != null) {
                    tempSecretKey = secretKeyEntry.getSecretKey();
                }

                Cipher cipher;
                cipher = Cipher.getInstance("AES/GCM/NoPadding");

                // GCM checks the tag during doFinal, so altered data or the wrong key fails there
                // rather than producing wrong plaintext.
                GCMParameterSpec parameterSpec = new GCMParameterSpec(128, iv);
                cipher.init(Cipher.DECRYPT_MODE, tempSecretKey, parameterSpec);
                decryptedData = cipher.doFinal(payload);

            } catch (NoSuchAlgorithmException e)
            {
                throw new RuntimeException("AES/GCM/NoPadding algorithm Exception", e);
            }
            catch (InvalidKeyException e)
            {
                // Both an unusable key and a failed tag check are reported as
                // KeyUnusableException, so callers cannot tell the two apart.
                throw new KeyUnusableException();
            }
            catch (InvalidAlgorithmParameterException e)
            {
                throw new RuntimeException("Invalid algorithm parameter exception", e);
            }
            catch (NoSuchPaddingException e)
            {
                throw new RuntimeException("AES/GCM/NoPadding no padding exception", e);
            }
            catch (BadPaddingException e) {
                // AEADBadTagException, thrown when the GCM tag does not verify, is a subclass of
                // BadPaddingException and is caught here.
                throw new KeyUnusableException();
            }
            catch (IllegalBlockSizeException e) {
                throw new RuntimeException(" Illegal block size exception. ", e);

            } catch (Exception e)
            {
                throw new RuntimeException(" Decryption Exception. ", e);

            }
            return decryptedData;
        }


}
