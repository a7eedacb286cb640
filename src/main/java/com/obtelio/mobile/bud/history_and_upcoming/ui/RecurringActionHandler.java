package com.obtelio.mobile.bud.history_and_upcoming.ui;

import android.widget.Toast;

import app.errors2.ServiceError;
import app.history.actions.RecurringQueueAdapter;
import app.network.callbacks.TransferHistoryService;
import app.transfers.model.ScheduledTransfer;
import app.transfers.model.TransferAction;

import com.obtelio.mobile.bud.common.CommonHelper;
import com.obtelio.mobile.bud.framework.Application;

import java.util.ArrayList;

/**
 * Result of a transfer action on a recurring item. On success it updates local state for the
 * action, then leaves the screen.
 */
public final class RecurringActionHandler
  implements TransferHistoryService.ActionCallback
{
  public final RecurringQueueFragment fragment;
  public final TransferAction action;
  public final ScheduledTransfer item;
  public final RecurringQueueAdapter queueAdapter;
  
  public RecurringActionHandler(RecurringQueueFragment paramRecurringQueueFragment, TransferAction paramTransferAction, ScheduledTransfer paramScheduledTransfer, RecurringQueueAdapter paramRecurringQueueAdapter)
  {
    this.fragment = paramRecurringQueueFragment;
    this.action = paramTransferAction;
    this.item = paramScheduledTransfer;
    this.queueAdapter = paramRecurringQueueAdapter;
  }
  
  @Override
  public final void onError(ServiceError paramServiceError)
  {
    int defaultState = RecurringQueueFragment.defaultState;
    this.fragment.progressHelper.showError(paramServiceError);
  }
  
  @Override
  public final void onSuccess()
  {
    // Case 1 is a cancelled series, the only action that changes local data; other
    // actions only navigate back.
    int i = (this.action == TransferAction.CANCEL_SERIES) ? 1 : 0;
    RecurringQueueFragment localRecurringQueueFragment = this.fragment;
    switch (i)
    {
    case 1: 
      ArrayList localArrayList = localRecurringQueueFragment.queueModel.pendingItems;
      ScheduledTransfer localScheduledTransfer = this.item;
      // The item is removed from both the fragment's model and the adapter's upcoming list before
      // rebuildSections, so the rebuilt sections no longer include it.
      localArrayList.remove(localScheduledTransfer);
      RecurringQueueAdapter localRecurringQueueAdapter = this.queueAdapter;
      localRecurringQueueAdapter.model.upcomingItems.remove(localScheduledTransfer);
      localRecurringQueueAdapter.rebuildSections();
      localScheduledTransfer = this.item;
      // 1 is Toast.LENGTH_LONG.
      Toast.makeText(Application.instance, CommonHelper.getCancelActionMessage(localScheduledTransfer.type, this.action), 1).show();
      break;
    default: 
      break;
    }
    // Runs twice for every successful action, so two screens are left, not one.
    localRecurringQueueFragment.goBack();
    localRecurringQueueFragment.goBack();
  }
}
