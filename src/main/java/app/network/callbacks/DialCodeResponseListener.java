package app.network.callbacks;

import com.android.volley.Response;
import com.obtelio.mobile.volleyws.messages.alertsnotifications.DialCodeDetails;
import com.obtelio.mobile.volleyws.messages.alertsnotifications.RBCDialCodeDetailsResponseDTO;
import com.obtelio.mobile.bud.notifications.CountryCodeResponseHandler;

import java.util.List;

/**
 * Hands the dial code contact details to the callback. The cast to CountryCodeResponseHandler
 * holds because the constructor only accepts that type.
 */
public final class DialCodeResponseListener implements Response.Listener<RBCDialCodeDetailsResponseDTO> {

  public final WireRequest payeeService;
  public final WireRequest.RequestCallback    callback;

  public DialCodeResponseListener(final WireRequest payeeService, CountryCodeResponseHandler callback) {
    this.payeeService = payeeService;
    this.callback = callback;
  }

  @Override
  public void onResponse(final RBCDialCodeDetailsResponseDTO processPayeeResponseDTO) {

    final String tag = payeeService.requestName;
    String.format("Received processPayeeResponseDTO: %s", processPayeeResponseDTO);

    final List<DialCodeDetails> dialCodeDetails = processPayeeResponseDTO.getContactDetailsList();
    ((CountryCodeResponseHandler) callback).onDialCodesLoaded(dialCodeDetails);
  }
}
