/*
 * Finds one payee by id in the list delivered by PayeeService.getPayeeList and reports it to a
 * PayeeLookupCallback; a list failure is passed through unchanged.
 */
package app.network.callbacks;

import app.errors2.ServiceError;
import app.transfer.model.BillPayee;

import java.util.ArrayList;
import java.util.Iterator;

public final class PayeeLookupListener implements PayeeService.PayeeListCallback {

    public final PayeeService service;
    public final PayeeService.PayeeLookupCallback callback;

    public final String payeeId;

    public PayeeLookupListener(PayeeService service, String payeeId, PayeeService.PayeeLookupCallback callback) {
        this.service = service;
        this.payeeId = payeeId;
        this.callback = callback;
    }

    @Override
    public void onPayeeList(ArrayList payeeList) {
        BillPayee billPayee = null;
        // Throws NullPointerException before the scan if service is null.
        service.getClass();

        Iterator<BillPayee> iterator = payeeList.iterator();

        while (iterator.hasNext()) {
            BillPayee candidate = iterator.next();

            // payeeId is the argument of equals, so a null payeeId never matches, while a
            // candidate with a null id throws.
            if (candidate.payeeId.equals(payeeId)) {
                billPayee = candidate;
                break;
            }
        }

        if (billPayee == null) {
            callback.onError(new ServiceError("Biller not found"));

        } else {
            callback.onPayee(billPayee);
        }
    }

    @Override
    public void onError(ServiceError serviceError) {
        callback.onError(serviceError);
    }
}
