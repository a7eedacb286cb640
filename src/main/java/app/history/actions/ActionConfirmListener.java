/*
 * Runs the confirm step for cancelling a recurring transfer series in a RecurringQueueAdapter row.
 * A first tap swaps the row's normal panel for a confirmation panel and installs two nested
 * listeners. Cancel restores the normal row. Confirm looks up the ScheduledTransfer at the
 * captured position, pushes a progress screen as the root fragment and asks the queue model to
 * cancel the series.
 */
package app.history.actions;

import android.view.View;

import com.obtelio.mobile.bud.history_and_upcoming.ui.RecurringActionHandler;
import com.obtelio.mobile.bud.history_and_upcoming.ui.RecurringQueueFragment;

import app.transfers.model.ScheduledTransfer;
import app.transfers.model.TransferAction;

public final class ActionConfirmListener implements View.OnClickListener
{
    public final RecurringQueueAdapter.RecurringQueueHolder holder;
    public final RecurringQueueAdapter adapter;
    public final int position;

    public ActionConfirmListener(RecurringQueueAdapter adapter, RecurringQueueAdapter.RecurringQueueHolder holder, int position)
    {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        // The state is set first, so that this row is marked ACTION_CONFIRM before its panels
        // change.
        holder.state = RecurringQueueAdapter.RecurringRowState.ACTION_CONFIRM;

        holder.actionConfirmPanel.setVisibility(View.VISIBLE);
        holder.swipeLayout.setSwipeEnabled(false);
        // Swiping is disabled and the row is closed at once, so the confirmation panel cannot be
        // swiped away.
        holder.swipeLayout.close(false, true);
        holder.normalPanel.setVisibility(View.GONE);

        // Both listeners are made anew on each tap and hold this listener to reach the holder, the
        // adapter and the position.
        holder.cancelButton.setOnClickListener(new CancelActionListener(this));

        holder.confirmButton.setOnClickListener(new ConfirmCancelSeriesListener(this));
    }

    public final class CancelActionListener implements View.OnClickListener
    {
        public final ActionConfirmListener listener;

        public CancelActionListener(ActionConfirmListener listener)
        {
            this.listener = listener;
        }

        @Override
        public void onClick(View v)
        {
            // Cancelling restores NORMAL state, swiping and the normal panel.
            listener.holder.state = RecurringQueueAdapter.RecurringRowState.NORMAL;
            listener.holder.swipeLayout.setSwipeEnabled(true);
            listener.holder.normalPanel.setVisibility(View.VISIBLE);
            listener.holder.actionConfirmPanel.setVisibility(View.GONE);
        }
    }

    public final class ConfirmCancelSeriesListener implements View.OnClickListener
    {
        public final ActionConfirmListener listener;

        public ConfirmCancelSeriesListener(ActionConfirmListener listener)
        {
            this.listener = listener;
        }

        @Override
        public void onClick(View v)
        {
            RecurringQueueAdapter queueAdapter = listener.adapter;
            RecurringQueueFragment fragment = queueAdapter.fragment;
            // The transfer is read from data.choices at the position captured when this listener
            // was created, not at the row's current position.
            ScheduledTransfer transfer = (ScheduledTransfer) queueAdapter.data.choices.get(listener.position);
            TransferAction action = TransferAction.CANCEL_SERIES;
            // The progress screen is pushed before the request starts. The RecurringActionHandler
            // receives the fragment, the action, the transfer and the adapter to handle the
            // outcome.
            ScheduledHistoryProgressFragment progressFragment = new ScheduledHistoryProgressFragment();
            fragment.baseActivity.pushRootFragment(progressFragment);
            fragment.queueModel.performRecurringAction(action, transfer, new RecurringActionHandler(fragment, action, transfer, queueAdapter));
            // Only the confirm panel is hidden; the holder's state stays ACTION_CONFIRM.
            listener.holder.actionConfirmPanel.setVisibility(View.GONE);
        }
    }
}
