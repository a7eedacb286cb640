/*
 * Sends a JSON body through Volley and turns the server's JSON reply into either a typed response
 * or a typed error. The caller constructs the request, which reads the session headers once, then
 * calls prepareRequest and the listener setters before queueing it. Volley then calls getUrl,
 * getHeaders and getBody. Replies with a non-2xx HTTP status go through parseNetworkError. Other
 * replies go through parseNetworkResponse, where a body whose status code is not the success code
 * also becomes an error. Both paths choose the error class from the runtime type of the parsed
 * body.
 */
package app.lorveria.volley;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Header;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.obtelio.mobile.volleyws.messages.achtransfers.CreateACHTransferResponseDTO;
import com.obtelio.mobile.volleyws.messages.auth.RouteToAPIGatewayResponse;
import com.obtelio.mobile.volleyws.messages.auth.SignInResponse;
import com.obtelio.mobile.volleyws.messages.c2ctransfer.CreateC2CTransferResponseDTO;
import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;
import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;
import com.obtelio.mobile.volleyws.messages.common.LorveriaStatus;
import com.obtelio.mobile.volleyws.messages.common.LorveriaStatusCode;
import com.obtelio.mobile.volleyws.messages.movemoney.RBCPayBillsResponse;
import com.obtelio.mobile.volleyws.messages.movemoney.RBCPersonalTransferResponse;
import com.obtelio.mobile.volleyws.messages.stoppayments.StopPaymentCreateResponse;
import com.obtelio.mobile.volleyws.messages.wiretransfers.CreateWireTransferResponseDTO;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.endpoint.ServerConfig;
import app.root.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Volley request that POSTs a LorveriaRequest as JSON and parses the reply into responseClass.
 * The URL and listeners are passed to super as null, so getUrl and getErrorListener are overridden
 * and the listeners are the public fields below. responseClass must be a LorveriaResponse
 * subtype, because both parse paths cast to it.
 */
public final class LorveriaVolleyRequest<T> extends Request<T> {

	/**
	 * getHeaders hands out this map itself, not a copy. Headers that setUniqueTransferId adds
	 * after construction are therefore still sent, provided they are added before Volley reads the
	 * headers.
	 */
	public final HashMap headers;
	public final String baseUrl;
	public final String urlSuffix;
	public final Class<T> responseClass;
	/**
	 * Only the second constructor sets this. When it is non-empty, getUrl places it between
	 * baseUrl and urlSuffix.
	 */
	public String pathId;
	/**
	 * Set by prepareRequest. getBody serializes it with toString, so it must be set before the
	 * request is queued.
	 */
	public LorveriaRequest request;
	/**
	 * Read by deliverResponse and deliverError. The superclass was given a null error listener, so
	 * these fields are the only listeners that get called.
	 */
	public Response.Listener<T> successListener;
	public Response.ErrorListener errorListener;


	/**
	 * Always a POST, and only the session cookie is attached. The cookie is read once here, so a
	 * cookie that changes after construction is not picked up.
	 */
	public LorveriaVolleyRequest(String baseUrl, String urlSuffix, Class<T> responseClass) {
		super(Method.POST, null, null);

		this.urlSuffix = urlSuffix;
		this.baseUrl = baseUrl;
		this.responseClass = responseClass;

		// Every header goes in from the constructors or setUniqueTransferId. Each value is a
		// String, which the unchecked return in getHeaders relies on.
		this.headers = new HashMap();

		// And now the session token...
		String sessionCookie = SessionState.getInstance().cookie;
		String.format("Setting session token: %s", sessionCookie);

		if (!(sessionCookie == null || sessionCookie.isEmpty())) {
			headers.put("Cookie", sessionCookie);
		}

		// The policy is a 6000000 ms timeout, one retry and a backoff multiplier of 1.0. Before
		// the retry, Volley adds timeout times multiplier to the timeout, so the retry waits up to
		// 12000000 ms.
		setRetryPolicy(new DefaultRetryPolicy(6000000, 1, 1.0F));
	}

