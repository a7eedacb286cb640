/*
 * Turns server transfer records into ScheduledTransfer models and loads the transfer history.
 * fetchHistory builds a TRANSFER_HISTORY request, tags it with getTag's value and queues it. Its
 * success listener runs convertHistory on each returned record, skips records that throw or give
 * null, and hands the server's total plus the list to a TransferHistoryCallback. Its error
 * listener maps the VolleyError and reports it unless the status code is 2031 or 2037.
 * convertScheduled and transform do the same kind of mapping for scheduled-transfer records; both
 * converters pick the type-specific details through convertTransferItem, and refresh cancels
 * whatever is still in flight.
 */
package app.network.callbacks;

import android.content.Context;

import app.transfers.model.FrequencyText;

import app.endpoint.DateUtils;
import app.endpoint.EndpointFactory;
import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;
import app.payments.pending.Money;
import app.transfer.model.TransferType;
import app.transfers.model.Recurrence;
import app.transfers.model.ScheduledTransfer;
import app.transfers.model.TransferItem;
import app.transfers.model.TransferStatus;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.bud.common.CommonHelper;
import com.obtelio.mobile.volleyws.messages.historyandupcoming.RecurringSeriesInfoDTO;
import com.obtelio.mobile.volleyws.messages.historyandupcoming.ScheduledRecurringDTO;
import com.obtelio.mobile.volleyws.messages.historyandupcoming.ScheduledTransferResponseDataDTO;
import com.obtelio.mobile.volleyws.messages.historyandupcoming.TransferHistoryRequest;
import com.obtelio.mobile.volleyws.messages.historyandupcoming.TransferHistoryResponseDTO;
import com.obtelio.mobile.volleyws.messages.historyandupcoming.TransferHistoryResponseDataDTO;
import com.obtelio.mobile.volleyws.messages.historyandupcoming.TransferModificationActionDTO;
import com.obtelio.mobile.volleyws.messages.stoppayments.StopPaymentsDetailsDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Relies on BaseRequest for context, errorParser and cancel(). The error path casts errorParser to
 * ServiceErrorMapper, so it must be one.
 */
public final class TransferHistoryService extends BaseRequest {

    /**
     * Reports the outcome of an action that returns no data: onSuccess with no arguments, or
     * onError with the mapped failure.
     */
    public interface ActionCallback {
        void onSuccess();

        void onError(ServiceError e);
    }

    /**
     * Delivers a whole converted list of scheduled transfers, or the error that prevented it.
     */
    public interface TransferCallback {
        void didCompleteScheduledTransfers(List<ScheduledTransfer> transfers);

        void didFailForScheduledTransfers(ServiceError e);
    }

    /**
     * total is passed through from the server's resultSize rather than counted from the list, so
     * it can differ from transfers.size(). For example, a reply with resultSize 40 and three
     * records, one of which fails to convert, gives onSuccess(40, list of 2).
     */
    public interface TransferHistoryCallback {
        void onSuccess(int total, ArrayList<ScheduledTransfer> transfers);

        void onError(ServiceError e);
    }

    /**
     * Receives one transfer's details, or the error that stopped them loading.
     */
    public interface ScheduledTransferCallback {
        void onSuccess(ScheduledTransfer scheduledTransfer);

        void onError(ServiceError serviceError);
    }

    public TransferHistoryService(Context context) {
        super(context);
    }

    /**
     * fetchHistory sets this string as the tag on each request it queues, so every request from
     * this service shares one tag.
     */
    @Override
    public final String getTag() {
        return "x1";
    }

    /**
     * Resets this service for the screen that holds it: every request still in flight under this
     * service's tag is cancelled, so no late history or recurring-action reply reaches a screen
     * that is resuming anew or going away. Callers issue fresh requests afterwards.
     */
    public final void refresh() {
        cancel();
    }

