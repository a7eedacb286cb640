package com.obtelio.mobile.bud.history_and_upcoming.ui;

import app.errors2.ServiceError;
import app.network.callbacks.TransferHistoryService;
import app.transfers.model.ScheduledTransfer;

/**
 * After a detail request, opens the details screen that matches the transfer's type.
 */
public final class HistoryQueueDetailsListener implements TransferHistoryService.ScheduledTransferCallback {
    public final HistoryQueueFragment fragment;

    public HistoryQueueDetailsListener(HistoryQueueFragment HistoryQueueFragment) {
        this.fragment = HistoryQueueFragment;
    }

    @Override
    public final void onError(ServiceError serviceError) {
        HistoryQueueFragment HistoryQueueFragment = this.fragment;
        // 8 is View.GONE.
        HistoryQueueFragment.progressBar.setVisibility(8);
        HistoryQueueFragment.progressHelper.handleError(serviceError);
    }

    @Override
    public final void onSuccess(ScheduledTransfer scheduledTransfer) {
        HistoryQueueFragment HistoryQueueFragment;
        // Only a non-null transfer navigates; the progress bar is hidden either way.
        if (scheduledTransfer != null) {
            HistoryQueueFragment = this.fragment;
            HistoryQueueFragment.progressBar.setVisibility(8);
            // Screens opened from history get no loading indicator and, where the field exists, no
            // recurring transfer.
            switch (scheduledTransfer.type) {
                case C2C_TRANSFER:
                    DetailsOfC2CFragment detailsOfC2CFragment = new DetailsOfC2CFragment();
                    detailsOfC2CFragment.transferManager = null;
                    detailsOfC2CFragment.transfer = scheduledTransfer;
                    detailsOfC2CFragment.recurringStore = null;
                    HistoryQueueFragment.navigateTo(detailsOfC2CFragment, true);
                    return;
                case BILLPAY_TRANSFER:
                    DetailsOfBillPaymentFragment detailsOfBillPaymentFragment = new DetailsOfBillPaymentFragment();
                    detailsOfBillPaymentFragment.upcomingTransferManager = null;
                    detailsOfBillPaymentFragment.transfer = scheduledTransfer;
                    detailsOfBillPaymentFragment.recurringQueueAdapter = null;
                    HistoryQueueFragment.navigateTo(detailsOfBillPaymentFragment, true);
                    return;
                case ACH_TRANSFER:
                    DetailsOfACHTransferFragment detailsOfACHTransferFragment = new DetailsOfACHTransferFragment();
                    detailsOfACHTransferFragment.transferService = null;
                    detailsOfACHTransferFragment.transfer = scheduledTransfer;
                    detailsOfACHTransferFragment.seriesService = null;
                    HistoryQueueFragment.navigateTo(detailsOfACHTransferFragment, true);
                    return;
                case WIRE_TRANSFER:
                    DetailsOfWireTransferFragment detailsOfWireTransferFragment = new DetailsOfWireTransferFragment();
                    detailsOfWireTransferFragment.seriesManager = null;
                    detailsOfWireTransferFragment.transfer = scheduledTransfer;
                    detailsOfWireTransferFragment.recurrenceManager = null;
                    HistoryQueueFragment.navigateTo(detailsOfWireTransferFragment, true);
                    return;
                // The multi-wire screen has no recurringTransfer set here.
                case MULTI_WIRE_TRANSFER:
                    DetailsOfMultiWireTransfer detailsOfMultiWireTransfer = new DetailsOfMultiWireTransfer();
                    detailsOfMultiWireTransfer.transfer = scheduledTransfer;
                    detailsOfMultiWireTransfer.loadingIndicator = null;
                    HistoryQueueFragment.navigateTo(detailsOfMultiWireTransfer, true);
                    return;
                // Stop payments are passed through the stopPayment field, not transfer.
                case STOP_PAYMENT:
                    DetailsOfStopPaymentFragment detailsOfStopPaymentFragment = new DetailsOfStopPaymentFragment();
                    detailsOfStopPaymentFragment.stopPaymentPresenter = null;
                    detailsOfStopPaymentFragment.stopPayment = scheduledTransfer;
                    detailsOfStopPaymentFragment.listController = null;
                    HistoryQueueFragment.navigateTo(detailsOfStopPaymentFragment, true);
                    return;
                // Any type not listed, including personal transfers, opens the personal transfer
                // details.
                default:
                    DetailsOfPersonalTransferFragment detailsOfPersonalTransferFragment = new DetailsOfPersonalTransferFragment();
                    detailsOfPersonalTransferFragment.transferPresenter = null;
                    detailsOfPersonalTransferFragment.transferDetails = scheduledTransfer;
                    detailsOfPersonalTransferFragment.listController = null;
                    HistoryQueueFragment.navigateTo(detailsOfPersonalTransferFragment, true);
                    return;
            }
        } else {
            this.fragment.progressBar.setVisibility(8);
        }
    }
}