	/**
	 * Lets the caller pick the HTTP method and a pathId. Besides the cookie, it sends the session
	 * token as an Authorization header. Both values come from SessionState and are read only at
	 * construction.
	 */
	public LorveriaVolleyRequest(int method, String baseUrl, String pathId, String urlSuffix, Class<T> responseClass) {
		super(method, null, null);

		this.pathId = pathId;
		this.urlSuffix = urlSuffix;
		this.baseUrl = baseUrl;
		this.responseClass = responseClass;

		this.headers = new HashMap();

		// And now the session token...
		String sessionToken = SessionState.getInstance().sessionToken;

		// The value is "Bearer " followed by the raw token. The header is left out when the token
		// is null or empty.
		if (!(sessionToken == null || sessionToken.isEmpty())) {
			headers.put("Authorization", "Bearer " + sessionToken);
		}

		//Set cookie
		String sessionCookie = SessionState.getInstance().cookie;
		String.format("Setting Cookie: %s", sessionCookie);

		if (!(sessionCookie == null || sessionCookie.isEmpty())) {
			headers.put("Cookie", sessionCookie);
			// Origin and Referer are built from ServerConfig.baseUrl, not from the baseUrl
			// argument. They are added only when a cookie is present.
			headers.put("Origin", ServerConfig.baseUrl);
			headers.put("Referer", ServerConfig.baseUrl + "/caribbean/");
		}

		setRetryPolicy(new DefaultRetryPolicy(6000000, 1, 1.0F));
	}

	/**
	 * Sets a fixed version value and the device identifiers taken from context, then keeps the
	 * request for getBody. Call it before the request is queued.
	 */
	public final void prepareRequest(LorveriaRequest request, Context context) {
		request.setVersion("3.28");
		request.createMobileDeviceIdentifiers(context);
		this.request = request;
	}

	public final void setSuccessListener(Response.Listener<T> successListener) {
		this.successListener = successListener;
	}

	public final void setErrorListener(Response.ErrorListener errorListener) {
		this.errorListener = errorListener;
	}

	/**
	 * A null id is ignored. A second call replaces the earlier value, because the map holds one
	 * value per header name.
	 */
	public final void setUniqueTransferId(String uniqueTransferId) {

		if (uniqueTransferId != null)
			headers.put("Unique-Transfer-ID", uniqueTransferId);
	}

	@Override
	public final void deliverError(VolleyError volleyError) {

		// When no listener has been set, the error is dropped without notice.
		if (this.errorListener != null) {
			this.errorListener.onErrorResponse(volleyError);
		}
	}

	//Simple callback call method...
	@Override
	public final void deliverResponse(T response) {

		// When no listener has been set, the parsed response is dropped.
		if (this.successListener != null) {
			this.successListener.onResponse(response);
		}
	}

	@Override
	public final byte[] getBody() {
		String jsonRequestBody = request.toString();
		String.format("JSON request Body: %s", jsonRequestBody);
		// getBytes without a charset argument encodes with the platform default charset.
		return jsonRequestBody.getBytes();
	}

	@Override
	public final String getBodyContentType() {
		return "application/json";
	}

	@Override
	public final Response.ErrorListener getErrorListener() {

		return this.errorListener;
	}

	@Override
	public final Map<String, String> getHeaders() {

		// Unchecked: the raw map is returned as Map<String, String>.
		return this.headers;
	}

	@Override
	public final String getUrl() {

		String urlEndpoint;

		// Example: baseUrl "base/", pathId "42/" and urlSuffix "cancel" give "base/42/cancel".
		// With an empty pathId the same values give "base/cancel".
		if (!StringUtils.isEmpty(pathId)) {
			urlEndpoint = baseUrl + pathId + this.urlSuffix;
		} else {
			urlEndpoint = baseUrl + this.urlSuffix;
		}

		String.format("Request Url: %s", urlEndpoint);

		return urlEndpoint;
	}

