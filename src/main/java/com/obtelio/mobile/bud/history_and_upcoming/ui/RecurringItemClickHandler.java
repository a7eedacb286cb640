/*
 * Handles the reply to a request for one scheduled transfer picked from the recurring list. A
 * non-null transfer opens a details fragment chosen by the ordinal of its type. Each details
 * fragment receives the recurring adapter, the transfer and the fragment's queueModel, under field
 * names that differ per class. It is then shown with navigateTo and true as the second argument. A
 * null transfer puts the fragment back in its default view state, and an error goes to the
 * progress helper.
 */
package com.obtelio.mobile.bud.history_and_upcoming.ui;

import app.errors2.ServiceError;
import app.history.actions.RecurringQueueAdapter;
import app.network.callbacks.TransferHistoryService;
import app.transfers.model.ScheduledTransfer;

import history.transfers.UpcomingTransferManager;

public final class RecurringItemClickHandler
  implements TransferHistoryService.ScheduledTransferCallback
{
  public final RecurringQueueFragment fragment;
  public final RecurringQueueAdapter queueAdapter;
  
  /**
   * Both references are held until the reply arrives and are then handed to whichever details
   * screen opens.
   */
  public RecurringItemClickHandler(RecurringQueueFragment fragment, RecurringQueueAdapter queueAdapter)
  {
    this.fragment = fragment;
    this.queueAdapter = queueAdapter;
  }
  
  @Override
  public final void onError(ServiceError serviceError)
  {
    int defaultState = RecurringQueueFragment.defaultState;
    // Errors are shown the same way as in RecurringActionHandler, through the fragment's progress
    // helper.
    this.fragment.progressHelper.showError(serviceError);
  }
  
  @Override
  public final void onSuccess(ScheduledTransfer scheduledTransfer)
  {
    // A null transfer opens no screen and shows no error; the list is shown again.
    if (scheduledTransfer != null)
    {
      RecurringQueueAdapter queueAdapter = this.queueAdapter;
      RecurringQueueFragment fragment = this.fragment;
      // Switching on ordinal ties each case to the declaration order of the type's enum constants,
      // so reordering those constants changes which details screen opens. Ordinal 0 and any
      // ordinal above 5 fall to the default branch.
      switch (scheduledTransfer.type.ordinal())
      {
      default: 
      {
        // Default branch: personal transfer details, which take the transfer as transferDetails.
        UpcomingTransferManager queueModel = fragment.queueModel;
        DetailsOfPersonalTransferFragment detailsFragment = new DetailsOfPersonalTransferFragment();
        detailsFragment.recurringQueueAdapter = queueAdapter;
        detailsFragment.transferDetails = scheduledTransfer;
        detailsFragment.upcomingTransferManager = queueModel;
        fragment.navigateTo(detailsFragment, true);
        break;
      }
      case 2: 
      {
        // Ordinal 2 opens the C2C details, which take the manager as transferManager.
        UpcomingTransferManager queueModel = fragment.queueModel;
        DetailsOfC2CFragment detailsFragment = new DetailsOfC2CFragment();
        detailsFragment.recurringQueueAdapter = queueAdapter;
        detailsFragment.transfer = scheduledTransfer;
        detailsFragment.transferManager = queueModel;
        fragment.navigateTo(detailsFragment, true);
        break;
      }
      case 1: 
      {
        // Ordinal 1 opens the bill payment details.
        UpcomingTransferManager queueModel = fragment.queueModel;
        DetailsOfBillPaymentFragment detailsFragment = new DetailsOfBillPaymentFragment();
        detailsFragment.recurringQueueAdapter = queueAdapter;
        detailsFragment.transfer = scheduledTransfer;
        detailsFragment.upcomingTransferManager = queueModel;
        fragment.navigateTo(detailsFragment, true);
        break;
      }
      case 3: 
      {
        // Ordinal 3 opens the ACH details, where the manager is stored as transferService.
        UpcomingTransferManager queueModel = fragment.queueModel;
        DetailsOfACHTransferFragment detailsFragment = new DetailsOfACHTransferFragment();
        detailsFragment.recurringQueueAdapter = queueAdapter;
        detailsFragment.transfer = scheduledTransfer;
        detailsFragment.transferService = queueModel;
        fragment.navigateTo(detailsFragment, true);
        break;
      }
      case 4: 
      {
        // Ordinal 4 opens the wire details, where the manager is stored as seriesManager.
        UpcomingTransferManager queueModel = fragment.queueModel;
        DetailsOfWireTransferFragment detailsFragment = new DetailsOfWireTransferFragment();
        detailsFragment.recurringQueueAdapter = queueAdapter;
        detailsFragment.transfer = scheduledTransfer;
        detailsFragment.seriesManager = queueModel;
        fragment.navigateTo(detailsFragment, true);
        break;
      }
      case 5: 
      {
        // Ordinal 5 opens the stop payment details, where the transfer is stored as stopPayment.
        UpcomingTransferManager queueModel = fragment.queueModel;
        DetailsOfStopPaymentFragment detailsFragment = new DetailsOfStopPaymentFragment();
        detailsFragment.recurringQueueAdapter = queueAdapter;
        detailsFragment.stopPayment = scheduledTransfer;
        detailsFragment.upcomingTransferManager = queueModel;
        fragment.navigateTo(detailsFragment, true);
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
