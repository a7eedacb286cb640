/*
 * Drives the app's authentication calls: each public method builds a typed request through
 * EndpointFactory (or directly, for the route flag), attaches response and error listeners, and
 * queues it on the shared VolleyManager. Some flows finish asynchronously before anything is
 * queued: sign-in waits for a root check on its own thread, and grid-card and token validation
 * wait for certificate encryption, handing the unsent request to a callback. Session data lives in
 * the SessionState singleton, which the listeners read and update. Authorize has to succeed first,
 * because its listener stores the code verifier in host, and validateSession then sends that
 * value.
 */
package app.network.callbacks;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.volleyws.messages.auth.AuthorizeRequest;
import com.obtelio.mobile.volleyws.messages.auth.AuthorizeResponse;
import com.obtelio.mobile.volleyws.messages.auth.BioIdentifiers;
import com.obtelio.mobile.volleyws.messages.auth.ForgetSurrogateRequest;
import com.obtelio.mobile.volleyws.messages.auth.RouteToAPIGatewayResponse;
import com.obtelio.mobile.volleyws.messages.auth.SignInRequest;
import com.obtelio.mobile.volleyws.messages.auth.SignInResponse;
import com.obtelio.mobile.volleyws.messages.auth.SignOutRequest;
import com.obtelio.mobile.volleyws.messages.auth.SignOutResponse;
import com.obtelio.mobile.volleyws.messages.clientchallenge.GetClientChallengeRequest;
import com.obtelio.mobile.volleyws.messages.clientchallenge.GetClientChallengeResponse;
import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;
import com.obtelio.mobile.volleyws.messages.entrust.RBCVerifySMSRequestDTO;

import app.auth.entitlement.SignInState;
import app.context.ContextHolder;
import app.endpoint.EndpointFactory;
import app.endpoint.ServerConfig;
import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.SessionState;
import app.lorveria.volley.VolleyManager;
import app.root.RootCheckThread;
import app.root.StringUtils;
import app.root.RootChecker;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Collections;
import java.util.Set;
import java.util.UUID;

public final class AuthSessionService extends BaseRequest {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Certificate encryption helper used by validateGridCard and validateToken; its callbacks
     * receive the prepared-but-unsent request and finish it.
     */
    public final CertificateService crypto;

    public interface AuthorizeListener {
        void onError(ServiceError serviceError);

        void onSuccess();
    }

    public interface CallbackListener {
        void onError(ServiceError serviceError);

        void onSuccess();
    }

    /**
     * Both RouteResponseListener and RouteErrorListener call onRoute, so this listener gets a
     * route decision on success and on any failure.
     */
    public interface RouteListener {
        void onRoute(RouteToAPIGatewayResponse routeToAPIGatewayResponse);
    }

    public interface SessionListener {
        void onError(ServiceError serviceError);

        void onSuccess(SignInState signInState);
    }

    /**
     * Receives the outcome of a sign-in step: the built session or the mapped error.
     */
    public interface SignInCallback extends SessionListener {
    }

    public interface SignOutListener {
        void onError(ServiceError serviceError);

        void onSuccess();
    }

    public AuthSessionService(Context _context) {
        super(_context);
        // ContextHolder.instance is set only by the first service built while it is null; later
        // constructions keep the existing holder and its context.
        if (ContextHolder.instance == null) {
            ContextHolder.instance = new ContextHolder(_context);
        }
        this.crypto = new CertificateService(_context);
    }