	// Override the method of how to parse an error
	@Override
	public final VolleyError parseNetworkError(VolleyError volleyError) {

		// Failures with no response, such as timeouts or lost connections, are returned unchanged.
		if (volleyError.networkResponse != null) {
			Map<String, String> headers = volleyError.networkResponse.headers;
			String.format("Network Error Headers: %s", headers);

			// A source header equal to NETWORK 404, in any case, becomes a plain VolleyError with
			// that message, and the body is not parsed.
			String source = headers.get("X-Android-Response-Source");

			if ("NETWORK 404".equalsIgnoreCase(source)) {
				return new VolleyError("NETWORK 404");
			}
			try {
				String stringResp = new String(volleyError.networkResponse.data, HttpHeaderParser.parseCharset(headers));
				String.format("Network Error Message: %s", stringResp);
				// The body is decoded again with the platform default charset, parsed into
				// responseClass and cast to LorveriaResponse. An empty body makes Gson return
				// null, so the first getter throws NullPointerException and the catch below turns
				// it into a ParseError.
				Object response = (new Gson()).fromJson(new String(volleyError.networkResponse.data), responseClass);

				@SuppressWarnings("rawtypes")
				List fieldErrors;

				// When the reply has no field-error wrapper, fieldErrors stays null instead of
				// becoming an empty list.
				if (((LorveriaResponse) response).getFieldErrors() == null)
					fieldErrors = null;
				else
					fieldErrors = ((LorveriaResponse) response).getFieldErrors().getFieldError();

				// getStatus must be non-null here. A body without a status throws
				// NullPointerException and ends up as a ParseError rather than one of the typed
				// errors below.
				String.format("Mobilizer Error: %s", ((LorveriaResponse) response).getStatus().getCode());

				// Transfer-style responses become LorveriaResponseError carrying id, status,
				// approve and release. Sign-in failures become SignInError. Any other response
				// type falls back to LorveriaError.
				if (response instanceof SignInResponse) {
					volleyError = new SignInError(((LorveriaResponse) response).getStatus(), ((LorveriaResponse) response).getLorveriaAdditionalStatus(), ((LorveriaResponse) response).getStepUpAuthRequired(), fieldErrors, (SignInResponse) response);
				} else if (response instanceof CreateC2CTransferResponseDTO) {
					volleyError = new LorveriaResponseError(((LorveriaResponse) response).getStatus(), ((LorveriaResponse) response).getLorveriaAdditionalStatus(), ((LorveriaResponse) response).getStepUpAuthRequired(), fieldErrors, ((CreateC2CTransferResponseDTO) response).getTransferId(), ((CreateC2CTransferResponseDTO) response).getTransferStatus(), ((CreateC2CTransferResponseDTO) response).getApprove(), ((CreateC2CTransferResponseDTO) response).getRelease());
				} else if (response instanceof CreateWireTransferResponseDTO) {
					volleyError = new LorveriaResponseError(((LorveriaResponse) response).getStatus(),((LorveriaResponse) response).getLorveriaAdditionalStatus(),((LorveriaResponse) response).getStepUpAuthRequired(), fieldErrors, ((CreateWireTransferResponseDTO) response).getTransferId(),((CreateWireTransferResponseDTO) response).getTransferStatus(), ((CreateWireTransferResponseDTO) response).getApprove(),((CreateWireTransferResponseDTO) response).getRelease());
				} else if (response instanceof CreateACHTransferResponseDTO) {
					volleyError = new LorveriaResponseError(((LorveriaResponse) response).getStatus(),((LorveriaResponse) response).getLorveriaAdditionalStatus(),((LorveriaResponse) response).getStepUpAuthRequired(), fieldErrors, ((CreateACHTransferResponseDTO) response).getTransferId(), ((CreateACHTransferResponseDTO) response).getTransferStatus(), ((CreateACHTransferResponseDTO) response).getApprove(),((CreateACHTransferResponseDTO) response).getRelease());
				} else if (response instanceof RBCPayBillsResponse) {
					// These two types expose the transfer id, approve and release as public
					// fields. For the transfer status they pass their status object's toString.
					volleyError = new LorveriaResponseError(((LorveriaResponse) response).getStatus(),((LorveriaResponse) response).getLorveriaAdditionalStatus(),((LorveriaResponse) response).getStepUpAuthRequired(), fieldErrors, ((RBCPayBillsResponse) response).transferId,((RBCPayBillsResponse) response).getStatus().toString(), ((RBCPayBillsResponse) response).approve, ((RBCPayBillsResponse) response).release);
				} else if (response instanceof RBCPersonalTransferResponse) {
					volleyError = new LorveriaResponseError(((LorveriaResponse) response).getStatus(),((LorveriaResponse) response).getLorveriaAdditionalStatus(),((LorveriaResponse) response).getStepUpAuthRequired(), fieldErrors, ((RBCPersonalTransferResponse) response).transferId,((RBCPersonalTransferResponse) response).getStatus().toString(), ((RBCPersonalTransferResponse) response).approve, ((RBCPersonalTransferResponse) response).release);
				} else if (response instanceof StopPaymentCreateResponse) {
					// Stop payments fill the same error shape, putting the stop-payment id and
					// stop-payment status in the transfer id and status slots.
					volleyError = new LorveriaResponseError(((LorveriaResponse) response).getStatus(),((LorveriaResponse) response).getLorveriaAdditionalStatus(),((LorveriaResponse) response).getStepUpAuthRequired(), fieldErrors, ((StopPaymentCreateResponse) response).stopPaymentId,((StopPaymentCreateResponse) response).stopPaymentStatus, ((StopPaymentCreateResponse) response).approve, ((StopPaymentCreateResponse) response).release);
				} else {
					volleyError = new LorveriaError(((LorveriaResponse) response).getStatus(),((LorveriaResponse) response).getLorveriaAdditionalStatus(),((LorveriaResponse) response).getStepUpAuthRequired(), fieldErrors);
				}
			} catch (UnsupportedEncodingException | JsonSyntaxException er) {
				String.format("Network Error Message UnsupportedEncodingException,JsonSyntaxException: %s", new String(volleyError.networkResponse.data));
				// Malformed JSON or an unknown charset name becomes a ParseError that keeps the
				// cause.
				volleyError = new ParseError(er);
			} catch (NullPointerException e) {

				String.format("NullPointerException: %s", new String(volleyError.networkResponse.data));
				volleyError = new ParseError(e);
			}
		}
		// Volley hands this value to deliverError. It is either the original error when there was
		// no response, or the error built above.
		return volleyError;
	}

