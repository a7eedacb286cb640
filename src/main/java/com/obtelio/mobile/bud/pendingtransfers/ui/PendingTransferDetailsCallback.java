/*
 * Receives the fetched wire transfer for a queue row and opens a details screen for it. The screen
 * takes the queue fragment's grouping, service, details flag and queue type. On success and on
 * error alike it unblocks the UI and hides the progress bar.
 */
package com.obtelio.mobile.bud.pendingtransfers.ui;

import android.view.View;

import app.errors2.ServiceError;
import app.network.callbacks.PendingTransferService;
import app.payments.pending.PendingTransfer;
import app.payments.pending.WireTransfer;

import adapters.EmptyTransferAdapter;

public final class PendingTransferDetailsCallback implements PendingTransferService.ActionResultMarker {
  public final PendingTransferQueueFragment fragment;
  /**
   * The list row that was tapped, kept so its error message can be shown beside the fetched
   * transfer.
   */
  public final PendingTransfer item;

  public PendingTransferDetailsCallback(PendingTransferQueueFragment fragment, PendingTransfer item) {
    this.fragment = fragment;
    this.item = item;
  }

  public final void onItemSelected(WireTransfer wireTransfer) {
    // The error message comes from the list row, not from the fetched wire transfer.
    String message = item.errorMessage;
    PendingTransferDetailsFragment transferDetails = new PendingTransferDetailsFragment();
    transferDetails.pendingTransfer = wireTransfer;
    transferDetails.transaction = wireTransfer;
    transferDetails.errorMessage = message;
    transferDetails.transferGrouping = fragment.transferGrouping;
    transferDetails.pendingTransferService = fragment.pendingTransferService;
    transferDetails.fromHistory = fragment.detailsFlag;
    // Passing the queue type lets the details screen know which tab it was opened from.
    transferDetails.queueType = fragment.queueType;
    fragment.navigateTo(transferDetails, true);
    fragment.setUiBlocked(false);
    fragment.progressBar.setVisibility(View.GONE);

  }

  public final void onError(ServiceError error) {
    // A handler built from the fragment's current context is installed before handleError,
    // matching the other queue callbacks.
    fragment.progressHelper.errorHandler = new EmptyTransferAdapter(fragment.getContext());
    fragment.progressHelper.handleError(error);
    fragment.setUiBlocked(false);
    fragment.progressBar.setVisibility(View.GONE);

  }
}
