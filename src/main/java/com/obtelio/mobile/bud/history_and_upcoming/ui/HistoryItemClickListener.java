/*
 * Handles a tap on one row of the transfer history list. It shows the fragment's progress bar,
 * then either asks the sorter's PDF service for a document or queues a network request for the
 * transfer's full details. The adapter and position fixed at construction pick the transfer when
 * the tap happens, not when the listener is created. Results are routed to HistoryQueuePdfListener
 * or HistoryQueueDetailsListener, whose methods hide the progress bar again.
 */
package com.obtelio.mobile.bud.history_and_upcoming.ui;

import android.content.Context;
import android.view.View;

import app.endpoint.EndpointFactory;
import app.network.callbacks.PdfDownloadService;
import app.network.callbacks.RecurringDetailErrorListener;
import app.network.callbacks.TransferHistoryListener;
import app.network.callbacks.TransferHistoryService;
import history.transfers.TransferHistorySorter;
import app.transfer.model.TransferType;
import app.transfers.model.ScheduledTransfer;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;

import com.obtelio.mobile.volleyws.messages.historyandupcoming.TransferHistoryResponseDTO;
import com.obtelio.mobile.volleyws.messages.transferDetail.TransferDetailRequest;

public final class HistoryItemClickListener implements View.OnClickListener {
    public final TransferHistoryAdapter adapter;
    public final int position;

    public HistoryItemClickListener(TransferHistoryAdapter transferHistoryAdapter, int position) {
        this.adapter = transferHistoryAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        TransferHistoryAdapter adapter = this.adapter;
        HistoryQueueFragment historyQueueFragment = adapter.fragment;
        // The transfer is looked up at tap time in the same list that bound the row, so the stored
        // position must still be valid in that list.
        ScheduledTransfer scheduledTransfer = adapter.transfers.get(position);
        historyQueueFragment.progressBar.setVisibility(View.VISIBLE);
        TransferType transferType = scheduledTransfer.type;
        String description = scheduledTransfer.description;
        // File based transfers open their PDF, all others load the transfer details.
        if (transferType == TransferType.FILE_TRANSFER || transferType == TransferType.BUSINESSPAY_TRANSFER) {
            TransferHistorySorter transferHistorySorter = historyQueueFragment.sorter;
            PdfDownloadService.PdfCallback pdfCallback = new HistoryQueuePdfListener(historyQueueFragment);

            // The transfer's description is the key sent for the download. The return keeps the
            // detail request below from also being queued.
            transferHistorySorter.pdfService.downloadTransferPdf(description, transferType, false, pdfCallback);
            return;
        }

        TransferHistorySorter transferHistorySorter = historyQueueFragment.sorter;
        HistoryQueueDetailsListener scheduledTransferCallback = new HistoryQueueDetailsListener(historyQueueFragment);

        TransferHistoryService transferClient = transferHistorySorter.transferClient;
        // The request carries the description and the type's string form. The endpoint maps the
        // answer to TransferHistoryResponseDTO.
        TransferDetailRequest request = new TransferDetailRequest(description, transferType.toString());
        LorveriaVolleyRequest volleyRequest = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.HISTORY_TRANSFER_DETAILS, TransferHistoryResponseDTO.class);
        // Volley uses request tags to find queued requests again, for example to cancel every
        // request with one tag.
        volleyRequest.setTag("x1");
        Context context = transferClient.context;
        // The request is prepared with the service client's context before its listeners are set
        // and it is queued. The same context obtains the VolleyManager instance below.
        volleyRequest.prepareRequest(request, context);
        // Both listeners wrap the same details callback, so success and failure both end in
        // HistoryQueueDetailsListener.
        volleyRequest.successListener = new TransferHistoryListener(transferClient, scheduledTransferCallback);
        volleyRequest.errorListener = new RecurringDetailErrorListener(transferClient, scheduledTransferCallback);
        VolleyManager.getInstance(context).addToQueue(volleyRequest);
    }
}