	/**
	 * Runs for replies that passed at the HTTP level. Success is decided by the status code inside
	 * the body, so a 2xx reply can still end in deliverError.
	 */
	@Override
	public final Response<T> parseNetworkResponse(NetworkResponse response) {

		Response<T> parsed;
		List<Header> headerList;
		Object object;

		try {
			String.format("Headers: %s", response.headers);
			// Unlike parseNetworkError, this decodes the body with the charset from the response
			// headers before Gson reads it.
			String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
			String.format("%s Response String: %s", responseClass.getSimpleName(), jsonString);

			//turn json object into java object
			object = (new Gson()).fromJson(jsonString, this.responseClass);
			String.format("%s Serialized Response: %s", responseClass.getSimpleName(), object);

			@SuppressWarnings("rawtypes")
			List fieldErrors;

			if (((LorveriaResponse) object).getFieldErrors() == null)
				fieldErrors = null;
			else
				fieldErrors = ((LorveriaResponse) object).getFieldErrors().getFieldError();

			// Validates the object
			if ((object instanceof RouteToAPIGatewayResponse) || ((LorveriaResponse) object).getStatus() != null) {
				// A RouteToAPIGatewayResponse always counts as a success, even with no status. Any
				// other type succeeds only when its status code equals the string form of SUCCESS.
				if ((object instanceof RouteToAPIGatewayResponse) || (LorveriaStatusCode.SUCCESS.toString().equals(((LorveriaResponse) object).getStatus().getCode()) && !LorveriaStatusCode.UNKNOWN.toString().equals(((LorveriaResponse) object).getStatus().getCode()))) {
					// allHeaders is used because Volley's headers map keeps one value per name,
					// which would lose repeated Set-Cookie headers.
					headerList = response.allHeaders;

					if (headerList != null) {

						for (int i = 0; i < headerList.size(); i++) {

							// setCookie is called once for each Set-Cookie header, in list order.
							if (headerList.get(i).getName().equalsIgnoreCase("Set-Cookie")) {
								((LorveriaResponse) object).setCookie(headerList.get(i).getValue());
							}
							// A Set-Cookie whose value contains the marker tested here is also
							// stored through setRBCSessionId.
							if (headerList.get(i).getName().equalsIgnoreCase("Set-Cookie") && headerList.get(i).getValue().contains("RBCC_SESSION_ID")) {
								((LorveriaResponse) object).setRBCSessionId(headerList.get(i).getValue());
							}
							// Header names are compared ignoring case, so these match in any
							// capitalization.
							if (headerList.get(i).getName().equalsIgnoreCase("Csrf-Token")) {
								((LorveriaResponse) object).setCSRFToken(headerList.get(i).getValue());
							}
							if (headerList.get(i).getName().equalsIgnoreCase("access_token")) {
								((LorveriaResponse) object).setAccessToken(headerList.get(i).getValue());
							}
						}
					}
					// This calls the delivery method deliverResponse
					parsed = Response.success((T) object, HttpHeaderParser.parseCacheHeaders(response));
				} else {
					// Set the lorveria error
					LorveriaError volleyError = new LorveriaError(((LorveriaResponse) object).getStatus(), ((LorveriaResponse) object).getLorveriaAdditionalStatus(), ((LorveriaResponse) object).getStepUpAuthRequired(), fieldErrors);
					// Uses the same type dispatch as parseNetworkError. The error is wrapped in
					// Response.error, which Volley passes straight to deliverError without calling
					// parseNetworkError.
					String.format("Mobilizer Error: %s", ((LorveriaResponse) object).getStatus().getCode());

					if (object instanceof SignInResponse) {
						parsed = Response.error(new SignInError(((LorveriaResponse) object).getStatus(), ((LorveriaResponse) object).getLorveriaAdditionalStatus(), ((LorveriaResponse) object).getStepUpAuthRequired(), fieldErrors, (SignInResponse) object));
					} else if (object instanceof CreateC2CTransferResponseDTO) {
						parsed = Response.error(new LorveriaResponseError(((LorveriaResponse) object).getStatus(), ((LorveriaResponse) object).getLorveriaAdditionalStatus(), ((LorveriaResponse) object).getStepUpAuthRequired(), fieldErrors, ((CreateC2CTransferResponseDTO) object).getTransferId(), ((CreateC2CTransferResponseDTO) object).getTransferStatus(), ((CreateC2CTransferResponseDTO) object).getApprove(), ((CreateC2CTransferResponseDTO) object).getRelease()));
					} else if (object instanceof CreateWireTransferResponseDTO) {

						parsed = Response.error(new LorveriaResponseError(((LorveriaResponse) object).getStatus(), ((LorveriaResponse) object).getLorveriaAdditionalStatus(), ((LorveriaResponse) object).getStepUpAuthRequired(), fieldErrors, ((CreateWireTransferResponseDTO) object).getTransferId(), ((CreateWireTransferResponseDTO) object).getTransferStatus(), ((CreateWireTransferResponseDTO) object).getApprove(), ((CreateWireTransferResponseDTO) object).getRelease()));
					} else if (object instanceof CreateACHTransferResponseDTO) {
						parsed = Response.error(new LorveriaResponseError(((LorveriaResponse) object).getStatus(), ((LorveriaResponse) object).getLorveriaAdditionalStatus(), ((LorveriaResponse) object).getStepUpAuthRequired(), fieldErrors, ((CreateACHTransferResponseDTO) object).getTransferId(), ((CreateACHTransferResponseDTO) object).getTransferStatus(), ((CreateACHTransferResponseDTO) object).getApprove(), ((CreateACHTransferResponseDTO) object).getRelease()));
					} else if (object instanceof RBCPayBillsResponse) {
						parsed = Response.error(new LorveriaResponseError(((LorveriaResponse) object).getStatus(), ((LorveriaResponse) object).getLorveriaAdditionalStatus(), ((LorveriaResponse) object).getStepUpAuthRequired(), fieldErrors, ((RBCPayBillsResponse) object).transferId, ((RBCPayBillsResponse) object).getStatus().toString(), ((RBCPayBillsResponse) object).approve, ((RBCPayBillsResponse) object).release));
					} else if (object instanceof RBCPersonalTransferResponse) {
						parsed = Response.error(new LorveriaResponseError(((LorveriaResponse) object).getStatus(), ((LorveriaResponse) object).getLorveriaAdditionalStatus(), ((LorveriaResponse) object).getStepUpAuthRequired(), fieldErrors, ((RBCPersonalTransferResponse) object).transferId, ((RBCPersonalTransferResponse) object).getStatus().toString(), ((RBCPersonalTransferResponse) object).approve, ((RBCPersonalTransferResponse) object).release));
					} else if (object instanceof StopPaymentCreateResponse) {
						parsed = Response.error(new LorveriaResponseError(((LorveriaResponse) object).getStatus(), ((LorveriaResponse) object).getLorveriaAdditionalStatus(), ((LorveriaResponse) object).getStepUpAuthRequired(), fieldErrors, ((StopPaymentCreateResponse) object).stopPaymentId, ((StopPaymentCreateResponse) object).stopPaymentStatus, ((StopPaymentCreateResponse) object).approve, ((StopPaymentCreateResponse) object).release));
					} else {
						// Response types with no branch of their own get the plain LorveriaError
						// built above.
						parsed = Response.error(volleyError);
					}
				}
			} else {
				// A response with no status gets code "9999", so callers still receive a
				// LorveriaError with a code and description.
				LorveriaStatus status = new LorveriaStatus();
				// Only reachable for types other than RouteToAPIGatewayResponse, because that type
				// skips the status check.
				status.setCode("9999");
				status.setDescription("The response came back from Mobilizer with no Status object.");

				LorveriaError volleyError = new LorveriaError(status, ((LorveriaResponse) object).getLorveriaAdditionalStatus(), ((LorveriaResponse) object).getStepUpAuthRequired(), fieldErrors);
				parsed = Response.error(volleyError);
			}

			return parsed;

		} catch (UnsupportedEncodingException exx) {
			String.format("UnsupportedEncodingException: %s", exx);
			return Response.error(new ParseError(exx));

		} catch (Exception exx) {
			String.format("Exception: %s", exx);
			// Any other failure becomes a ParseError too, so listeners never receive a raw
			// exception. Examples are a null parse result from an empty body, or a
			// ClassCastException when responseClass is not a LorveriaResponse.
			return Response.error(new ParseError(exx));
		}
	}
}
