/*
 * Receives the reply to an action taken on a scheduled transfer from the recurring list. An error
 * goes to the fragment's progress helper to be shown. On success with CANCEL_SERIES, the transfer
 * is removed from both the fragment's pending items and the adapter's upcoming items, the adapter
 * rebuilds its sections and a long toast confirms the cancellation. Every success ends with goBack
 * on the fragment.
 */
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

public final class RecurringActionHandler
  implements TransferHistoryService.ActionCallback
{
  public final RecurringQueueFragment fragment;
  public final TransferAction action;
  public final ScheduledTransfer item;
  public final RecurringQueueAdapter queueAdapter;
  
  public RecurringActionHandler(RecurringQueueFragment fragment, TransferAction action, ScheduledTransfer item, RecurringQueueAdapter queueAdapter)
  {
    this.fragment = fragment;
    this.action = action;
    this.item = item;
    this.queueAdapter = queueAdapter;
  }
  
  @Override
  public final void onError(ServiceError serviceError)
  {
    int defaultState = RecurringQueueFragment.defaultState;
    // The progress helper shows the service error and handles how the screen looks after a failed
    // action.
    this.fragment.progressHelper.showError(serviceError);
  }
  
  @Override
  public final void onSuccess()
  {
    // Case 1 is a cancelled series, the only action that changes local data; other
    // actions only navigate back.
    int i = (this.action == TransferAction.CANCEL_SERIES) ? 1 : 0;
    RecurringQueueFragment fragment = this.fragment;
    switch (i)
    {
    case 1: 
      ArrayList pendingItems = fragment.queueModel.pendingItems;
      ScheduledTransfer item = this.item;
      // The same item must leave both lists, the fragment's model and the adapter's model, or the
      // two would disagree about what is still upcoming.
      pendingItems.remove(item);
      RecurringQueueAdapter queueAdapter = this.queueAdapter;
      queueAdapter.model.upcomingItems.remove(item);
      // rebuildSections must follow the removal so the visible sections no longer include the
      // cancelled series.
      queueAdapter.rebuildSections();
      item = this.item;
      // The message text is chosen from the transfer's type together with the action taken.
      Toast.makeText(Application.instance, CommonHelper.getCancelActionMessage(item.type, this.action), Toast.LENGTH_LONG).show();
      break;
    default: 
      break;
    }
    // Leaves the progress screen only, back to the list the item was acted on from.
    fragment.goBack();
  }
}
