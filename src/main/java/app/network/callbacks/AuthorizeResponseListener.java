/*
 * Handles a successful authorize reply by copying its cookie and session id into SessionState when
 * present and storing the PKCE pair that was sent, then telling the listener.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.obtelio.mobile.volleyws.messages.auth.AuthorizeResponse;
import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

import app.lorveria.volley.SessionState;

public final class AuthorizeResponseListener implements Response.Listener {
    public final String codeChallenge;
    public final String codeVerifier;
    public final AuthSessionService.AuthorizeListener listener;

    public AuthorizeResponseListener(String codeChallenge, String codeVerifier, AuthSessionService.AuthorizeListener authorizeListener) {
        this.codeChallenge = codeChallenge;
        this.codeVerifier = codeVerifier;
        listener = authorizeListener;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object obj) {
        LorveriaResponse response = (AuthorizeResponse) obj;
        // Cookie and session id are copied only when non-empty, so a reply without them keeps the
        // earlier values.
        if (response.getCookie() != null && !response.getCookie().isEmpty()) {
            SessionState.getInstance().cookie = response.getCookie();
        }
        if (response.getRbcSessionId() != null && !response.getRbcSessionId().isEmpty()) {
            SessionState.getInstance().userId = response.getRbcSessionId();
        }
        if (response.getCsrfToken() != null && !response.getCsrfToken().isEmpty()) {
            // The CSRF token is read but not kept in the session.
            response.getCsrfToken();
        }
        // The token and host fields hold the challenge and the verifier; validateSession later
        // sends host back to the server.
        SessionState.getInstance().token = codeChallenge;
        SessionState.getInstance().host = codeVerifier;
        listener.onSuccess();
    }
}
