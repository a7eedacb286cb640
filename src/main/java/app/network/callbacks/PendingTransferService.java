/*
 * Converts pending-transfer response data into WireTransfer models and sends actions on pending,
 * recurring and bulk transfers through the Volley queue. buildTransferDetails fills type-specific
 * fields in a switch on the response type, then copies the fields shared by all types. Each submit
 * method builds a request from EndpointFactory, tagged "l3", and either queues it at once or first
 * encrypts the given credential with certificateService, handing the request, data request and
 * caller's callback to the encryption callback. Success listeners pass an id or a bare success to
 * the caller, and error listeners pass a mapped ServiceError.
 */
package app.network.callbacks;

import android.content.Context;

import account.Account;
import app.endpoint.DateUtils;
import app.endpoint.EndpointFactory;
import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;
import app.payments.pending.Money;
import app.payments.pending.PendingTransfer;
import app.payments.pending.TransferAction;
import app.payments.pending.WireTransfer;
import app.root.StringUtils;
import app.transfer.model.TransferType;
import app.transfers.model.AchTransferDetails;
import app.transfers.model.Recurrence;
import app.transfers.model.WireTransferDetails;
import com.obtelio.mobile.bud.pendingtransfers.ui.PendingTransferQueueFragment;
import com.obtelio.mobile.volleyws.messages.pendingtransfers.MultiWireTransferDetails;
import com.obtelio.mobile.volleyws.messages.pendingtransfers.PendingTransferResponseData;
import com.obtelio.mobile.volleyws.messages.pendingtransfers.RBCGetPendingTransfersResponse;
import com.obtelio.mobile.volleyws.messages.pendingtransfers.RBCPendingBulkTransferActionRequest;
import com.obtelio.mobile.volleyws.messages.pendingtransfers.RBCPendingTransferActionRequest;
import com.obtelio.mobile.volleyws.messages.pendingtransfers.RBCPendingTransferActionResponse;
import com.obtelio.mobile.volleyws.messages.pendingtransfers.RBCRecurringTransferActionRequest;
import com.obtelio.mobile.volleyws.messages.pendingtransfers.RBCRecurringTransferActionResponse;
import com.obtelio.mobile.volleyws.messages.pendingtransfers.Recurring;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Locale;

/**
 * Builds pending transfer models and submits actions on pending and recurring transfers.
 */
public final class PendingTransferService extends BaseRequest {
    /**
     * Encrypts pvq answers, joined pins or tokens before an action request is sent; built from the
     * same context as this service.
     */
    public final CertificateService certificateService;
    public PendingTransferService(final Context context) {
        super(context);
        certificateService = new CertificateService(context);
    }

    @Override
    public final String getTag() {
        // The submit methods tag their requests with this same "l3" literal.
        return "l3";
    }

