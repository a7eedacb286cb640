/*
 * Loads the pending transfer list over the network and sorts it into three TransferGrouping
 * buckets by approval status. loadPendingTransfers resets the shared fields, sets pendingCount to
 * 1 and queues one request. That request's success or error callback stores its outcome, raises
 * pendingCount to 2 and calls deliverResult. deliverResult acts only at that count: it merges
 * transfers with extraTransfers, splits them with splitByApproval, groups each bucket by type and
 * then reports through PendingTransfersCallback. Callers read the three group fields once a
 * callback fires.
 */
package app.transfers;

import android.content.Context;

import app.endpoint.EndpointFactory;
import app.errors2.ServiceError;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;
import app.network.callbacks.PaymentRequest;
import app.network.callbacks.PendingTransferService;
import app.network.callbacks.PendingTransfersResponseListener2;
import app.network.callbacks.SecurityCheckErrorListener;
import app.payments.pending.PendingTransfer;
import app.payments.pending.WireTransfer;

import com.obtelio.mobile.bud.framework.Application;
import com.obtelio.mobile.volleyws.messages.pendingtransfers.RBCGetPendingTransfersRequest;
import com.obtelio.mobile.volleyws.messages.pendingtransfers.RBCGetPendingTransfersResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.session.SessionManager;

public final class PendingTransfersLoader {

    /**
     * Transfers whose approvalStatus is PENDING; each delivery replaces this object with a new
     * one.
     */
    public TransferGrouping pendingGroup;

    /**
     * Transfers whose approvalStatus is APPROVAL; each delivery replaces this object with a new
     * one.
     */
    public TransferGrouping approvalGroup;

    /**
     * Transfers whose approvalStatus is PROCESSING; each delivery replaces this object with a new
     * one.
     */
    public TransferGrouping processingGroup;

    public PendingTransferService service;

    /**
     * Merged into the delivered list after transfers. loadPendingTransfers resets it to an empty,
     * non-null list, so a failed request still reaches the merge branch and ends in onPartial
     * rather than onFallback.
     */
    public ArrayList extraTransfers;

    /**
     * Holds the list from a successful response and stays null after a failure, which is what
     * selects onPartial over onComplete.
     */
    public List<WireTransfer> transfers;

    /**
     * Error from a failed request, or null; it is handed to onPartial or onFallback.
     */
    public ServiceError result;

    /**
     * Counts one for the started load and one for its response; deliverResult does nothing until
     * it reads 2.
     */
    public AtomicInteger pendingCount;

    public PendingTransfersLoader() {
        Context applicationContext = Application.instance.getApplicationContext();
        this.service = new PendingTransferService(applicationContext);
        new PaymentRequest(applicationContext);
        this.approvalGroup = new TransferGrouping();
        this.pendingGroup = new TransferGrouping();
        this.processingGroup = new TransferGrouping();
    }

    public static void deliverResult(PendingTransfersLoader transferLoader, PendingTransfersCallback callback) {
        // Locks on the loader, so the merge, split and grouping run as one step with respect to
        // any other delivery on the same object.
        synchronized (transferLoader) {
            if (transferLoader.pendingCount.get() == 2) {
                // With the lists as loadPendingTransfers leaves them, extraTransfers is an empty
                // list, so this branch runs on both success and failure; after an error the groups
                // come out empty.
                if (transferLoader.transfers != null || transferLoader.extraTransfers != null) {
                    // Fresh groupings replace the previous ones, so grouping objects a caller took
                    // from an earlier load are not altered by this one.
                    transferLoader.approvalGroup = new TransferGrouping();
                    transferLoader.pendingGroup = new TransferGrouping();
                    transferLoader.processingGroup = new TransferGrouping();

                    ArrayList nonFlaggedPayments = new ArrayList();

                    if (transferLoader.transfers != null) {
                        nonFlaggedPayments.addAll(transferLoader.transfers);
                    }

                    if (transferLoader.extraTransfers != null) {
                        nonFlaggedPayments.addAll(transferLoader.extraTransfers);
                    }

                    transferLoader.splitByApproval(nonFlaggedPayments);
                    // Each bucket is sorted and sectioned by transfer type in ascending order.
                    transferLoader.approvalGroup.groupByType(true);
                    transferLoader.pendingGroup.groupByType(true);
                    transferLoader.processingGroup.groupByType(true);

                    // Trace: a success sets transfers and extraTransfers is the empty list, so
                    // onComplete fires; an error leaves transfers null, so onPartial gets the
                    // stored error. If neither holds, such as a null success list with no error
                    // stored, no callback fires.
                    if (transferLoader.transfers != null && transferLoader.extraTransfers !=null) {
                        callback.onComplete();
                    } else if (transferLoader.result !=null) {
                        callback.onPartial(transferLoader.result);
                    }
                } else {
                    if (transferLoader.result != null) {
                        callback.onFallback(transferLoader.result);
                    }
                }
            }
        }
    }