    public void signIn(String deviceID, String userName, boolean enableBio, boolean enabledStaySignedIn, String loginAlias, boolean skipPopup, String devicename, BioIdentifiers bioIdentifiers, BaseFragment.LoginCallback callback) {
        LorveriaVolleyRequest<SignInResponse> req = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.SIGNIN, SignInResponse.class);
        req.setTag(getTag());
        Context context = this.context;
        // The same editor that may receive a new salt is handed to the callback, so this write and
        // any later edits go through one editor.
        SharedPreferences prefs = context.getSharedPreferences(context.getResources().getString(R.string.sharedprefs_sessioninfo), Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        String saltedDeviceId = prefs.getString(this.context.getString(R.string.root_changed_salt), null);
        // A random UUID becomes the salt only when none is stored yet; it is put into the editor
        // but not committed here, so whether it persists rests on the callback that receives the
        // editor.
        if (saltedDeviceId == null) {
            saltedDeviceId = UUID.randomUUID().toString();
            prefsEditor.putString(this.context.getString(R.string.root_changed_salt), saltedDeviceId);
        }
        // An absent list reads as an empty set, not null, so the callback can iterate it without a
        // check.
        Set<String> rootChangedList = prefs.getStringSet(this.context.getString(R.string.root_changed_list), Collections.emptySet());
        // The root check runs on a separate thread and signIn returns at once; the request is
        // neither prepared nor queued here, as BiometricSetupCallback receives it along with every
        // sign-in argument.
        new RootCheckThread(new BiometricSetupCallback(this, prefsEditor, rootChangedList, userName, enabledStaySignedIn, devicename, deviceID, enableBio, loginAlias, skipPopup, bioIdentifiers, req, callback), deviceID, saltedDeviceId).start();
    }

    /**
     * Copies the access token and cookie into SessionState only when each is non-null and
     * non-empty, so an empty field keeps the previous value. When a user id is already stored, the
     * cookie is then replaced by response.appendCookie(userId) unless that returns null.
     */
    public static SignInState buildSession(AuthSessionService service, SignInResponse response) {
        SignInState state = new SignInState(response);
        if (!(response.getAccessToken() == null || response.getAccessToken().isEmpty())) {
            SessionState.getInstance().sessionToken = response.getAccessToken();
        }
        if (!(response.getCookie() == null || response.getCookie().isEmpty())) {
            SessionState.getInstance().cookie = response.getCookie();
        }
        if (!StringUtils.isEmpty(SessionState.getInstance().userId)) {
            String appendedCookie = response.appendCookie(SessionState.getInstance().userId);
            if (appendedCookie != null) {
                SessionState.getInstance().cookie = appendedCookie;
            }
        }
        return state;
    }