    /**
     * Maps one response into a new WireTransfer; a null response returns the model with its
     * defaults untouched.
     */
    public final WireTransfer buildTransferDetails(PendingTransferResponseData response) {
        WireTransfer wire = new app.payments.pending.WireTransfer();
        if (response != null) {
            // The type string is upper-cased with Locale.ROOT and looked up by name, e.g.
            // "ach_transfer" becomes ACH_TRANSFER; a name with no constant throws
            // IllegalArgumentException, and a null type throws NullPointerException.
            TransferType transferType = TransferType.valueOf(response.getType().toUpperCase(Locale.ROOT));
            switch (transferType) {
                case WIRE_TRANSFER:
                    // The beneficiary is optional for wires: when absent, name and purpose stay
                    // unset, but getWireDetails() itself must not be null.
                    if (response.getWireDetails().getBeneficiary() != null){
                        // An empty beneficiary name keeps the model's default name.
                        if (!StringUtils.isEmpty(response.getWireDetails().getBeneficiary().getName())) {
                            wire.setBeneficiaryName(response.getWireDetails().getBeneficiary().getName());
                        }
                        // Purpose receives the beneficiary account number, even when it is empty.
                        wire.setPurpose(response.getWireDetails().getBeneficiary().getAccountNumber());
                    }

                    wire.setMemo(response.getWireDetails().getSenderNote());
                    // The recurrence field here holds a WireTransferDetails built from the wire
                    // details.
                    wire.recurrence = new WireTransferDetails(response.getWireDetails());
                    break;
                case ACH_TRANSFER:
                    // This branch reads the beneficiary without a null check, so ACH responses
                    // must carry ACH details with a beneficiary.
                    wire.setBeneficiaryName(response.getACHDetails().getBeneficiary().getName());
                    wire.setPurpose(response.getACHDetails().getBeneficiary().getAccountNumber());
                    wire.setMemo(response.getACHDetails().getSenderNote());
                    // The wireType field holds the AchTransferDetails built from the ACH details.
                    wire.wireType = new AchTransferDetails(response.getACHDetails());
                    break;
                case PERSONAL_TRANSFER:
                    // Personal transfers take name and number from the destination account instead
                    // of a beneficiary.
                    wire.setBeneficiaryName(response.getDestinationAccount().getName());
                    wire.setPurpose(response.getDestinationAccount().getNumber());
                    String currency = response.getDestinationAccount().getCurrency();

                    // The destination currency replaces the model's value only when present.
                    if (currency != null
                            && !currency.equals(wire.destinationCurrency)) {
                        wire.destinationCurrency = currency;
                    }

                    wire.setMemo(response.getMemo());

                    // Source and destination households are copied only when present;
                    // getPersonalTransferDetails() itself must not be null.
                    if (response.getPersonalTransferDetails().getFrom() != null)
                    {
                        wire.sourceHousehold = response.getPersonalTransferDetails().getFrom();
                    }

                    if (response.getPersonalTransferDetails().getTo() != null)
                    {
                        wire.destinationHousehold = response.getPersonalTransferDetails().getTo();
                    }

                    break;
                case BILLPAY_TRANSFER:
                    // Bill payments use the payee, whose id goes into purpose.
                    wire.setBeneficiaryName(response.getPayee().getName());
                    wire.setPurpose(response.getPayee().getId());
                    wire.setMemo(response.getMemo());
                    break;
                case C2C_TRANSFER:
                    // Name and account number are guarded separately here, so an empty account
                    // number keeps purpose's default, unlike the wire branch.
                    if (response.getC2cTransferDetails().getBeneficiary() != null){
                        if (!StringUtils.isEmpty(response.getC2cTransferDetails().getBeneficiary().getName())) {
                            wire.setBeneficiaryName(response.getC2cTransferDetails().getBeneficiary().getName());
                        }
                        if (!StringUtils.isEmpty(response.getC2cTransferDetails().getBeneficiary().getAccountNumber())) {
                            wire.setPurpose(response.getC2cTransferDetails().getBeneficiary().getAccountNumber());
                        }
                    }
                    // The memo comes from getOrigToBenInfo() of the C2C details, which must not be
                    // null.
                    wire.setMemo(response.getC2cTransferDetails().getOrigToBenInfo());
                    break;
                case BUSINESSPAY_TRANSFER:
                    // Business-pay transfers set only swiftCode, from the details' total count;
                    // name, purpose and memo stay unset.
                    wire.swiftCode = response.getBusinessPayTransferDetails().getTotalCount();
                    break;
                case MULTI_WIRE_TRANSFER:
                    // The multi-wire details are wrapped in a new MultiWireTransferDetails, and
                    // the response name goes into accountName.
                    wire.multiWireDetails = new MultiWireTransferDetails(response.getMultiWireTransferDetails());
                    wire.accountName = response.getName();
                    // The file's row and details screen show when it was submitted: its created date.
                    wire.nextDate = DateUtils.parseLocalDateTime(response.getCreatedDate());
                    break;
                default:
                    // Reached only for TransferType constants with no case above; a type string
                    // matching no constant has already thrown at valueOf.
                    wire.setBeneficiaryName("Account Name Unknown"); wire.setPurpose("Account Number Unknown"); wire.setMemo(response.getMemo());
            }

            // These are common fields for any transfer type
            Boolean docsRequired = response.getDocsRequired();
            // From here on, a null value from the response leaves the model's default in place;
            // the equals test only skips rewriting an equal value, so the result is the same as
            // copying every non-null value.
            if (docsRequired != null && !docsRequired.equals(wire.docsRequired)) {
                wire.docsRequired = docsRequired;
            }

            String houseHoldId = response.getHouseHoldId();
            if (houseHoldId != null && !houseHoldId.equals(wire.houseHoldId)) {
                wire.houseHoldId = houseHoldId;
            }

            String companyName = response.getCompanyName();
            if (companyName != null && !companyName.equals(wire.companyName)) {
                wire.companyName = companyName;
            }

            // The amount is required: getAmount() is read without a null check, and the Money is
            // built from its cents value and currency.
            Money money = new Money(response.getAmount().getAmountInCents(), response.getAmount().getCurrency());
            if (!money.equals(wire.amount)) {
                wire.amount = money;
            }

            // The currency is also kept on its own in the currency field.
            String cur = response.getAmount().getCurrency();
            if (cur != null && !cur.equals(wire.currency)) {
                wire.currency = cur;
            }

            String clientMemo = response.getClientMemo();
            if (clientMemo != null && !clientMemo.equals(wire.clientMemo)) {
                wire.clientMemo = clientMemo;
            }

            if (response.getCreditMemo() != null){
                String creditMemo = response.getCreditMemo();
                // The credit memo is stored in intermediaryBank.
                if (creditMemo != null && !creditMemo.equals(wire.intermediaryBank)) {
                    wire.intermediaryBank = creditMemo;
                }
            }

            if (response.getCreated() != null) {
                // Names join as "First Last" and display names as "Last, First", e.g. first "A"
                // and last "B" give "A B" and "B, A". Concatenation never yields null, so these
                // null tests always pass, and a null part shows as the text "null".
                String createdByName = response.getCreated().getFirstName() + " " + response.getCreated().getLastName();

                if (createdByName != null && !createdByName.equals(wire.createdByName)) {
                    wire.createdByName = createdByName;
                }

                String createdDisplayName = response.getCreated().getLastName() + ", " + response.getCreated().getFirstName();

                if (createdDisplayName != null && !createdDisplayName.equals(wire.createdByDisplayName)) {
                    wire.createdByDisplayName = createdDisplayName;
                }

                Boolean createdByLoggedInUser = response.wasCreatedByLoggedInUser();
                // The flag goes to the setter as is, null included.
                wire.setCreatedByLoggedInUser(createdByLoggedInUser);

                // The created date is read only inside this block, so a created date with no
                // creator is ignored.
                String createdDate = response.getCreatedDate();
                Date parsedCreatedDate = DateUtils.parseLocalDateTime(createdDate);
                if (parsedCreatedDate != null &&
                        !parsedCreatedDate.equals(wire.createdDate)) {
                    wire.createdDate = parsedCreatedDate;
                }
            }

            if (response.getApproved() != null) {
                String approvedByName = response.getApproved().getFirstName() + " " + response.getApproved().getLastName();
                if (approvedByName != null && !approvedByName.equals(wire.approvedByName)) {
                    wire.approvedByName = approvedByName;
                }

                // The approval date uses the same local date-time parser; a null parse result
                // keeps the default.
                String approvedDate = response.getApprovedDate();
                Date parsedDate = DateUtils.parseLocalDateTime(approvedDate);
                if (parsedDate != null &&
                        !parsedDate.equals(wire.approvedDate)) {
                    wire.approvedDate = parsedDate;
                }

                Boolean approvedByLoggedInUser = response.wasApprovedByLoggedInUser();
                if (approvedByLoggedInUser != null && !approvedByLoggedInUser.equals(wire.approvedByLoggedInUser)) {
                    wire.approvedByLoggedInUser = approvedByLoggedInUser;
                }
            }

            // Up to three approvers are copied the same way, each only when that approver object
            // is present.
            if (response.getApprover1() != null) {
                String approver1Name = response.getApprover1().getFirstName() + " " + response.getApprover1().getLastName();
                if (approver1Name != null && !approver1Name.equals(wire.approver1Name)) {
                    wire.approver1Name = approver1Name;
                }

                Date approver1Date = DateUtils.parseLocalDateTime(response.getApprover1Date());
                if (approver1Date != null && !approver1Date.equals(wire.approver1Date)) {
                    wire.approver1Date = approver1Date;
                }
            }

            if (response.getApprover2() != null) {
                String approver2Name = response.getApprover2().getFirstName() + " " + response.getApprover2().getLastName();
                if (approver2Name != null && !approver2Name.equals(wire.approver2Name)) {
                    wire.approver2Name = approver2Name;
                }

                Date approver2Date = DateUtils.parseLocalDateTime(response.getApprover2Date());
                if (approver2Date != null && !approver2Date.equals(wire.approver2Date)) {
                    wire.approver2Date = approver2Date;
                }
            }

            if (response.getApprover3() != null) {
                String approver3Name = response.getApprover3().getFirstName() + " " + response.getApprover3().getLastName();
                if (approver3Name != null && !approver3Name.equals(wire.approver3Name)) {
                    wire.approver3Name = approver3Name;
                }

                Date approver3Date = DateUtils.parseLocalDateTime(response.getApprover3Date());
                if (approver3Date != null && !approver3Date.equals(wire.approver3Date)) {
                    wire.approver3Date = approver3Date;
                }
            }
            // Last-modified date and name are both gated on getLastModified(), so a date with no
            // modifier is ignored.
            if (response.getLastModified() != null){
                String lastModifiedDate = response.getLastModifiedDate();
                Date parsedLastModifiedDate = DateUtils.parseLocalDateTime(lastModifiedDate);
                if (parsedLastModifiedDate != null
                        && !parsedLastModifiedDate.equals(wire.lastModifiedDate)) {
                    wire.lastModifiedDate = parsedLastModifiedDate;
                }

                String lastModifiedName = response.getLastModified().getFirstName() + " " + response.getLastModified().getLastName();
                if (lastModifiedName != null && !lastModifiedName.equals(wire.lastModifiedByName)) {
                    wire.lastModifiedByName = lastModifiedName;
                }
            }

            String date = response.getEffectiveDate();
            // The effective date uses parseIsoDate, a different parser from the other dates.
            Date parsedEffectiveDate = DateUtils.parseIsoDate(date);
            if (parsedEffectiveDate != null && !parsedEffectiveDate.equals(wire.effectiveDate)) {
                wire.effectiveDate = parsedEffectiveDate;
            }

            String status = response.getCategory();
            if (!StringUtils.isEmpty(status)) {
                // A non-empty category must name an ApprovalStatus constant after upper-casing, or
                // valueOf throws; an empty or null category leaves approvalStatus unset.
                PendingTransfer.ApprovalStatus approvalStatus = PendingTransfer.ApprovalStatus.valueOf(status.toUpperCase(Locale.ROOT));
                if (approvalStatus != null && !approvalStatus.equals(wire.approvalStatus)) {
                    wire.approvalStatus = approvalStatus;
                }
            }

            // The source account is converted to a transfer account model; the result is used for
            // equals, so it must not be null.
            Account account = com.obtelio.mobile.bud.common.CommonHelper.toTransferAccountModel(response.getFromAccount());
            if (!account.equals(wire.account)) {
                wire.account = account;
            }

            // Status is required and must name a TransferStatus constant after upper-casing; it is
            // stored in details.
            PendingTransfer.TransferStatus transferStatus = PendingTransfer.TransferStatus.valueOf(response.getStatus().toUpperCase(Locale.ROOT));
            if (transferStatus != null && !transferStatus.equals(wire.details)) {
                wire.details = transferStatus;
            }

            String transactionId = response.getTranID();
            // The transaction id is stored in memo, and the approval id below in confirmation.
            if (transactionId != null && !transactionId.equals(wire.memo)) {
                wire.memo = transactionId;
            }

            String approvalID = response.getApprovalId();
            if (approvalID != null && !approvalID.equals(wire.confirmation)) {
                wire.confirmation = approvalID;
            }

            // The limits field receives the TransferType found at the top of the method.
            if (!transferType.equals(wire.limits)) {
                wire.limits = transferType;
            }

            // The bank code is set unconditionally, null included.
            wire.setBankCode(response.getBankCode());

            if (response.getReleased() != null) {
                // Release data is copied only when a releaser is present, with names built the
                // same way as the creator's.
                Boolean releasedByLoggedInUser = response.wasReleasedByLoggedInUser();
                if (releasedByLoggedInUser != null && !releasedByLoggedInUser.equals(wire.releasedByLoggedInUser)) {
                    wire.releasedByLoggedInUser = releasedByLoggedInUser;
                }

                String releasedByName = response.getReleased().getFirstName() + " " + response.getReleased().getLastName();
                if (releasedByName != null && !releasedByName.equals(wire.releasedByName)) {
                    wire.releasedByName = releasedByName;
                }

                Date releasedDate = DateUtils.parseLocalDateTime(response.getReleasedDate());
                if (releasedDate != null && !releasedDate.equals(wire.releasedDate)) {
                    wire.releasedDate = releasedDate;
                }
            }

            if (!StringUtils.isEmpty(response.getExchangeRate())) {
                // The exchange rate is kept as text in wireNumber, only when non-empty.
                wire.wireNumber = response.getExchangeRate();
            }

            if (response.getConvertedAmount() != null) {
                // The converted amount becomes serviceFee, a Money of that amount and currency.
                wire.serviceFee = new Money(Long.valueOf(response.getConvertedAmount().getAmount()), response.getConvertedAmount().getCurrency());
            }

            if (response.getActionList() != null) {
                ArrayList<String> actionArray = response.getActionList();
                if (actionArray != null && !actionArray.equals(wire.attachments)) {
                    // The action list is stored in attachments.
                    wire.attachments = actionArray;
                }
            }

            if (!StringUtils.isEmpty(response.getCurrentStep())) {
                String currentStep = response.getCurrentStep();
                if (currentStep != null && !currentStep.equals(wire.errorMessage)) {
                    // The current step goes into errorMessage and the number of steps below into
                    // errorCode, each as text and only when non-empty.
                    wire.errorMessage = currentStep;
                }
            }

            if (!StringUtils.isEmpty(response.getNoOfSteps())) {
                String numberOfSteps = response.getNoOfSteps();
                if (numberOfSteps != null && !numberOfSteps.equals(wire.errorCode)) {
                    wire.errorCode = numberOfSteps;
                }
            }

            Recurring recurring = response.getRecurring();
            // Every transfer gets a Recurrence. With recurring data, count takes the id, until
            // text the total, remaining the sequence, and the frequency tag becomes text through
            // FrequencyText.describe with this context; without it, count is "-1" and the
            // description "One Time".
            Recurrence recurrence = new Recurrence(1);
            if (recurring != null) {
                recurrence.setCount(recurring.getId());
                recurrence.setUntilText(recurring.getTotal());
                recurrence.setRemaining(recurring.getSequence());
                String frequencyTag = recurring.getFrequency();
                String freqDesc = app.transfers.model.FrequencyText.describe(context, frequencyTag);
                recurrence.setFrequencyDescription(freqDesc);
            } else {
                recurrence.setCount("-1");
                recurrence.setFrequencyDescription("One Time");
            }

            if (!recurrence.equals(wire.frequency)) {
                wire.frequency = recurrence;
            }
        }
        return wire;
    }

