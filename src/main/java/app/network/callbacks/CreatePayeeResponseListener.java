/*
 * Handles a successful payee create or update. It logs the response, converts the payee it carries
 * into a BillPayee with PayeeService's static converter, and hands that payee to the callback's
 * onPayee.
 */
package app.network.callbacks;

import app.transfer.model.BillPayee;
import com.android.volley.Response;
import com.obtelio.mobile.volleyws.messages.payees.RBCProcessPayeeResponseDTO;

/**
 * When a payee update completes successfully, parses the response, returns the payee in a callback.
 */
public final class CreatePayeeResponseListener implements Response.Listener<RBCProcessPayeeResponseDTO> {

    public final PayeeService.PayeeAccountCallback callback;
    public final PayeeService service;


    public CreatePayeeResponseListener(PayeeService service, PayeeService.PayeeAccountCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onResponse(RBCProcessPayeeResponseDTO processPayeeResponseDTO) {
        service.logRequestResponse("Received processPayeeResponseDTO: %s", processPayeeResponseDTO);

        // The response is logged before it is converted, and it must not be null, since
        // getRbcPayee is called on it directly. The converter receives the service along with the
        // payee.
        BillPayee payeeAccount = PayeeService.toPayeeAccount(service, processPayeeResponseDTO.getRbcPayee());
        callback.onPayee(payeeAccount);
    }
}
