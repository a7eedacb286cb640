/*
 * Encrypts short strings with the public key of a server certificate, keeping the certificate in a
 * static in-memory field and its raw text in shared preferences so later calls can skip the
 * download. encryptWithCertificate starts each request: it tries the memory copy, then the stored
 * text, then a network fetch. parseCertificate turns fetched or stored text into a certificate and
 * hands its key to PendingCertificate, which does the RSA encryption and reports to the caller's
 * EncryptionCallback. Failures run through PendingCertificate.fail, which clears both copies and
 * then either restarts the flow or reports the error, depending on fetchingCert.
 */
package app.network.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.volleyws.messages.common.LorveriaAdditionalStatus;
import com.obtelio.mobile.volleyws.messages.common.LorveriaStatus;

import account.details.Utils2;
import app.endpoint.ServerConfig;
import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;
import app.errors2.TitledServiceError;
import app.lorveria.volley.SessionState;
import app.lorveria.volley.VolleyManager;
import app.root.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.crypto.Cipher;

public final class CertificateService extends BaseRequest {
    /**
     * Static, so every instance shares it; each constructor call reassigns it to the session info
     * preferences.
     */
    public static SharedPreferences prefs;
    /**
     * Shared by all instances; null until a certificate is parsed, and reset to null by
     * clearCertificate.
     */
    public static Certificate cachedCertificate;

    /**
     * The request served by the current encryptWithCertificate call; replaced on each call.
     */
    public PendingCertificate pendingRequest;
    /**
     * True only when the current attempt began with no certificate in memory or storage; fail uses
     * it to choose between restarting the flow and reporting the error.
     */
    public boolean fetchingCert = false;

    public CertificateService(Context context) {
        super(context);
        prefs = context.getSharedPreferences(context.getString(R.string.sharedprefs_sessioninfo),
                Context.MODE_PRIVATE);
    }

    @Override
    public final String getTag() { return "b"; }

    /**
     * Remove any cached certificate from memory or storage.
     */
    public void clearCertificate() {
        // apply() updates the in-memory preferences at once, so a restart begun right after this
        // sees no stored text.
        prefs.edit().remove(context.getString(R.string.encryption_cert)).apply();
        cachedCertificate = null;
    }

    /**
     * Fetches or retrieves a cached certificate to use encrypting content.
     *
     * @param data the string to encrypt for sending to the server
     * @param callback object to handle encryption results
     */
    public void encryptWithCertificate(String data, EncryptionCallback callback) {
        // Reset this to false so in the event the request is being restarted the cert
        // fetch isn't impacted.
        fetchingCert = false;

        // Raw certificate text saved by an earlier parse; used only when no certificate is held in
        // memory.
        String savedForRestore = prefs.getString(context.getString(R.string.encryption_cert), null);
        pendingRequest = new PendingCertificate(data, callback);

        // The paths: a valid memory copy encrypts at once; an expired one is cleared and refetched
        // without a second validity check; with nothing in memory, stored text is parsed and
        // checked; with nothing at all, fetchingCert is set and the fetch is checked.
        if (cachedCertificate != null) {
            // Make sure the certificate is valid
            try {
                // Throws CertificateException on error.
                ((X509Certificate) cachedCertificate).checkValidity();

                // Certificate is still valid.
                pendingRequest.encrypt(cachedCertificate.getPublicKey());
            } catch (CertificateException e) {
                clearCertificate();
                // fetchingCert stays false here, so if this fetch fails, fail restarts the flow,
                // which then finds nothing cached and fetches again with fetchingCert set.
                fetchCertificate(pendingRequest, false);
            }
        } else if (savedForRestore != null && !savedForRestore.isEmpty()) {
            parseCertificate(savedForRestore, pendingRequest, true);
        } else {
            // Marks this as the last-resort attempt, so a failure is reported instead of retried.
            fetchingCert = true;
            fetchCertificate(pendingRequest, true);
        }
    }

