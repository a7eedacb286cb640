/*
 * Forwards dial-code details from a successful Volley response to a country-code handler. The
 * handler is kept in a field typed as the general WireRequest callback. onResponse therefore casts
 * it back before calling onDialCodesLoaded with the response's contact details list, which is
 * passed on as returned.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.obtelio.mobile.volleyws.messages.alertsnotifications.DialCodeDetails;
import com.obtelio.mobile.volleyws.messages.alertsnotifications.RBCDialCodeDetailsResponseDTO;
import com.obtelio.mobile.bud.notifications.CountryCodeResponseHandler;

import java.util.List;

public final class DialCodeResponseListener implements Response.Listener<RBCDialCodeDetailsResponseDTO> {

  public final WireRequest wireRequest;
  public final WireRequest.RequestCallback    callback;

  public DialCodeResponseListener(final WireRequest wireRequest, CountryCodeResponseHandler callback) {
    this.wireRequest = wireRequest;
    this.callback = callback;
  }

  @Override
  public void onResponse(final RBCDialCodeDetailsResponseDTO response) {

    final String tag = wireRequest.requestName;
    String.format("Received processPayeeResponseDTO: %s", response);

    final List<DialCodeDetails> dialCodeDetails = response.getContactDetailsList();
    ((CountryCodeResponseHandler) callback).onDialCodesLoaded(dialCodeDetails);
  }
}