    public interface ActionTypeMarker {
    }

    /**
     * QueueRefreshListener stores its ActionCallback under this type, so ActionCallback must be
     * assignable to it.
     */
    public interface ActionStatusMarker {
    }

    public interface ActionResultMarker {
    }

    /** Receives the converted list of pending transfers, or the error of the list request. */
    public interface TransferStepCallback {
        void onSuccess(java.util.List<WireTransfer> transfers);

        void onError(final ServiceError error);
    }

    /**
     * onSuccess receives the transfer id passed on by PendingActionListener; onError receives the
     * ServiceError mapped from the Volley error.
     */
    public interface PendingActionCallback {
        void onSuccess(final String data);

        void onError(final ServiceError error);
    }

    /**
     * Prepares the body from dataRequest, attaches both listeners, then queues on the
     * VolleyManager singleton. The listeners are set before addToQueue, since the queue may
     * deliver a result at any point afterwards.
     */
    public final void sendPendingAction(final LorveriaVolleyRequest request,
                           final RBCPendingTransferActionRequest dataRequest,
                           final PendingActionCallback callback) {
        request.prepareRequest(dataRequest, context);
        request.successListener = new PendingActionListener(callback);
        // errorParser must be a ServiceErrorMapper here, or the cast throws ClassCastException
        // when an error arrives.
        request.errorListener = (error) -> {
            //So we get the error as ServiceError.
            ServiceError errorToSend = ((ServiceErrorMapper) errorParser).mapVolleyError(error);
            callback.onError(errorToSend);
        };
        VolleyManager.getInstance(context).addToQueue(request);
    }

