/*
 * Receives the result of a transfer detail request and opens the matching details screen. On error
 * it hides the progress bar and hands the error to the fragment's progress helper. On success it
 * picks a details fragment by the transfer's type, gives it the transfer and navigates there.
 * Every branch of both methods hides the progress bar, so the spinner shown on tap is cleared once
 * either method runs.
 */
package com.obtelio.mobile.bud.history_and_upcoming.ui;

import android.view.View;

import app.errors2.ServiceError;
import app.network.callbacks.TransferHistoryService;
import app.transfers.model.ScheduledTransfer;

/**
 * Keeps a reference to the history fragment whose progress bar, progress helper and navigation
 * this callback drives.
 */
public final class HistoryQueueDetailsListener implements TransferHistoryService.ScheduledTransferCallback {
    public final HistoryQueueFragment fragment;

    public HistoryQueueDetailsListener(HistoryQueueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(ServiceError serviceError) {
        HistoryQueueFragment fragment = this.fragment;
        // The progress bar is hidden first, and then the helper decides how the error is
        // presented.
        fragment.progressBar.setVisibility(View.GONE);
        fragment.progressHelper.handleError(serviceError);
    }

    @Override
    public final void onSuccess(ScheduledTransfer scheduledTransfer) {
        HistoryQueueFragment fragment;
        // Only a non-null transfer navigates; the progress bar is hidden either way.
        if (scheduledTransfer != null) {
            fragment = this.fragment;
            fragment.progressBar.setVisibility(View.GONE);
            // Each case builds a new details fragment, gives it the transfer and sets its manager
            // and recurring adapter fields to null. A screen opened from this path gets neither of
            // them.
            switch (scheduledTransfer.type) {
                case C2C_TRANSFER:
                    DetailsOfC2CFragment detailsOfC2CFragment = new DetailsOfC2CFragment();
                    detailsOfC2CFragment.transferManager = null;
                    detailsOfC2CFragment.transfer = scheduledTransfer;
                    detailsOfC2CFragment.recurringQueueAdapter = null;
                    // navigateTo receives the same true flag for every transfer type.
                    fragment.navigateTo(detailsOfC2CFragment, true);
                    return;
                case BILLPAY_TRANSFER:
                    DetailsOfBillPaymentFragment detailsOfBillPaymentFragment = new DetailsOfBillPaymentFragment();
                    detailsOfBillPaymentFragment.upcomingTransferManager = null;
                    detailsOfBillPaymentFragment.transfer = scheduledTransfer;
                    detailsOfBillPaymentFragment.recurringQueueAdapter = null;
                    fragment.navigateTo(detailsOfBillPaymentFragment, true);
                    return;
                case ACH_TRANSFER:
                    DetailsOfACHTransferFragment detailsOfACHTransferFragment = new DetailsOfACHTransferFragment();
                    detailsOfACHTransferFragment.transferService = null;
                    detailsOfACHTransferFragment.transfer = scheduledTransfer;
                    detailsOfACHTransferFragment.recurringQueueAdapter = null;
                    fragment.navigateTo(detailsOfACHTransferFragment, true);
                    return;
                case WIRE_TRANSFER:
                    DetailsOfWireTransferFragment detailsOfWireTransferFragment = new DetailsOfWireTransferFragment();
                    detailsOfWireTransferFragment.seriesManager = null;
                    detailsOfWireTransferFragment.transfer = scheduledTransfer;
                    detailsOfWireTransferFragment.recurringQueueAdapter = null;
                    fragment.navigateTo(detailsOfWireTransferFragment, true);
                    return;
                // The multi-wire screen is given only the transfer and a null manager. No
                // recurring adapter field is set for it.
                case MULTI_WIRE_TRANSFER:
                    DetailsOfMultiWireTransfer detailsOfMultiWireTransfer = new DetailsOfMultiWireTransfer();
                    detailsOfMultiWireTransfer.transfer = scheduledTransfer;
                    detailsOfMultiWireTransfer.upcomingTransferManager = null;
                    fragment.navigateTo(detailsOfMultiWireTransfer, true);
                    return;
                // Stop payments go into the screen's stopPayment field rather than a transfer
                // field.
                case STOP_PAYMENT:
                    DetailsOfStopPaymentFragment detailsOfStopPaymentFragment = new DetailsOfStopPaymentFragment();
                    detailsOfStopPaymentFragment.upcomingTransferManager = null;
                    detailsOfStopPaymentFragment.stopPayment = scheduledTransfer;
                    detailsOfStopPaymentFragment.recurringQueueAdapter = null;
                    fragment.navigateTo(detailsOfStopPaymentFragment, true);
                    return;
                // Every type not named above, PERSONAL_TRANSFER among them, opens the personal
                // transfer screen. That screen holds the transfer in a field named
                // transferDetails.
                default:
                    DetailsOfPersonalTransferFragment detailsOfPersonalTransferFragment = new DetailsOfPersonalTransferFragment();
                    detailsOfPersonalTransferFragment.upcomingTransferManager = null;
                    detailsOfPersonalTransferFragment.transferDetails = scheduledTransfer;
                    detailsOfPersonalTransferFragment.recurringQueueAdapter = null;
                    fragment.navigateTo(detailsOfPersonalTransferFragment, true);
                    return;
            }
        } else {
            // A null result still clears the spinner, but it opens nothing and reports no error.
            this.fragment.progressBar.setVisibility(View.GONE);
        }
    }
}