    /**
     * Clears the three buckets' items, then places each element by approvalStatus; statuses other
     * than APPROVAL, PROCESSING and PENDING go into no bucket. Each element must be a
     * PendingTransfer with a non-null approvalStatus, or the cast or equals call throws.
     */
    public final void splitByApproval(ArrayList transfers) {
        this.approvalGroup.items = new ArrayList<PendingTransfer>();
        this.processingGroup.items = new ArrayList<PendingTransfer>();
        this.pendingGroup.items = new ArrayList<PendingTransfer>();

        Iterator iterator = transfers.iterator();

        while(iterator.hasNext()) {
            PendingTransfer nextTransfer = (PendingTransfer)iterator.next();
            if(nextTransfer.approvalStatus.equals(PendingTransfer.ApprovalStatus.APPROVAL)) {
                this.approvalGroup.items.add(nextTransfer);
            } else if(nextTransfer.approvalStatus.equals(PendingTransfer.ApprovalStatus.PROCESSING)) {
                this.processingGroup.items.add(nextTransfer);
            } else if(nextTransfer.approvalStatus.equals(PendingTransfer.ApprovalStatus.PENDING)) {
                this.pendingGroup.items.add(nextTransfer);
            }
        }
    }

    public final void loadPendingTransfers(PendingTransfersCallback callback) {
        // A new counter brought to 1 marks the request as started; its response brings it to 2.
        pendingCount = new AtomicInteger(0);
        result = null;
        transfers = null;
        extraTransfers = new ArrayList();
        pendingCount.incrementAndGet();

        SessionManager.getInstance();
        SessionManager.getEntitlementChecker();

        PendingTransferService transferService = this.service;
        // Both paths store their outcome before incrementing, so deliverResult finds the data in
        // place once the count reaches 2.
        PendingTransferService.TransferStepCallback stepCallback = new PendingTransferService.TransferStepCallback() {
            @Override
            public void onSuccess(List<WireTransfer> transferList) {
                transfers = transferList;
                pendingCount.incrementAndGet();

                deliverResult(PendingTransfersLoader.this, callback);
            }

            @Override
            public void onError(ServiceError error) {
                result = error;

                pendingCount.incrementAndGet();

                deliverResult(PendingTransfersLoader.this, callback);
            }
        };

        // Builds the pending-list request, parsed as RBCGetPendingTransfersResponse, and attaches
        // the service and step callback as its success and error listeners before queueing it.
        LorveriaVolleyRequest request = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.PENDING_LIST, RBCGetPendingTransfersResponse.class);
        request.setTag("l3");
        RBCGetPendingTransfersRequest message = new RBCGetPendingTransfersRequest();
        Context context = transferService.context;
        request.prepareRequest(message, context);
        request.successListener = new PendingTransfersResponseListener2(transferService, stepCallback);
        request.errorListener = new SecurityCheckErrorListener(transferService, stepCallback);
        VolleyManager.getInstance(context).addToQueue(request);
    }

    /**
     * At most one method runs per delivery: onComplete when both lists are present, onPartial with
     * the error when only one is, onFallback with the error when both are null.
     */
    public interface PendingTransfersCallback {
        void onFallback(ServiceError flaggedError);
        void onComplete();
        void onPartial(ServiceError pendingError);
    }
}