    /**
     * Downloads the certificate text and passes it to parseCertificate; checkExp decides whether
     * the parsed certificate's validity dates are checked before use. The download path depends on
     * whether the session is logged in.
     */
    public void fetchCertificate(final PendingCertificate request, final boolean checkExp) {
        String certUrl;
        if (SessionState.getInstance().loggedIn) {
            certUrl = Utils2.appendAll(new StringBuilder(), ServerConfig.baseUrl,
                    "/auth/idp/v1/certs");
        } else {
            certUrl = Utils2.appendAll(new StringBuilder(), ServerConfig.baseUrl,
                    "/ip/certs/secure.example.cer");
        }

        Request<String> stringRequest = new StringRequest(certUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        String.format("Response: %s", response);
                        parseCertificate(response, request, checkExp);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ServiceError serviceError = ((ServiceErrorMapper) errorParser).mapVolleyError(error);
                        String.format("Error retrieving certificate: %s", error);

                        // An error the mapper gave a code reaches fail as a mapped ServiceError;
                        // an error with no code is replaced by a titled certificate-not-found
                        // status. Either way fail decides whether to restart.
                        if( !StringUtils.isEmpty( serviceError.getFormattedCode() ) ) {
                            if( serviceError.getFormattedCode()
                                    .contains( "ANDR [SERVER_CONNECTION]" )
                                    || serviceError.getFormattedCode().contains( "UNK [500]" )
                                    || serviceError.getFormattedCode().contains( "UNK [502]" ) ||
                                    serviceError.getFormattedCode().contains( "TIMEOUT" ) ) {
                                request.fail(((ServiceErrorMapper) errorParser).mapVolleyError(error));
                            } else {
                                request.fail(serviceError);
                            }
                        } else {
                            LorveriaStatus lorveriaStatus = new LorveriaStatus();
                            request.fail(new TitledServiceError(app.errors2.StatusMessages.message(context,
                                    lorveriaStatus, new LorveriaAdditionalStatus("ANDR",
                                            "NOT_FND_FIELD_ENCRYPT_CERT"))));
                        }
                    }
                });

        stringRequest.setTag("b");
        VolleyManager.getInstance(context).addToQueue(stringRequest);
    }

    /**
     * Builds an X.509 certificate from the UTF-8 bytes of the text and stores it in the static
     * field before any check, so the field is set even if the validity check then fails and clears
     * it.
     */
    public void parseCertificate(String response, PendingCertificate request, boolean verify) {
        InputStream inStream = null;
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            inStream = new ByteArrayInputStream(response.getBytes("UTF-8"));
            cachedCertificate = cf.generateCertificate(inStream);

            // With verify set, an expired or not-yet-valid certificate is cleared and a fresh one
            // fetched without a further check; without it, the key is used as is.
            if(verify) {
                try {
                    // Throws CertificateException on error
                    ((X509Certificate) cachedCertificate).checkValidity();

                    // Certificate is still valid.
                    request.encrypt(cachedCertificate.getPublicKey());
                } catch (CertificateException e1) {
                    clearCertificate();
                    fetchCertificate(pendingRequest, false);
                }
            } else {
                request.encrypt(cachedCertificate.getPublicKey());
            }

        } catch (CertificateException e) {
            // Text that does not parse as a certificate clears both copies and fails with an
            // invalid-certificate status; fail then restarts or reports, according to
            // fetchingCert.
            clearCertificate();

            LorveriaStatus lorveriaStatus = new LorveriaStatus();
            request.fail(new TitledServiceError(app.errors2.StatusMessages.message(context,
                    lorveriaStatus, new LorveriaAdditionalStatus("ANDR",
                            "INV_FIELD_ENCRYPT_CERT"))));

            String.format("Exception getting certificate: %s", e);
        } catch (UnsupportedEncodingException e) {
            String.format("Exception creating input stream: %s", e);
        } finally {
            try {
                if(inStream != null) {
                    inStream.close();
                }
            } catch (IOException e) {
                String.format("Exception closing input stream: %s", e);
            }

            // Saves the raw text only while a certificate is still held, so a parse failure or an
            // expired certificate, both of which clear the field, leaves nothing stored.
            if (cachedCertificate != null) {
                prefs.edit().putString(context.getString(R.string.encryption_cert), response).apply();
            }
        }
    }

    /**
     * Pairs the plaintext with the callback that receives its encryption, so the request can be
     * served, or restarted, once a key is available.
     */
    public final class PendingCertificate {
        public final String text;
        public final EncryptionCallback callback;

        public PendingCertificate(String data, EncryptionCallback callback) {
            this.text = data;
            this.callback = callback;
        }

        /**
         * Encrypts the UTF-8 bytes with RSA and PKCS#1 v1.5 padding and returns them as Base64
         * without line breaks. That padding caps the input at the key size in bytes minus 11: with
         * a 2048-bit key, 245 bytes. Longer text throws and, like any other error, goes to
         * onFailure with the exception message.
         */
        public final void encrypt(PublicKey thePublicKey) {
            String encrypted = "";
            try {
                byte[] bytes = text.getBytes("UTF-8");
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.ENCRYPT_MODE, thePublicKey);
                encrypted = Base64.encodeToString(cipher.doFinal(bytes), Base64.NO_WRAP);
                String.format("%s ==> %s", text, encrypted);
            } catch (Exception e) {
                String.format("Exception doing encryption: %s", e);
                callback.onFailure(new ServiceError(e.getMessage()));
                return;
            }
            callback.onSuccess(encrypted);
        }

        /**
         * Trace: an expired memory copy triggers a fetch with fetchingCert false; if that fetch
         * fails, this calls encryptWithCertificate, which finds memory and storage cleared, sets
         * fetchingCert and fetches again; a second failure reaches onFailure.
         */
        public final void fail(ServiceError error) {
            clearCertificate();

            String.format("Failure with certificate: %s", error);

            if (fetchingCert) {
                callback.onFailure(error);
            } else {
                encryptWithCertificate(text, callback);
            }
        }
    }

    /**
     * Receives the Base64 ciphertext from encrypt, or the error from encrypt or fail.
     */
    public interface EncryptionCallback {
        void onSuccess(String encryptedData);
        void onFailure(ServiceError error);
    }
}
