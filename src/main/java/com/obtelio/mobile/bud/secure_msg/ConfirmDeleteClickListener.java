/*
 * Turns a row's slide-out action into an inline delete confirmation. It puts the holder in
 * ACTION_CONFIRM, hides the row, shows the confirm panel and turns swiping off, then sets the
 * panel's cancel and confirm buttons. Cancel brings back the NORMAL layout. Confirm blocks the tab
 * fragment's UI, shows its progress bar and asks the fragment's repository to perform a "Delete"
 * action on the message, with results going to a SecureMessageDeleteListener. These visibility and
 * swipe settings match the adapter's ACTION_CONFIRM and NORMAL bind branches, so a rebound row
 * keeps the same look.
 */
package com.obtelio.mobile.bud.secure_msg;

import android.view.View;

import app.secure.messages.SecureMessage;

public final class ConfirmDeleteClickListener implements View.OnClickListener
{
    public final SecureMessageListAdapter adapter;
    public final SecureMessageListAdapter.SecureMessageViewHolder holder;
    public final SecureMessage message;

    public ConfirmDeleteClickListener(SecureMessageListAdapter adapter, SecureMessageListAdapter.SecureMessageViewHolder holder, SecureMessage message)
    {
        this.adapter = adapter;
        this.holder = holder;
        this.message = message;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(View view)
    {
        // we manually activate Sliding Panel
        holder.state = SecureMessageListAdapter.SwipeState.ACTION_CONFIRM;
        // Together with the state change above, this is the same layout onBindViewHolder restores
        // for ACTION_CONFIRM.
        holder.confirmPanel.setVisibility(View.VISIBLE);
        holder.swipeLayout.close(false, true);
        // With swiping off, the confirm panel cannot be dragged away while it is showing.
        holder.swipeLayout.setSwipeEnabled(false);
        holder.rowView.setVisibility(View.GONE);

        // -- Button listeners
        // Deactivate Sliding Panel
        View.OnClickListener cancellationListener = new View.OnClickListener()
        {
            public void onClick(View v)
            {
                holder.swipeLayout.setSwipeEnabled(true);
                holder.state = SecureMessageListAdapter.SwipeState.NORMAL;
                holder.rowView.setVisibility(View.VISIBLE);
                holder.confirmPanel.setVisibility(View.GONE);
            }
        };
        // setOnClickListener keeps one listener, so repeated taps replace the old listeners rather
        // than stacking them.
        holder.cancelButton.setOnClickListener(cancellationListener);

        // -- Button listener - Delete secure message
        View.OnClickListener confirmListener = new View.OnClickListener()
        {
            public void onClick(View v)
            {
                SecureMessagingTabFragment fragment = adapter.fragment;

                fragment.setUiBlocked(Boolean.TRUE);
                fragment.progressBar.setVisibility(View.VISIBLE);

                fragment.repository.performAction(message, "Delete",
                        new SecureMessageDeleteListener(fragment, message));

                // Reset the UI
                holder.swipeLayout.setSwipeEnabled(true);
                // The row goes back to NORMAL as soon as the request is queued, before any
                // response. The blocked UI and visible progress bar set above are not cleared
                // here.
                holder.state = SecureMessageListAdapter.SwipeState.NORMAL;
                holder.rowView.setVisibility(View.VISIBLE);
                holder.confirmPanel.setVisibility(View.GONE);
            }
        };
        holder.confirmButton.setOnClickListener(confirmListener);
    }
}