    /**
     * onSuccess receives the recurring id passed on by RecurringActionListener.
     */
    public interface RecurringActionCallback {
        void onSuccess(final String data);

        void onError(final ServiceError error);
    }

    /**
     * Same steps as sendPendingAction, with RecurringActionListener forwarding the recurring id on
     * success.
     */
    public final void sendRecurringAction(final LorveriaVolleyRequest request,
                             final RBCRecurringTransferActionRequest dataRequest,
                             final RecurringActionCallback callback) {
        request.prepareRequest(dataRequest, context);
        request.successListener = new RecurringActionListener(callback);
        request.errorListener = (error) -> {
            //So we get the error as ServiceError.
            ServiceError errorToSend = ((ServiceErrorMapper) errorParser).mapVolleyError(error);
            callback.onError(errorToSend);
        };
        VolleyManager.getInstance(context).addToQueue(request);
    }

    /**
     * Picks one credential path in a fixed order. With none given, the request goes out at once.
     * Otherwise pvq wins over selectedPins, and selectedPins wins over token. Each encryption
     * callback gets the request, the data request and the caller's callback.
     */
    public final void submitRecurringAction(final TransferAction action,
                                      final String transferId,
                                      final TransferType type,
                                      final HashMap<String, String> pvq,
                                      final String[] selectedPins,
                                      final String token,
                                      final RecurringActionCallback callback) {
        // The request targets PENDING_RECURRING_ACTION and expects an
        // RBCRecurringTransferActionResponse.
        final LorveriaVolleyRequest request = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.PENDING_RECURRING_ACTION,
                RBCRecurringTransferActionResponse.class);
        request.setTag("l3");

