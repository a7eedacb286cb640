package app.network.callbacks;

import app.transfer.model.BillPayee;
import com.android.volley.Response;
import com.obtelio.mobile.volleyws.messages.payees.RBCProcessPayeeResponseDTO;

/**
 * When a payee is processed, this listener converts return response to the bill payee object and makes the callback.
 */
public final class PayeeProcessListener implements Response.Listener<RBCProcessPayeeResponseDTO> {

    public final PayeeService.PayeeAccountCallback callback;
    public final PayeeService service;

    public PayeeProcessListener(PayeeService service, PayeeService.PayeeAccountCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onResponse(RBCProcessPayeeResponseDTO processPayeeResponseDTO) {
        service.logRequestResponse("Received processPayeeResponseDTO: %s", processPayeeResponseDTO);
        // The response is logged first, so it is recorded even if the conversion throws. The payee
        // goes through PayeeService.toPayeeAccount and straight to onPayee.
        BillPayee payeeAccount = PayeeService.toPayeeAccount(service, processPayeeResponseDTO.getRbcPayee());
        callback.onPayee(payeeAccount);

    }

}
