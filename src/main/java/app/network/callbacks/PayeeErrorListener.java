/*
 * Turns a Volley failure into a ServiceError using the owning WireRequest's error mapper and hands
 * it to the country-code handler's onServiceFailure. The handler is stored as a general request
 * callback and cast back when the failure is reported.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;
import com.obtelio.mobile.bud.notifications.CountryCodeResponseHandler;

public final class PayeeErrorListener implements Response.ErrorListener {

  public final WireRequest wireRequest;
  public final WireRequest.RequestCallback callback;

  public PayeeErrorListener( final WireRequest wireRequest,
                                      final CountryCodeResponseHandler callback ) {

    this.wireRequest = wireRequest;
    this.callback = callback;
  }

  @Override
  public void onErrorResponse(final VolleyError volleyError) {
    // The request's errorParser must be a ServiceErrorMapper, or this cast throws.
    final ServiceError error = ((ServiceErrorMapper) wireRequest.errorParser).mapVolleyError(volleyError);

    final String tag = wireRequest.requestName;

    String.format("Error get Payee: %s", volleyError);
    ((CountryCodeResponseHandler) callback).onServiceFailure(error);

    error.toString();
  }


}
