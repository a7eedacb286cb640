/*
 * Receives the result of a cheque stop-payment lookup made from the queue fragment. On success it
 * opens a details screen built from the cheque and from the queue's grouping, service and details
 * flag. On error it reports through the queue's progress helper. Both paths end by unblocking the
 * UI and hiding the progress bar.
 */
package com.obtelio.mobile.bud.pendingtransfers.ui;

import android.view.View;

import app.errors2.ServiceError;
import app.network.callbacks.PaymentRequest;
import app.payments.pending.ChequeTransfer;

import adapters.EmptyTransferAdapter;

public final class PendingStopPaymentCallback implements PaymentRequest.PaymentCallback {
  public final PendingTransferQueueFragment fragment;

  public PendingStopPaymentCallback(PendingTransferQueueFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onStopPaymentSelected(ChequeTransfer chequeTransfer) {
    PendingStopPaymentDetailsFragment stopPaymentDetails = new PendingStopPaymentDetailsFragment();
    // The same cheque fills both the stop-payment field and the generic transaction field of the
    // details screen.
    stopPaymentDetails.stopPayment = chequeTransfer;
    stopPaymentDetails.transaction = chequeTransfer;
    stopPaymentDetails.transferGrouping = fragment.transferGrouping;
    stopPaymentDetails.pendingTransferService = fragment.pendingTransferService;
    stopPaymentDetails.fromHistory = fragment.detailsFlag;
    fragment.navigateTo(stopPaymentDetails, true);

    // Unblocking comes after navigation, so the queue stays blocked until the details screen is
    // pushed.
    fragment.setUiBlocked(false);
    fragment.progressBar.setVisibility(View.GONE);
  }

  @Override
  public final void onError(ServiceError error) {
    // A fresh error handler is set before each report, so handleError always acts against the
    // current context.
    fragment.progressHelper.errorHandler = new EmptyTransferAdapter(fragment.getContext());
    fragment.progressHelper.handleError(error);
    fragment.setUiBlocked(false);
    fragment.progressBar.setVisibility(View.GONE);
  }
}
