/*
 * Builds and queues payee requests. getPayeeList fetches the list and turns each account into a
 * BillPayee through toPayeeAccount, which copies fields and reads the biller's account-number
 * rules. deletePayee sends a process-payee request with the "Delete" action. Both tag their
 * requests with this service's tag and map failures through the inherited errorParser. The results
 * reach the nested callbacks; PayeeLookupListener builds a single-payee lookup on top of the list
 * callback.
 */
package app.network.callbacks;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.volleyws.messages.billers.BillerRules;
import com.obtelio.mobile.volleyws.messages.payees.PayeeDTO;
import com.obtelio.mobile.volleyws.messages.payees.RBCGetPayeeListRequestDTO;
import com.obtelio.mobile.volleyws.messages.payees.RBCGetPayeeListResponseDTO;
import com.obtelio.mobile.volleyws.messages.payees.RBCPayeeAccountDTO;
import com.obtelio.mobile.volleyws.messages.payees.RBCProcessPayeeRequestDTO;
import com.obtelio.mobile.volleyws.messages.payees.RBCProcessPayeeResponseDTO;
import app.endpoint.EndpointFactory;
import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;
import app.transfer.model.BillPayee;

import java.util.ArrayList;

public final class PayeeService extends BaseRequest {
    private static final String TAG = "e3";

    public PayeeService(Context context) {
        super(context);
    }

    /**
     * Static mapper that takes the service as its first argument. A null DTO yields an empty
     * BillPayee rather than null, so list entries are never null.
     */
    public static BillPayee toPayeeAccount(PayeeService service, RBCPayeeAccountDTO payeeAccountDTO) {
        // Throws NullPointerException if service is null, even when the DTO is null.
        service.getClass();

        BillPayee billPayee = new BillPayee();

        if (payeeAccountDTO != null) {
            billPayee.accountHolderName = payeeAccountDTO.getAccountHolderName();
            billPayee.billerId = payeeAccountDTO.getBillerId();
            // The biller name fills both billerName and payeeName; this DTO supplies no separate
            // payee name.
            billPayee.billerName = billPayee.payeeName = payeeAccountDTO.getBillerName();
            billPayee.payeeId = payeeAccountDTO.getPayeeId();
            billPayee.accountNumber = payeeAccountDTO.getAccountNumber();
            billPayee.currency = payeeAccountDTO.getCurrencyCode();

            payeeAccountDTO.getHouseHoldId();

            // Rules are applied in list order, so a rule name that appears twice keeps its last
            // value. Unknown rule names fall through the switch, and a null rule name throws
            // NullPointerException in the string switch.
            if (payeeAccountDTO.getBillerRules() != null) {
                for (BillerRules billerRules : payeeAccountDTO
                        .getBillerRules()) {
                    switch (billerRules.getRule()) {
                        case "allowedCharacters":
                            String allowedCharacters = billerRules.getValue();
                            break;
                        case "formatter":
                            billPayee.formatter = billerRules.getValue();
                            break;
                        // Length limits are stored as the raw strings from the rule and are not
                        // parsed into numbers.
                        case "minLength":
                            billPayee.accountNumberMinLength = billerRules.getValue();
                            break;
                        case "maxLength":
                            billPayee.accountNumberMaxLength = billerRules.getValue();
                            break;
                        case "nonNumericCharacters":
                            String nonNumericCharacters = billerRules.getValue();
                            break;
                        case "instructions":
                            billPayee.instructions = billerRules.getValue();
                            break;
                        case "formatError":
                            billPayee.formatError = billerRules.getValue();
                            break;
                        case "format":
                            billPayee.accountNumberPattern = billerRules.getValue();
                            break;
                    }
                }
            }
        }

        return billPayee;
    }

    @Override
    public final String getTag() {
        return TAG;
    }

    /**
     * Deletes one payee by id. Only success or failure is reported; the reply body is not passed
     * on.
     */
    public void deletePayee(String payeeId, final PayeeDeleteCallback callback) {
        PayeeDTO payeeDTO = new PayeeDTO(payeeId);
        // "Delete" selects the action on the process-payee operation, and the payee to delete goes
        // in setDeletePayee.
        RBCProcessPayeeRequestDTO payeeRequestDTO = new RBCProcessPayeeRequestDTO("Delete");

        payeeRequestDTO.setDeletePayee(payeeDTO);

        LorveriaVolleyRequest<RBCProcessPayeeResponseDTO> request =
                EndpointFactory.createRequest(
                        EndpointFactory.ServiceOperation.PROCESS_PAYEE,
                        RBCProcessPayeeResponseDTO.class);

        request.setTag(TAG);

        request.prepareRequest(payeeRequestDTO, context);
        request.successListener = new Response.Listener<RBCProcessPayeeResponseDTO>() {

            @Override
            public void onResponse(RBCProcessPayeeResponseDTO processPayeeResponseDTO) {

                String.format("Received processPayeeResponseDTO: %s", processPayeeResponseDTO);

                callback.onSuccess();
            }
        };

        request.errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ServiceError serviceError = ((ServiceErrorMapper) errorParser).mapVolleyError(error);

                String.format("Error delete Payee: %s", error);

                callback.onError(serviceError);
            }
        };

        VolleyManager.getInstance(context).addToQueue(request);
    }

    /**
     * payeeListParam goes straight into the request DTO; on success the callback always gets a
     * list, never null.
     */
    public void getPayeeList(final String payeeListParam, final PayeeListCallback callback) {
        RBCGetPayeeListRequestDTO dto = new RBCGetPayeeListRequestDTO(payeeListParam);
        LorveriaVolleyRequest<RBCGetPayeeListResponseDTO> volleyRequest = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.PAYEE_LIST, RBCGetPayeeListResponseDTO.class);
        volleyRequest.prepareRequest(dto, context);
        volleyRequest.setTag(TAG);
        volleyRequest.successListener = new Response.Listener<RBCGetPayeeListResponseDTO>() {
            @Override
            public void onResponse(RBCGetPayeeListResponseDTO response) {
                String.format("Received processPayeeResponseDTO: %s", response);

                // Raw list of BillPayee. A null response or a null payee list both give an empty
                // list. For example, a reply with three accounts gives three BillPayee objects in
                // the same order.
                ArrayList payeeList = new ArrayList();

                if (response != null) {
                    if (response.getPayeeList() != null) {
                        for (RBCPayeeAccountDTO payeeAccountDTO : response.getPayeeList()) {
                            payeeList.add(PayeeService.toPayeeAccount(PayeeService.this, payeeAccountDTO));
                        }
                    }
                }

                callback.onPayeeList(payeeList);
            }
        };
        volleyRequest.errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ServiceError serviceError = ((ServiceErrorMapper) errorParser).mapVolleyError(volleyError);

                String.format("Error get Payee: %s", volleyError);

                callback.onError(serviceError);
            }
        };

        VolleyManager.getInstance(context).addToQueue(volleyRequest);
    }

    /**
     * Reports a single payee or an error; PayeeLookupCallback has the same shape.
     */
    public interface PayeeAccountCallback {
        void onError(ServiceError serviceError);

        void onPayee(BillPayee billPayee);
    }

    public interface PayeeDeleteCallback {
        void onSuccess();
        void onError(ServiceError serviceError);
    }

    /**
     * The list passed to onPayeeList holds BillPayee objects made by toPayeeAccount.
     */
    public interface PayeeListCallback {
        void onPayeeList(ArrayList payeeList);
        void onError(ServiceError serviceError);
    }

    public interface PayeeLookupCallback {
        void onPayee(BillPayee billPayee);

        void onError(ServiceError serviceError);
    }
}
