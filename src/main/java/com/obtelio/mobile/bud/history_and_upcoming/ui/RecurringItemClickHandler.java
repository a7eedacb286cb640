package com.obtelio.mobile.bud.history_and_upcoming.ui;

import app.errors2.ServiceError;
import app.history.actions.RecurringQueueAdapter;
import app.network.callbacks.TransferHistoryService;
import app.transfers.model.ScheduledTransfer;

import history.transfers.UpcomingTransferManager;

/**
 * Receives the full scheduled transfer for a tapped recurring item and opens the details screen
 * that matches its type.
 */
public final class RecurringItemClickHandler
  implements TransferHistoryService.ScheduledTransferCallback
{
  public final RecurringQueueFragment fragment;
  public final RecurringQueueAdapter queueAdapter;
  
  public RecurringItemClickHandler(RecurringQueueFragment paramRecurringQueueFragment, RecurringQueueAdapter paramRecurringQueueAdapter)
  {
    this.fragment = paramRecurringQueueFragment;
    this.queueAdapter = paramRecurringQueueAdapter;
  }
  
  @Override
  public final void onError(ServiceError paramServiceError)
  {
    int defaultState = RecurringQueueFragment.defaultState;
    this.fragment.progressHelper.showError(paramServiceError);
  }
  
  @Override
  public final void onSuccess(ScheduledTransfer paramScheduledTransfer)
  {
    // A null transfer opens no screen and shows no error; the list is shown again.
    if (paramScheduledTransfer != null)
    {
      RecurringQueueAdapter localRecurringQueueAdapter = this.queueAdapter;
      RecurringQueueFragment localRecurringQueueFragment = this.fragment;
      // Switches on the raw ordinal of the type, so reordering that enum changes which screen
      // opens. Ordinals 1 to 5 go to bill payment, C2C, ACH, wire and stop payment. Any other
      // ordinal opens the personal transfer details.
      switch (paramScheduledTransfer.type.ordinal())
      {
      default: 
      {
        UpcomingTransferManager localUpcomingTransferManager = localRecurringQueueFragment.queueModel;
        DetailsOfPersonalTransferFragment localFragment = new DetailsOfPersonalTransferFragment();
        // Every details screen gets the same three things, the adapter, the transfer and the queue
        // model, but each uses its own field names.
        localFragment.listController = localRecurringQueueAdapter;
        localFragment.transferDetails = paramScheduledTransfer;
        localFragment.transferPresenter = localUpcomingTransferManager;
        localRecurringQueueFragment.navigateTo(localFragment, true);
        break;
      }
      case 2: 
      {
        UpcomingTransferManager localUpcomingTransferManager = localRecurringQueueFragment.queueModel;
        DetailsOfC2CFragment localFragment = new DetailsOfC2CFragment();
        localFragment.recurringStore = localRecurringQueueAdapter;
        localFragment.transfer = paramScheduledTransfer;
        localFragment.transferManager = localUpcomingTransferManager;
        localRecurringQueueFragment.navigateTo(localFragment, true);
        break;
      }
      case 1: 
      {
        UpcomingTransferManager localUpcomingTransferManager = localRecurringQueueFragment.queueModel;
        DetailsOfBillPaymentFragment localFragment = new DetailsOfBillPaymentFragment();
        localFragment.recurringQueueAdapter = localRecurringQueueAdapter;
        localFragment.transfer = paramScheduledTransfer;
        localFragment.upcomingTransferManager = localUpcomingTransferManager;
        localRecurringQueueFragment.navigateTo(localFragment, true);
        break;
      }
      case 3: 
      {
        UpcomingTransferManager localUpcomingTransferManager = localRecurringQueueFragment.queueModel;
        DetailsOfACHTransferFragment localFragment = new DetailsOfACHTransferFragment();
        localFragment.seriesService = localRecurringQueueAdapter;
        localFragment.transfer = paramScheduledTransfer;
        localFragment.transferService = localUpcomingTransferManager;
        localRecurringQueueFragment.navigateTo(localFragment, true);
        break;
      }
      case 4: 
      {
        UpcomingTransferManager localUpcomingTransferManager = localRecurringQueueFragment.queueModel;
        DetailsOfWireTransferFragment localFragment = new DetailsOfWireTransferFragment();
        localFragment.recurrenceManager = localRecurringQueueAdapter;
        localFragment.transfer = paramScheduledTransfer;
        localFragment.seriesManager = localUpcomingTransferManager;
        localRecurringQueueFragment.navigateTo(localFragment, true);
        break;
      }
      case 5: 
      {
        UpcomingTransferManager localUpcomingTransferManager = localRecurringQueueFragment.queueModel;
        DetailsOfStopPaymentFragment localFragment = new DetailsOfStopPaymentFragment();
        localFragment.listController = localRecurringQueueAdapter;
        // The stop payment screen takes the transfer in its stopPayment field, not transfer.
        localFragment.stopPayment = paramScheduledTransfer;
        localFragment.stopPaymentPresenter = localUpcomingTransferManager;
        localRecurringQueueFragment.navigateTo(localFragment, true);
        break;
      }
      }
    }
    else
    {
      this.fragment.setViewState(RecurringQueueFragment.defaultState);
    }
  }
}
