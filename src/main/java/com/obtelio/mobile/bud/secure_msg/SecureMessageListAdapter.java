/*
 * Binds one folder's secure messages to swipeable RecyclerView rows. Each row shows subject and
 * date, bold text for unread Inbox messages, a full or faded flag icon and alternating background
 * colors. Every view holder carries a SwipeState. Its own swipe listener sets OPEN or NORMAL,
 * ConfirmDeleteClickListener sets ACTION_CONFIRM, and onBindViewHolder rebuilds the panels from
 * that state so a recycled holder shows the state it holds. Tapping a row opens the message, and
 * tapping the slide-out action asks for delete confirmation.
 */
package com.obtelio.mobile.bud.secure_msg;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.endpoint.DateUtils;
import app.secure.messages.SecureMessage;
import app.swipe.SwipeRecyclerAdapter;
import account.details.Utils2;

import com.daimajia.swipe.SwipeLayout;
import com.obtelio.mobile.android.R;

import java.util.List;

public final class SecureMessageListAdapter extends SwipeRecyclerAdapter
{

    /**
     * The click listeners reach the tab fragment's progress bar, repository and UI blocking
     * through this field.
     */
    public final SecureMessagingTabFragment fragment;
    public final List<SecureMessage> messages;

    public SecureMessageListAdapter(SecureMessagingTabFragment fragment)
    {
        this.fragment = fragment;
        // This is the list object stored in the map at construction time. Items added to or
        // removed from that list are counted by getItemCount, but a list later put into the map
        // under the same key is not. A missing key leaves this null.
        this.messages = fragment.messagesByFolder.get(fragment.folder);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getItemCount()
    {
        return this.messages.size();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        SecureMessageViewHolder secureMsgHolder = (SecureMessageViewHolder) holder;
        // Copies the list into an array on each bind and indexes it; position 2 of a five-message
        // list gives the third message.
        SecureMessage message = messages.toArray(new SecureMessage[messages.size()])[position];
        String folder = fragment.folder;

        // The title of the request
        secureMsgHolder.subjectView.setText(message.subject);
        // The date
        secureMsgHolder.dateView.setText(DateUtils.formatLocalDate(message.date));

        // Select bolder font for messages not read yet
        if ("Inbox".equals(message.folder)
                && !message.read)
        {
            // Bold only for an unread message in Inbox. Every other case sets NORMAL, which also
            // clears bold from a recycled row.
            secureMsgHolder.subjectView.setTypeface(null, Typeface.BOLD);
            secureMsgHolder.dateView.setTypeface(null, Typeface.BOLD);
        } else
        {
            secureMsgHolder.subjectView.setTypeface(null, Typeface.NORMAL);
            secureMsgHolder.dateView.setTypeface(null, Typeface.NORMAL);
        }

        // The flag icon
        if (message.forced && !"Sent".equals(message.folder)) {
            // Full opacity only for a forced message outside Sent. A forced Sent message, or any
            // message that is not forced, gets 0.15.
            secureMsgHolder.forcedIcon.setAlpha(1.0f);
        } else {
            secureMsgHolder.forcedIcon.setAlpha(0.15f);
        }

        // Row background color
        if (position % 2 == 0) {
            // Even positions are dark and odd ones light, so rows 0, 1, 2 are dark, light, dark.
            secureMsgHolder.rowView.setBackgroundColor(
                    secureMsgHolder.rowView.getResources().getColor(R.color.list_item_bg_dark));
        } else {
            secureMsgHolder.rowView.setBackgroundColor(
                    secureMsgHolder.rowView.getResources().getColor(R.color.list_item_bg_light));
        }

        //Setting on Click Listeners
        View.OnClickListener swipeActionListener = new ConfirmDeleteClickListener(this, secureMsgHolder, message);
        // New listeners on each bind, so they capture the message now at this position rather than
        // one from an earlier bind.
        secureMsgHolder.actionSlideOut.setOnClickListener(swipeActionListener);
        secureMsgHolder.rowView.setOnClickListener(new OpenMessageClickListener(this, message));

        //Recover Sliding Panel state
        if (secureMsgHolder.state.equals(SwipeState.OPEN)) {
            // OPEN reopens the right edge so the slide-out action stays visible after rebinding.
            secureMsgHolder.confirmPanel.setVisibility(View.GONE);
            secureMsgHolder.rowView.setVisibility(View.VISIBLE);
            secureMsgHolder.swipeLayout.open(SwipeLayout.DragEdge.Right);
            secureMsgHolder.swipeLayout.setSwipeEnabled(true);
        } else if (secureMsgHolder.state.equals(SwipeState.ACTION_CONFIRM)) {
            // Open Sliding State Before Confirmation
            secureMsgHolder.confirmPanel.setVisibility(View.VISIBLE);
            // Same settings as ConfirmDeleteClickListener uses to show the confirmation.
            secureMsgHolder.swipeLayout.close(false, true);
            secureMsgHolder.swipeLayout.setSwipeEnabled(false);
            secureMsgHolder.rowView.setVisibility(View.GONE);
        } else {
            // Set Normal State
            secureMsgHolder.confirmPanel.setVisibility(View.GONE);
            secureMsgHolder.rowView.setVisibility(View.VISIBLE);
            // Any state other than OPEN or ACTION_CONFIRM, meaning NORMAL, shows the row closed
            // with swiping on.
            secureMsgHolder.swipeLayout.close(false, false);
            secureMsgHolder.swipeLayout.setSwipeEnabled(true);
        }

        // Let the base class bind the swipe state of this row
        swipeManager.bindSwipeLayout(secureMsgHolder.itemView, position);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getSwipeLayoutResourceId(int position)
    {
        // Same id the holder uses to find its SwipeLayout.
        return R.id.swipe; }

    /**
     * {@inheritDoc}
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position)
    {
        final View rowView = helpers.Utils.inflateView(viewGroup, R.layout.securemsg_list_item, viewGroup, false);

        // Create view
        return new SecureMessageViewHolder(rowView);
    }

    /**
     * To keep track of Swipe States
     */
    public enum SwipeState {NORMAL, OPEN, ACTION_CONFIRM}

    /**
     * The row display.
     */
    public static final class SecureMessageViewHolder extends RecyclerView.ViewHolder implements SwipeLayout.SwipeListener
    {

        public final View forcedIcon;
        public final TextView subjectView;
        public final TextView dateView;
        /**
         * The visible content row; hidden while the confirm panel is shown.
         */
        public final LinearLayout rowView;
        public final SwipeLayout swipeLayout;
        public final RelativeLayout confirmPanel;

        /**
         * The slide-out view added as the right drag edge. ConfirmDeleteClickListener is set on
         * it.
         */
        public final RelativeLayout actionSlideOut;
        public final TextView cancelButton;
        public final TextView confirmButton;

        // to keep track if Panel is opened or Not
        public SecureMessageListAdapter.SwipeState state;

        /**
         * Looks up the views of the row and sets up swiping.
         *
         * @param v the row view
         */
        public SecureMessageViewHolder(View v)
        {
            super(v);

            forcedIcon = v.findViewById(R.id.forced_icon);
            subjectView = v.findViewById(R.id.securemsg_subject);
            dateView = v.findViewById(R.id.securemsg_date);
            rowView = v.findViewById(R.id.securemsg_row);
            //Swipe Look
            swipeLayout = v.findViewById(R.id.swipe);
            // Registers the holder itself, so onOpen and onClose keep state in step with the
            // swipe.
            swipeLayout.addSwipeListener(this);
            swipeLayout.addDrag(SwipeLayout.DragEdge.Right, swipeLayout.findViewById(R.id.actionSlideOut));
            swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
            //Confirmation Panel for delete
            confirmPanel = v.findViewById(R.id.confirmDeletePanel);

            actionSlideOut = v.findViewById(R.id.actionSlideOut);
            cancelButton = v.findViewById(R.id.cancelDelete);
            confirmButton = v.findViewById(R.id.confirmDelete);

            // A newly created holder starts closed.
            state = SecureMessageListAdapter.SwipeState.NORMAL;

        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onStartOpen(SwipeLayout swipeLayout)
        {
            // Shift the action panel so its right edge lines up with the swipe layout
            if (actionSlideOut.getRight() > this.swipeLayout.getRight())
            {
                // Shifts the panel by the gap between the two right edges. For an action right of
                // 1100 and a layout right of 1080, translationX becomes -20; for 1060 it becomes
                // +20. When the edges are equal, the translation is left as it was.
                actionSlideOut.setTranslationX(-(actionSlideOut.getRight() - this.swipeLayout.getRight()));
            } else if (actionSlideOut.getRight() < this.swipeLayout.getRight())
            {
                actionSlideOut.setTranslationX(-(actionSlideOut.getRight() - this.swipeLayout.getRight()));
            }
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onOpen(SwipeLayout swipeLayout)
        {
            // Read on the next bind to reopen the row.
            state = SwipeState.OPEN;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onUpdate(SwipeLayout updatedLayout, int offset, int topOffset)
        {
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onStartClose(SwipeLayout closingLayout)
        {
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onHandRelease(SwipeLayout releasedLayout, float xvel, float yvel)
        {
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onClose(SwipeLayout closedLayout)
        {
            // Resets to NORMAL whenever the layout finishes closing.
            state = SwipeState.NORMAL;
        }
    }
}