    /**
     * Maps one scheduled-transfer record to a ScheduledTransfer and returns null for a null
     * record. type and status are upper-cased with Locale.ROOT and looked up with valueOf, so
     * "wire_transfer" becomes WIRE_TRANSFER on any device locale. A name that matches no constant
     * throws IllegalArgumentException, and a null name throws NullPointerException.
     */
    public final ScheduledTransfer convertScheduled(ScheduledTransferResponseDataDTO data) {
        ScheduledTransfer transfer = null;

        if (data != null) {

            TransferType transferType = TransferType.valueOf(data.type.toUpperCase(Locale.ROOT));
            TransferModificationActionDTO created = data.created;
            TransferModificationActionDTO approved = data.approved;
            TransferModificationActionDTO released = data.released;
            TransferModificationActionDTO lastModified = data.lastModified;

            Recurrence recurrence = new Recurrence(0);
            RecurringSeriesInfoDTO recurringSeriesInfo = data.seriesInfo;
            // With series info, the series id becomes the count and the duration becomes the until
            // text. The first and next dates are parsed only when present, so a missing date stays
            // null instead of reaching the parser, and the next date becomes the recurrence end
            // date.
            if (recurringSeriesInfo != null) {
                recurrence.setCount(recurringSeriesInfo.getId());
                recurrence.setUntilText(recurringSeriesInfo.getDuration());
                recurrence.startDate = recurringSeriesInfo.getFirstDate() == null ? null : DateUtils.parseIsoDate(recurringSeriesInfo.getFirstDate());
                recurrence.endDate = recurringSeriesInfo.getNextDate() == null ? null : DateUtils.parseIsoDate(recurringSeriesInfo.getNextDate());
                recurrence.setFrequencyDescription(recurringSeriesInfo.getFrequency() == null ? null : FrequencyText.describe(context, recurringSeriesInfo.getFrequency()));

            } else {
                // A record without series info is described as "One Time" with the count string
                // "-1", and the transfer gets a null series id below.
                recurrence.setCount("-1");
                recurrence.setFrequencyDescription("One Time");
            }

            // Arguments are positional. Each optional action block (created, approved, released,
            // lastModified) is checked for null field by field, but amount is read without a check
            // and so must be present. Action dates here go through parseIsoDateTime, whereas
            // convertHistory uses parseIsoDate, and recurrence.endDate fills the date slot.
            transfer = new ScheduledTransfer(data.transferName,
                    recurringSeriesInfo == null ? null : recurringSeriesInfo.getId(),
                    null, false,
                    transferType,
                    TransferStatus.valueOf(data.status.toUpperCase(Locale.ROOT)),
                    data.companyName,
                    data.houseHoldId,
                    recurrence,
                    CommonHelper.toTransferAccountModel(data.fromAccount),
                    new Money(data.amount.getAmount(), data.amount.getCurrency()),
                    data.exchangeRate,
                    data.convertedAmount == null ? null : new Money(data.convertedAmount.getAmount(), data.convertedAmount.getCurrency()),
                    recurrence.endDate,
                    null,
                    data.bankCode,
                    data.memo,
                    data.RBCMemo,
                    data.clientMemo,
                    data.creditMemo,
                    created == null ? null : created.getBy(),
                    created == null ? null : created.getCreatedBySortName(),
                    created == null ? null : created.isByLoggedInUser(),
                    created == null ? null : DateUtils.parseIsoDateTime(created.getDate()),
                    approved == null ? null : approved.getBy(),
                    approved == null ? null : DateUtils.parseIsoDateTime(approved.getDate()),
                    null, null, null, null, null, null, null, null, null, null, null,
                    released == null ? null : released.getBy(),
                    released == null ? null : DateUtils.parseIsoDateTime(released.getDate()),
                    lastModified == null ? null : lastModified.getBy(),
                    lastModified == null ? null : DateUtils.parseIsoDateTime(lastModified.getDate()),
                    convertTransferItem(transferType, data),
                    null
            );

            // Stop-payment details are applied after construction, so the cheque number replaces
            // frequencyId and the parsed expiration date replaces startDate, whatever the
            // constructor put there.
            StopPaymentsDetailsDTO spd = data.stopPaymentDetails;
            if (spd != null) {
                transfer.frequencyId = spd.chequeNumber;
                transfer.startDate = DateUtils.parseIsoDate(spd.expirationDate);
            }

        }
        return transfer;
    }

    /**
     * Converts each entry with convertScheduled, keeping the server's order. A null list gives an
     * empty list.
     */
    public final List<ScheduledTransfer> transform(List<ScheduledTransferResponseDataDTO> dataList) {
        List<ScheduledTransfer> transfers = new ArrayList<>();
        if (dataList != null) {
            // There is no per-entry guard here: one record with an unknown type or status throws
            // out of the whole call, and a null entry adds a null element.
            for (ScheduledTransferResponseDataDTO data : dataList) {
                transfers.add(convertScheduled(data));
            }
        }
        return transfers;
    }