        // Built from transfer id, type name and action name; the last argument is null at this
        // point.
        final RBCRecurringTransferActionRequest dataRequest = new RBCRecurringTransferActionRequest(
                transferId, type.toString(),
                action.getName(), null);
        if (pvq == null && token == null && selectedPins == null) {
            sendRecurringAction(request, dataRequest, callback);
        } else if (pvq != null) {
            // encrypt each answer
            ArrayList<String> encrypted = new ArrayList<>();

            // One encryption call per answer; all callbacks share the one encrypted list and get
            // the whole map besides their own entry. An empty map starts no encryption and sends
            // nothing, so the callback never fires.
            final Set<Map.Entry<String, String>> entries = pvq.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                certificateService.encryptWithCertificate(entry.getValue(), new PvqAnswerCallback(this, encrypted, entry, pvq, dataRequest, request, callback));
            }
        } else if (selectedPins != null) {
            // The parts are joined with "-", e.g. {"12","34","56"} becomes "12-34-56". An
            // empty array throws ArrayIndexOutOfBoundsException.
            StringBuilder sb = new StringBuilder(selectedPins[0]);
            for (int i = 1; i < selectedPins.length; i++) {
                sb.append("-").append(selectedPins[i]);
            }
            final String formatted = sb.toString();
            // The joined pins are encrypted and passed to RecurringTransferAuthCallback with the
            // request and data request.
            certificateService.encryptWithCertificate(formatted, new RecurringTransferAuthCallback(callback, this, request, dataRequest));
        } else {//token is not null
            // RecurringTransferEncryptionCallback receives the encrypted token together with the
            // request and data request.
            certificateService.encryptWithCertificate(token, new RecurringTransferEncryptionCallback(callback, this, request, dataRequest));
        }
    }

    /**
     * Same credential order as submitRecurringAction. The data request also carries status and
     * approvalFlag, and its constructor takes the action name before the transfer id, the reverse
     * of the recurring request.
     */
    public final void submitPendingAction(final TransferAction action,
                                    final String transferId,
                                    final TransferType type,
                                    final HashMap<String, String> pvq,
                                    final String[] selectedPins,
                                    final String token,
                                    final String status,
                                    final String approvalFlag,
                                    final PendingActionCallback callback) {
        // The request targets PENDING_ACTION and expects the RBCPendingTransferActionResponse that
        // PendingActionListener reads.
        final LorveriaVolleyRequest request = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.PENDING_ACTION, RBCPendingTransferActionResponse.class);
        request.setTag("l3");
        final RBCPendingTransferActionRequest dataRequest = new RBCPendingTransferActionRequest(action.getName(), transferId,
                type.toString(),
                status,
                approvalFlag,
                null
        );
        // Only with no pvq, selectedPins or token is the request sent without encryption.
        if (pvq == null && token == null && selectedPins == null) {
            sendPendingAction(request, dataRequest, callback);
        } else if (pvq != null) {
            // encrypt each answer
            ArrayList<String> encrypted = new ArrayList<>();

            // As in the recurring path, an empty pvq map sends nothing and never calls back.
            final Set<Map.Entry<String, String>> entries = pvq.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                certificateService.encryptWithCertificate(entry.getValue(), new EncryptionAnswerCallback(this, encrypted, entry, pvq, dataRequest, request, callback));
            }
        } else if (selectedPins != null) {
            // Pins are joined with "-" as in submitRecurringAction, and an empty array throws here
            // too.
            StringBuilder sb = new StringBuilder(selectedPins[0]);
            for (int i = 1; i < selectedPins.length; i++) {
                sb.append("-").append(selectedPins[i]);
            }
            final String formatted = sb.toString();
            // Pins go to PendingTransferAuthCallback, and the token below to
            // PendingTransferAuthCallbackAlt.
            certificateService.encryptWithCertificate(formatted, new PendingTransferAuthCallback(callback, this, request, dataRequest));
        } else {//token is not null
            certificateService.encryptWithCertificate(token, new PendingTransferAuthCallbackAlt(callback, this, request, dataRequest));
        }
    }

    /**
     * Sends one request acting on several transfers, each item naming its own action. Any response
     * counts as success; a failure reaches statusCallback as a ServiceError.
     */
    public final void submitBulkAction(final List<RBCPendingTransferActionRequest> transfers,
                                       final PendingTransferQueueFragment.ActionCallback callback,
                                       final PendingTransferQueueFragment.ActionStatusCallback statusCallback) {
        // The bulk response is parsed as RBCGetPendingTransfersResponse, though
        // QueueRefreshListener ignores its content.
        final LorveriaVolleyRequest request = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.PENDING_BULK_ACTION, RBCGetPendingTransfersResponse.class);
        request.setTag("l3");
        // The whole list goes into one RBCPendingBulkTransferActionRequest, so each callback fires
        // once for the entire list.
        request.prepareRequest(new RBCPendingBulkTransferActionRequest(transfers), context);
        request.successListener = new QueueRefreshListener(callback);
        // BulkTransferErrorListener receives this service along with statusCallback.
        request.errorListener = new BulkTransferErrorListener(this, statusCallback);
        VolleyManager.getInstance(context).addToQueue(request);
    }

}