    /**
     * Sends the current SessionState.host in an AuthorizeRequest and reports a SignInState built
     * from the reply; unlike buildSession it does not copy the access token.
     */
    public void validateSession(SessionListener sessionListener) {
        LorveriaVolleyRequest<SignInResponse> req = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.AUTH_SESSION_VALIDATE, SignInResponse.class);
        req.setTag(getTag());
        req.prepareRequest(new AuthorizeRequest(SessionState.getInstance().host), this.context);
        req.successListener = new Response.Listener() {
            @Override // com.android.volley.Response.Listener
            public final void onResponse(Object obj) {
                SignInResponse response = (SignInResponse) obj;
                SignInState session = new SignInState(response);
                // The stored cookie is replaced only if the reply's cookie is non-empty and
                // contains "uscm_jwt_token", a cookie is already stored, and the stored one
                // differs, ignoring case, from the reply's cookie plus "; " plus the user id. For
                // example, with reply cookie "A" and user id "u1", a stored "a; u1" matches and is
                // kept, while a stored "B" is replaced by "A" and then by the appended form.
                if (!(response.getCookie() == null || response.getCookie().isEmpty() || !response.getCookie().contains("uscm_jwt_token") || StringUtils.isEmpty(SessionState.getInstance().cookie) || SessionState.getInstance().cookie.equalsIgnoreCase(response.getCookie().concat("; ").concat(String.valueOf(SessionState.getInstance().userId))))) {
                    SessionState.getInstance().cookie = response.getCookie();
                    if (!StringUtils.isEmpty(SessionState.getInstance().userId)) {
                        String appendedCookie = response.appendCookie(SessionState.getInstance().userId);
                        if (appendedCookie != null) {
                            SessionState.getInstance().cookie = appendedCookie;
                        }
                    }
                }
                // The listener is told of success whether or not the cookie changed.
                sessionListener.onSuccess(session);
            }
        };
        req.errorListener = new Response.ErrorListener() {
            @Override // com.android.volley.Response.ErrorListener
            public final void onErrorResponse(VolleyError error) {
                // Errors are mapped through the service's errorParser, which must be a
                // ServiceErrorMapper or the cast fails.
                ServiceError ace = ((ServiceErrorMapper) errorParser).mapVolleyError(error);
                String tag = requestName;
                String.format("Error signing in: %s", error);
                sessionListener.onError(ace);
            }
        };
        VolleyManager.getInstance(this.context).addToQueue(req);
    }

    /**
     * Joins the cells with hyphens in order, so {"12","AB","7"} becomes "12-AB-7", encrypts that
     * string with the certificate, and lets EntrustTokenCallback finish and send the request.
     * cells needs at least one element; an empty array fails at cells[0].
     */
    public void validateGridCard(String[] cells, String deviceID, boolean rememberDevice, BaseFragment.LoginCallback callback) {
        LorveriaVolleyRequest<SignInResponse> req = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.ENTRUST_GRID_CARD_VALIDATION, SignInResponse.class);
        req.setTag(getTag());
        StringBuilder sb = new StringBuilder(cells[0]);
        for (int c = 1; c < cells.length; c++) {
            sb.append('-').append(cells[c]);
        }
        this.crypto.encryptWithCertificate(sb.toString(), new EntrustTokenCallback(this, req, deviceID, rememberDevice, callback));
    }

    public void skipOtp(BaseFragment.LoginCallback callback) {
        LorveriaVolleyRequest<SignInResponse> req = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.ENTRUST_OTP_SKIP, SignInResponse.class);
        // The OTP-skip call sends an empty SMS verification DTO, carrying no code of its own.
        req.prepareRequest(new RBCVerifySMSRequestDTO(), this.context);
        req.setTag(getTag());
        req.successListener = new SignInResponseListener(this, callback);
        req.errorListener = new CreateSoftTokenErrorListener(this, callback);
        VolleyManager.getInstance(this.context).addToQueue(req);
    }

    /** First step of a password reset: asks the bank for the user's second-step challenge. */
    public void getClientChallenge(String userId, BaseFragment.LoginCallback callback) {
        LorveriaVolleyRequest<GetClientChallengeResponse> req = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.ENTRUST_CHALLENGE, GetClientChallengeResponse.class);
        req.prepareRequest(new GetClientChallengeRequest(userId, false, false), this.context);
        req.setTag(getTag());
        req.successListener = new ClientChallengeResponseListener(this, callback);
        // Failures go through SignInErrorListener, the same error path that biometric sign-in
        // uses.
        req.errorListener = new SignInErrorListener(this, callback);
        VolleyManager.getInstance(this.context).addToQueue(req);
    }

    /**
     * The raw token is encrypted first; EntrustTokenListener2 receives the encrypted value
     * together with the request and the remaining arguments, so nothing is queued until encryption
     * reports back.
     */
    public void validateToken(String token, boolean passwordReset, String userName, String serialNumber, int entrustFlag, BaseFragment.LoginCallback callback) {
        LorveriaVolleyRequest<SignInResponse> req = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.ENTRUST_TOKEN_VALIDATION, SignInResponse.class);
        req.setTag(getTag());
        this.crypto.encryptWithCertificate(token, new EntrustTokenListener2(this, req, userName, serialNumber, passwordReset, entrustFlag, callback));
    }

    public void signInWithBiometrics(String username, boolean isBioEnabled, boolean staySignedIn, boolean skipPopup, BioIdentifiers bioIdentifiers, BaseFragment.LoginCallback callback) {
        LorveriaVolleyRequest<SignInResponse> req = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.SIGNIN, SignInResponse.class);
        RootChecker rootChecker = new RootChecker(this.context);
        // Unlike signIn, the root check runs synchronously on the calling thread and its result
        // goes straight into the SignInRequest.
        req.prepareRequest(new SignInRequest(username, isBioEnabled, staySignedIn, rootChecker.isRooted(), skipPopup, bioIdentifiers), this.context);
        req.successListener = new SignInSuccessListener(this, callback);
        req.errorListener = new SignInErrorListener(this, callback);
        VolleyManager.getInstance(this.context).addToQueue(req);
    }

    public void authorize(AuthorizeListener listener) {
        String codeVerifier;
        String codeChallenge;
        try {
            // The verifier is 32 random bytes in unpadded base64url, giving 43 characters. The
            // challenge is the SHA-256 of the verifier's ASCII bytes, also 32 bytes and 43
            // characters once encoded, matching the "S256" method sent below.
            SecureRandom secureRandom = new SecureRandom();
            byte[] codeVerifierBytes = new byte[32];
            secureRandom.nextBytes(codeVerifierBytes);
            codeVerifier = Base64.getUrlEncoder().withoutPadding().encodeToString(codeVerifierBytes);
            byte[] bytesOfCodeVerifier = codeVerifier.getBytes("US-ASCII");
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(bytesOfCodeVerifier, 0, bytesOfCodeVerifier.length);
            codeChallenge = Base64.getUrlEncoder().withoutPadding().encodeToString(messageDigest.digest());
        } catch (UnsupportedEncodingException uee) {
            throw new RuntimeException(uee);
        } catch (NoSuchAlgorithmException nsae) {
            throw new RuntimeException(nsae);
        }
        LorveriaVolleyRequest<AuthorizeResponse> req = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.AUTHORIZE, AuthorizeResponse.class);
        req.setTag(getTag());
        req.prepareRequest(new AuthorizeRequest(codeChallenge, "S256"), this.context);
        // Both values go to the listener, which stores them in SessionState on success.
        req.successListener = new AuthorizeResponseListener(codeChallenge, codeVerifier, listener);
        req.errorListener = new Response.ErrorListener() {
            @Override // com.android.volley.Response.ErrorListener
            public final void onErrorResponse(VolleyError error) {
                // A failed authorize clears any token left from an earlier attempt before the
                // error is reported.
                SessionState.getInstance().token = null;
                ServiceError ace = ((ServiceErrorMapper) errorParser).mapVolleyError(error);
                String tag = requestName;
                String.format("Error signing in: %s", error);
                listener.onError(ace);
            }
        };
        VolleyManager.getInstance(this.context).addToQueue(req);
    }

    /**
     * Asks the server to forget the surrogate for loginId; the reply is parsed as a
     * SignInResponse, but SignOutResponseListener ignores its contents.
     */
    public void signOut(String loginId, SignOutListener listener) {
        LorveriaVolleyRequest<SignInResponse> req = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.FORGET_SURROGATE, SignInResponse.class);
        req.setTag(getTag());
        req.prepareRequest(new ForgetSurrogateRequest(loginId), this.context);
        req.successListener = new SignOutResponseListener(listener);
        req.errorListener = new Response.ErrorListener() {
            @Override // com.android.volley.Response.ErrorListener
            public final void onErrorResponse(VolleyError error) {
                // The stored cookie is cleared only on failure; the success path leaves
                // SessionState unchanged.
                SessionState.getInstance().cookie = null;
                ServiceError ace = ((ServiceErrorMapper) errorParser).mapVolleyError(error);
                String tag = requestName;
                String.format("Error signing out: %s", error);
                listener.onError(ace);
            }
        };
        VolleyManager.getInstance(this.context).addToQueue(req);
    }

    /**
     * Ends the signed-in session on the server. The request carries the session's cookie and
     * token as they are now, so the caller may tear the local session down right after this call;
     * the outcome is only logged.
     */
    public void signout() {
        LorveriaVolleyRequest<SignOutResponse> req = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.SIGNOUT, SignOutResponse.class);
        req.setTag(getTag());
        req.prepareRequest(new SignOutRequest(), this.context);
        req.successListener = new Response.Listener() {
            @Override // com.android.volley.Response.Listener
            public final void onResponse(Object obj) {
                print("Received %s: %s", SignOutResponse.class.getSimpleName(), obj);
            }
        };
        req.errorListener = new Response.ErrorListener() {
            @Override // com.android.volley.Response.ErrorListener
            public final void onErrorResponse(VolleyError error) {
                ServiceError ace = ((ServiceErrorMapper) errorParser).mapVolleyError(error);
                print("Error signing out: %s", ace);
            }
        };
        VolleyManager.getInstance(this.context).addToQueue(req);
    }

    public void fetchRouteFlag(RouteListener listener) {
        // Built directly rather than through EndpointFactory; method 0 is a Volley GET.
        LorveriaVolleyRequest<RouteToAPIGatewayResponse> req = new LorveriaVolleyRequest<>(0, ServerConfig.baseUrl, "/auth/feature/", "flag", RouteToAPIGatewayResponse.class);
        req.setTag(getTag());
        req.prepareRequest(new LorveriaRequest(), this.context);
        req.successListener = new RouteResponseListener(listener);
        req.errorListener = new RouteErrorListener(listener);
        VolleyManager.getInstance(this.context).addToQueue(req);
    }

    @Override // app.network.callbacks.BaseRequest
    public final String getTag() {
        return "d4";
    }
}