    /**
     * Maps one history record, returning null for a null record and using the same Locale.ROOT
     * valueOf lookups, with the same failures, as convertScheduled. Unlike that method, it fills
     * transferId, approvalId and the true flag, accepts a missing amount, parses effectiveDate and
     * processedDate, and carries the approver, rejection and cancellation blocks plus
     * multiWireTransferDetails.
     */
    public final ScheduledTransfer convertHistory(TransferHistoryResponseDataDTO data) {
        ScheduledTransfer transfer = null;

        if (data != null) {

            TransferType transferType = TransferType.valueOf(data.type.toUpperCase(Locale.ROOT));
            TransferModificationActionDTO created = data.created;
            TransferModificationActionDTO approved = data.approved;
            TransferModificationActionDTO approver1 = data.approver1;
            TransferModificationActionDTO approver2 = data.approver2;
            TransferModificationActionDTO approver3 = data.approver3;
            TransferModificationActionDTO rejected = data.rejected;
            TransferModificationActionDTO cancelled = data.cancelled;
            TransferModificationActionDTO released = data.released;
            TransferModificationActionDTO lastModified = data.lastModified;

            Recurrence recurrence = new Recurrence(0);
            ScheduledRecurringDTO recurringInfo = data.recurring;
            // Recurring info supplies the count from its id, the until text from its total and the
            // remaining value from its sequence. Its frequency is passed to FrequencyText without
            // a null check.
            if (recurringInfo != null) {
                recurrence.setCount(recurringInfo.getId());
                recurrence.setUntilText(recurringInfo.getTotal());
                recurrence.setRemaining(recurringInfo.getSequence());
                recurrence.setFrequencyDescription(FrequencyText.describe(context, recurringInfo.getFrequency()));

            } else {
                recurrence.setCount("-1");
                recurrence.setFrequencyDescription("One Time");
            }

            // effectiveDate is parsed unconditionally, while processedDate is parsed only when
            // present; every action date here uses parseIsoDate.
            transfer = new ScheduledTransfer(data.transferName,
                    data.transferId,
                    data.approvalId,
                    true,
                    transferType,
                    TransferStatus.valueOf(data.status.toUpperCase(Locale.ROOT)),
                    data.companyName,
                    data.houseHoldId,
                    recurrence,
                    CommonHelper.toTransferAccountModel(data.fromAccount),
                    data.amount == null ? null : new Money(data.amount.getAmount(), data.amount.getCurrency()),
                    data.exchangeRate,
                    data.convertedAmount == null ? null : new Money(data.convertedAmount.getAmount(), data.convertedAmount.getCurrency()),
                    DateUtils.parseIsoDate(data.effectiveDate),
                    data.processedDate == null ? null : DateUtils.parseIsoDate(data.processedDate),
                    data.bankCode,
                    data.memo,
                    data.RBCMemo,
                    data.clientMemo,
                    data.creditMemo,
                    created == null ? null : created.getBy(),
                    created == null ? null : created.getCreatedBySortName(),
                    created == null ? null : created.isByLoggedInUser(),
                    created == null ? null : DateUtils.parseIsoDate(created.getDate()),
                    approved == null ? null : approved.getBy(),
                    approved == null ? null : DateUtils.parseIsoDate(approved.getDate()),
                    approver1 == null ? null : approver1.getBy(),
                    approver1 == null ? null : DateUtils.parseIsoDate(approver1.getDate()),
                    approver2 == null ? null : approver2.getBy(),
                    approver2 == null ? null : DateUtils.parseIsoDate(approver2.getDate()),
                    approver3 == null ? null : approver3.getBy(),
                    approver3 == null ? null : DateUtils.parseIsoDate(approver3.getDate()),
                    rejected == null ? null : rejected.getBy(),
                    rejected == null ? null : DateUtils.parseIsoDate(rejected.getDate()),
                    rejected == null ? null : rejected.getRejectedReason(),
                    cancelled == null ? null : cancelled.getBy(),
                    cancelled == null ? null : DateUtils.parseIsoDate(cancelled.getDate()),
                    released == null ? null : released.getBy(),
                    released == null ? null : DateUtils.parseIsoDate(released.getDate()),
                    lastModified == null ? null : lastModified.getBy(),
                    lastModified == null ? null : DateUtils.parseIsoDate(lastModified.getDate()),
                    convertTransferItem(transferType, data),
                    data.multiWireTransferDetails
            );

            // As in convertScheduled, stop-payment data overwrites frequencyId and startDate after
            // the constructor has run.
            StopPaymentsDetailsDTO spd = data.stopPaymentDetails;
            if (spd != null) {
                transfer.frequencyId = spd.chequeNumber;
                transfer.startDate = DateUtils.parseIsoDate(spd.expirationDate);
            }

        }
        return transfer;
    }

