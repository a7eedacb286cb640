/*
 * Completes a token sign-in once a value has been encrypted. On encryption success it sends the
 * token, the remember flag and the encrypted value on a request supplied by the caller. Either an
 * encryption failure or a network failure reaches the login callback as a ServiceError. The
 * AuthSessionService owner supplies the context, error mapping and logging, and turns the sign-in
 * reply into a session.
 */
package app.network.callbacks;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.volleyws.messages.auth.SignInResponse;
import com.obtelio.mobile.volleyws.messages.auth.SubmitEntrustGridRequest;
import app.errors2.ServiceError;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;

public final class EntrustTokenCallback implements CertificateService.EncryptionCallback {
	
	private final AuthSessionService owner;
	private final LorveriaVolleyRequest request;
	private final String token;
	private final boolean remember;
	private final BaseFragment.LoginCallback callback;
	
	public EntrustTokenCallback(final AuthSessionService owner, final LorveriaVolleyRequest request, final String token, final boolean remember, final BaseFragment.LoginCallback callback) {
		this.owner = owner;
		this.request = request;
		this.token = token;
		this.remember = remember;
		this.callback = callback;
	}
	
	@Override
	public void onSuccess(String encrypted) {
		SubmitEntrustGridRequest dto = new SubmitEntrustGridRequest(token, remember, encrypted);
		
		Context ctx = owner.context;
		// The body is set on the request only here, after encryption; both listeners are attached
		// before addToQueue so they are in place when a reply comes back.
		request.prepareRequest(dto, ctx);
		
		request.successListener = new Response.Listener() {
			@Override
			public void onResponse(Object response) {
				SignInResponse res = (SignInResponse) response;
				callback.onSuccess(AuthSessionService.buildSession(owner, res));
			}
		};
		
		request.errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				ServiceError mapped = owner.errorParser.mapVolleyError(error);
				owner.print("Error submitting token: %s", error);
				callback.onError(mapped);
			}
		};
		
		VolleyManager.getInstance(ctx).addToQueue(request);
	}
	
	@Override
	public void onFailure(ServiceError error) {
		owner.print("Error doing encryption: %s", error);
		callback.onError(error);
	}
}
