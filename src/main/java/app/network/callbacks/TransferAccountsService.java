/*
 * Fetches the accounts that can be used for a transfer of a given type, optionally tied to a
 * payee, and converts wire accounts into model accounts. fetchTransferAccounts builds, tags and
 * queues the request, and the separate TransferAccountsListener and TransferAccountsErrorListener
 * classes handle the outcome. mapAccounts is a static conversion that takes the service as an
 * argument. The four nested sub-callbacks all inherit onError and differ only in their success
 * method.
 */
package app.network.callbacks;

import android.content.Context;

import app.endpoint.EndpointFactory;
import app.errors2.ServiceError;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;
import app.session.SignInEventHandler;
import app.transfer.model.TransferType;
import com.obtelio.mobile.bud.common.CommonHelper;
import com.obtelio.mobile.volleyws.messages.common.TransactionTypeDTO;
import com.obtelio.mobile.volleyws.messages.models.accounts.RBCTransferAccount;
import com.obtelio.mobile.volleyws.messages.transferaccounts.GetTransferAccountsRequest;
import com.obtelio.mobile.volleyws.messages.transferaccounts.GetTransferAccountsResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The Transfer Accounts Service provides for the getting of the accounts available for a transfer.
 * It also provides conversions from wire format objects to model objects.
 */
public final class TransferAccountsService extends BaseRequest {
    @Override
    public String getTag() {
        // Each transfer accounts request carries this tag.
        return "g5";
    }

    /**
     * @param context the application context, used for the access to the volley request queue
     */
    public TransferAccountsService(Context context) {
        super(context);
    }

    /**
     * The TransferType is matched by its string form to a TransactionTypeDTO constant. If no
     * constant has that name, valueOf throws IllegalArgumentException and nothing is queued.
     * payeeId goes into the request as given.
     */
    public void fetchTransferAccounts(TransferType type, String payeeId, final TransferAccountsCallback callback) {

        LorveriaVolleyRequest<GetTransferAccountsResponse> req = EndpointFactory
                .createRequest(EndpointFactory.ServiceOperation.ACCOUNT, GetTransferAccountsResponse.class);

        req.setTag(getTag());
        GetTransferAccountsRequest requestBody = new GetTransferAccountsRequest(TransactionTypeDTO.valueOf(type.toString()), payeeId);
        req.prepareRequest(requestBody, context);
        // The same callback is given to both listener objects, and each also receives this
        // service.
        req.setSuccessListener(new TransferAccountsListener(this, callback));
        req.setErrorListener(new TransferAccountsErrorListener(this, callback));
        VolleyManager.getInstance(context).addToQueue(req);
    }

    /**
     * Converts each wire account with CommonHelper.toTransferAccountModel and keeps the input
     * order. A null input list gives an empty list, never null.
     */
    public static ArrayList mapAccounts(TransferAccountsService service, List<RBCTransferAccount> rbcTransferAccounts) {
        ArrayList list = new ArrayList();

        if (rbcTransferAccounts != null) {
            for (RBCTransferAccount account : rbcTransferAccounts) {
                list.add(CommonHelper.toTransferAccountModel(account));
            }
        }

        return list;
    }

    /**
     * Error callback shared by the transfer account callbacks.
     */
    public interface TransferAccountsCallback {
        void onError(ServiceError error);
    }

    public interface ToAccountsCallback extends TransferAccountsCallback {
        void onSuccess(ArrayList accounts);
    }

    public interface FromAccountsCallback extends TransferAccountsCallback {
        void onSuccess(ArrayList accounts);
    }

    public interface OwnAccountsCallback extends TransferAccountsCallback {
        void onSuccess(ArrayList accounts);
    }

    public interface PayeeResultCallback extends TransferAccountsCallback {
        void onPayee(SignInEventHandler payeeResult);
    }
}