    // Picks the details block that matches the transfer type
    private TransferItem convertTransferItem(TransferType transferType, ScheduledTransferResponseDataDTO data) {
        TransferItem item;
        // Each case wraps the record's block for that type. Any type without a case, such as
        // FILE_TRANSFER in this overload, gets an empty TransferItem.
        switch (transferType) {
            case C2C_TRANSFER:
                item = new TransferItem(data.c2cTransferDetails);
                break;
            case BILLPAY_TRANSFER:
                item = new TransferItem(data.billPayDetails);
                break;
            case PERSONAL_TRANSFER:
                item = new TransferItem(data.personalTransferDetails);
                break;
            case ACH_TRANSFER:
                item = new TransferItem(data.achTransferDetails);
                break;
            case WIRE_TRANSFER:
                item = new TransferItem(data.wireTransferDetails);
                break;
            case BUSINESSPAY_TRANSFER:
                item = new TransferItem(data.businessPayTransferDetails);
                break;
            default:
                item = new TransferItem();
                break;
        }
        return item;
    }

    // Picks the details block that matches the transfer type
    private TransferItem convertTransferItem(TransferType transferType, TransferHistoryResponseDataDTO data) {
        TransferItem item;
        switch (transferType) {
            case C2C_TRANSFER:
                item = new TransferItem(data.c2cTransferDetails);
                break;
            case BILLPAY_TRANSFER:
                item = new TransferItem(data.billPayDetails);
                break;
            case PERSONAL_TRANSFER:
                item = new TransferItem(data.personalTransferDetails);
                break;
            case ACH_TRANSFER:
                item = new TransferItem(data.achTransferDetails);
                break;
            case WIRE_TRANSFER:
                item = new TransferItem(data.wireTransferDetails);
                break;
            case BUSINESSPAY_TRANSFER:
                item = new TransferItem(data.businessPayTransferDetails);
                break;
            // This overload adds a FILE_TRANSFER case; the scheduled overload sends that type to
            // the default.
            case FILE_TRANSFER:
                item = new TransferItem(data.fileTransferDetails);
                break;
            default:
                item = new TransferItem();
                break;
        }
        return item;
    }

    /**
     * Sends one history request built from the sort field, sort order and start value. The
     * callback later gets onSuccess, onError, or nothing at all when the error has one of the two
     * suppressed status codes.
     */
    public final void fetchHistory(String sortBy, String sortOrder, String start, final TransferHistoryCallback callback) {
        TransferHistoryRequest request = new TransferHistoryRequest(sortBy,
                sortOrder, start);

        LorveriaVolleyRequest volleyRequest = EndpointFactory.createRequest(
                EndpointFactory.ServiceOperation.TRANSFER_HISTORY,
                TransferHistoryResponseDTO.class);
        // The tag is set before queueing, which ties this request to the cancellation done by
        // refresh.
        volleyRequest.setTag(getTag());
        volleyRequest.prepareRequest(request, context);
        // Both listeners are assigned before addToQueue, so they are in place before the request
        // can be sent.
        volleyRequest.successListener = new Response.Listener() {
            @Override
            public void onResponse(Object object) {
                TransferHistoryResponseDTO response = (TransferHistoryResponseDTO) object;

                // response.history must be non-null. A null transfer list is treated as empty and
                // is still reported with the server's total.
                List<TransferHistoryResponseDataDTO> data = response.history.transfer;
                int total = response.resultSize;


                ArrayList<ScheduledTransfer> aggregate = new ArrayList<>();

                if (data != null) {
                    for (TransferHistoryResponseDataDTO element : data) {

                        // Each record converts inside its own try, so a record whose type or
                        // status matches no constant, or that hits a null field, is dropped and
                        // the rest continue. With three records and a bad second one, the list
                        // holds two.
                        try {
                            ScheduledTransfer converted = convertHistory(element);
                            // convertHistory returns null only for a null record, so this check
                            // skips null entries in the server's list.
                            if (converted != null)
                                aggregate.add(converted);

                        } catch (IllegalArgumentException | NullPointerException e) {
                            String.format("Exception parsing fields to convert ScheduledTransferResponseData to ScheduledTransfer: %s", e);
                        }
                    }
                }

                callback.onSuccess(total, aggregate);
            }
        };
        volleyRequest.errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ServiceError se = ((ServiceErrorMapper) errorParser).mapVolleyError(error);

                String.format("Error retrieving history transfer detail: %s", error);
                // A null mapped error, or a status code equal to 2031 or 2037 ignoring case,
                // reaches no callback at all. The caller then hears neither success nor failure
                // for that request.
                if (se != null && !se.statusCode.equalsIgnoreCase("2031") && !se.statusCode.equalsIgnoreCase("2037")) {
                    callback.onError(se);
                }
            }
        };
        // Queues the request through the VolleyManager instance for this context; nothing is sent
        // before this line.
        VolleyManager.getInstance(context).addToQueue(volleyRequest);
    }
}
