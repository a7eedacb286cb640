/*
 * Binds C2C transfer templates to swipeable rows and turns taps into navigation, editing or
 * deletion. Each row's view holder records a TemplateRowState and listens to its own SwipeLayout
 * to keep that state in step with the swipe position. onBindViewHolder reads the state, the
 * fragment's deleteMode and the session's entitlements to decide which panels show and whether
 * swiping is allowed. The delete flow runs through nested listeners: a delete tap shows a
 * confirmation panel, cancel returns the row to EDIT, and confirm passes the summary to the
 * fragment. The fragment and removeItem can drive rows from outside through setRowState and list
 * removal.
 */
package app.caltaro.actions;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.transfer.model.TransferSummary;
import app.rules.EntitlementChecker;
import app.swipe.SwipeRecyclerAdapter;

import com.daimajia.swipe.SwipeLayout;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.transfers.ui.C2CTransferFragment;
import com.obtelio.mobile.bud.caltaro.C2CTransferTemplateListFragment;

import java.io.Serializable;
import java.util.List;

import account.details.Utils2;
import app.swipe.attributes.SwipeMode;
import app.session.SessionManager;

/**
 * Swipeable list of C2C templates. Each row is NORMAL, EDIT or DELETE_CONFIRM; swipe events never
 * replace DELETE_CONFIRM, which ends only through cancel, confirm, setRowState or recycling.
 */
public final class C2CTemplateListAdapter extends SwipeRecyclerAdapter<RecyclerView.ViewHolder>
{
    /**
     * Used for colors, navigation, deleteMode, caltaRo data and the edit and delete calls.
     */
    public final C2CTransferTemplateListFragment fragment;
    /**
     * This is the list reference passed to the constructor, not a copy, so removeItem also changes
     * the caller's list.
     */
    public final List<TransferSummary> items;

    public C2CTemplateListAdapter(C2CTransferTemplateListFragment fragment, List items)
    {
        this.items = items;
        this.fragment = fragment;
        setMode(SwipeMode.Multiple);
    }

    /**
     * Every row uses the same swipe layout id, whatever its position.
     */
    @Override
    public int getSwipeLayoutResourceId(int position)
    {
        return R.id.swipe;
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        final TransferSummary summary = items.get(position);
        final C2CTemplateViewHolder viewHolder = (C2CTemplateViewHolder)holder;
        // The swipe layout is invalidated first so a recycled row redraws before its new state is
        // applied.
        viewHolder.swipeLayout.postInvalidate();
        viewHolder.nameText.setText(summary.recipientName);
        viewHolder.accountText.setText(summary.bankName);

        // Rows alternate backgrounds by position: positions 0 and 2 are dark, and position 1 is
        // light.
        if (position % 2 == 0)
            viewHolder.rowLayout.setBackgroundColor(fragment.getActivity().getColor(R.color.list_item_bg_dark));
        else
            viewHolder.rowLayout.setBackgroundColor(fragment.getActivity().getColor(R.color.list_item_bg_light));

        // If the session cannot edit C2C transfers, no click listener is set here, so taps do not
        // start a transfer.
        EntitlementChecker session = Utils2.getSession();
        if (session.canEditC2cTransfer())
        {
            viewHolder.rowLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // While the fragment is in delete mode, a tap only leaves that mode and closes
                    // all rows; it never navigates.
                    if (fragment.deleteMode)
                    {
                        // Need to exit delete mode.
                        fragment.deleteMode = false;
                        fragment.adapter.closeAllItems();
                    }
                    else
                    {
                        // Taps on a row that is awaiting delete confirmation are ignored.
                        if (!viewHolder.state.equals(TemplateRowState.DELETE_CONFIRM))
                        {
                            // A closed row starts a transfer, and an open row is closed instead.
                            // This means a swiped-open row needs two taps to navigate.
                            if (viewHolder.swipeLayout.getOpenStatus() == SwipeLayout.Status.Close)
                            {
                                // Start a transfer from this template
                                if (SessionManager.getInstance().getEntitlementChecker().canEditC2cTransfer())
                                {
                                    C2CTransferFragment nextFragment = new C2CTransferFragment();
                                    Bundle bdl = new Bundle();
                                    // The next screen receives the template together with the
                                    // fragment's bank codes and source accounts under fixed keys.
                                    // The casts need those lists to be Serializable at runtime.
                                    bdl.putSerializable("C2CTransferTemplate", summary);
                                    bdl.putSerializable("BankCode", (Serializable) fragment.caltaRo.bankCodes);
                                    bdl.putSerializable("Account", (Serializable) fragment.caltaRo.sourceAccounts);
                                    nextFragment.setArguments(bdl);
                                    fragment.navigateTo(nextFragment, true);
                                }
                            }
                            else
                            {
                                viewHolder.swipeLayout.close(true, true);
                            }
                        }
                    }
                }
            });
        }

        // Without the manage entitlement the edit and delete panels are hidden and swiping is
        // turned off, so the row cannot reach EDIT or DELETE_CONFIRM through the UI.
        if (!session.canManageC2cTemplates())
        {
            viewHolder.editButtonPanel.setVisibility(View.GONE);
            viewHolder.deleteButtonPanel.setVisibility(View.GONE);
            viewHolder.swipeLayout.setSwipeEnabled(false);
        }
        else
        {
            // A rebind keeps a pending confirmation on screen. The row stays closed with its
            // confirm panel visible and swipe disabled.
            if (viewHolder.state.equals(TemplateRowState.DELETE_CONFIRM))
            {
                viewHolder.swipeLayout.close(false, false);
                viewHolder.rowLayout.setVisibility(View.GONE);
                viewHolder.confirmDeletePanel.setVisibility(View.VISIBLE);
                viewHolder.swipeLayout.setSwipeEnabled(false);
            }
            else if (viewHolder.state.equals(TemplateRowState.EDIT) || fragment.deleteMode)
            {
                viewHolder.state = TemplateRowState.EDIT;
                viewHolder.swipeLayout.open(SwipeLayout.DragEdge.Right);
                viewHolder.swipeLayout.setSwipeEnabled(true);
            }
            else
            {
                // A NORMAL row is closed without animation and its panels are reset, because a
                // recycled view may have been left open or showing the confirm panel.
                viewHolder.swipeLayout.close(false, false);
                viewHolder.rowLayout.setVisibility(View.VISIBLE);
                viewHolder.confirmDeletePanel.setVisibility(View.GONE);
                viewHolder.swipeLayout.setSwipeEnabled(true);
            }

            viewHolder.editButtonPanel.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    fragment.openTemplateEditor(summary);
                }
            });
            // A new delete listener is made on each bind, so it always refers to this holder and
            // the summary currently bound to it.
            viewHolder.deleteButtonPanel.setOnClickListener(new TemplateDeleteListener(this, viewHolder, summary));
        }

        // Registers this row's swipe layout with the base adapter's swipeManager under its current
        // position.
        swipeManager.bindSwipeLayout(holder.itemView, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Each row is inflated from the C2C template list item layout into the parent.
        View v = Utils2.inflateView(parent, R.layout.c2c_transfer_template_list_item, parent, false);
        return new C2CTemplateViewHolder(v);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder)
    {
        super.onViewRecycled(holder);
        // A recycled holder may be bound to another template, so no confirmation is carried over.
        C2CTemplateViewHolder vh = (C2CTemplateViewHolder)holder;
        vh.state = TemplateRowState.NORMAL;
        vh.rowLayout.setVisibility(View.VISIBLE);
        vh.confirmDeletePanel.setVisibility(View.GONE);
        vh.editOrDeletePanel.setVisibility(View.VISIBLE);
    }

    /**
     * Holds one row's views and its TemplateRowState. The holder is its own swipe listener, so
     * opening and closing the row updates state, except while a delete confirmation is pending.
     */
    public final class C2CTemplateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, SwipeLayout.SwipeListener
    {
        public final TextView nameText;
        public final TextView accountText;
        public final TextView confirmDeleteText;
        public final TextView cancelDeleteText;
        public final SwipeLayout swipeLayout;
        public final LinearLayout editButtonPanel;
        public final LinearLayout deleteButtonPanel;
        public final RelativeLayout editOrDeletePanel;
        public final RelativeLayout confirmDeletePanel;
        public final LinearLayout rowLayout;
        /**
         * This field is written by the swipe callbacks, the delete listeners, setRowState,
         * onBindViewHolder and onViewRecycled.
         */
        public TemplateRowState state;

        public C2CTemplateViewHolder(View itemView)
        {
            super(itemView);
            nameText = itemView.findViewById(R.id.txtPayeeName);
            accountText = itemView.findViewById(R.id.txtPayeeAccount);
            confirmDeleteText = itemView.findViewById(R.id.confirmDelete);
            cancelDeleteText = itemView.findViewById(R.id.cancelDelete);
            rowLayout = itemView.findViewById(R.id.llC2CTemplateListItem);
            swipeLayout = (SwipeLayout)itemView.findViewById(R.id.swipe);
            swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
            this.swipeLayout.addSwipeListener(this);
            // Dragging from the right edge reveals editOrDeletePanel.
            swipeLayout.addDrag(SwipeLayout.DragEdge.Right, swipeLayout.findViewById(R.id.editOrDeletePanel));
            editButtonPanel = itemView.findViewById(R.id.editButtonPanel);
            deleteButtonPanel = itemView.findViewById(R.id.deleteButtonPanel);
            confirmDeletePanel = itemView.findViewById(R.id.confirmDeletePanel);
            swipeLayout.getSurfaceView().setOnClickListener(this);
            editOrDeletePanel = itemView.findViewById(R.id.editOrDeletePanel);
            state = TemplateRowState.NORMAL;
            // A holder created while the fragment is in delete mode starts open, without
            // animation, and in EDIT.
            if (fragment.deleteMode)
            {
                this.swipeLayout.open(false, SwipeLayout.DragEdge.Right);
                state = TemplateRowState.EDIT;
            }
        }

        @Override
        public void onClick(View v)
        {
        }

        @Override
        public void onStartOpen(SwipeLayout layout)
        {
            // Shift the edit/delete panel so its right edge lines up with the row
            if (editOrDeletePanel.getRight() > layout.getRight())
            {
                // Example: if the panel's right edge is 1200 and the layout's is 1080, the
                // translation is -120, shifting the panel 120 to the left.
                editOrDeletePanel.setTranslationX(-(editOrDeletePanel.getRight()-layout.getRight()));
            }
            else if (editOrDeletePanel.getRight() < layout.getRight())
            {
                // Example: if the panel's right edge is 1000 and the layout's is 1080, the
                // translation is +80. When the two edges are equal, neither branch runs and the
                // translation is left unchanged.
                editOrDeletePanel.setTranslationX(-(editOrDeletePanel.getRight()-layout.getRight()));
            }
        }
        @Override
        public void onOpen(SwipeLayout layout)
        {
            // Opening by swipe marks the row as EDIT, unless it is awaiting delete confirmation.
            if (!state.equals(TemplateRowState.DELETE_CONFIRM))
                state = TemplateRowState.EDIT;

        }

        @Override
        public void onUpdate(SwipeLayout updatedLayout, int leftOffset, int topOffset)
        {
            View mainView = swipeLayout.findViewById(R.id.llC2CTemplateListItem);
            // The row content moves by the negated offset; for example, a leftOffset of 50 gives a
            // translation of -50.
            mainView.setTranslationX(-leftOffset);
        }

        @Override
        public void onStartClose(SwipeLayout closingLayout)
        {
        }

        @Override
        public void onHandRelease(SwipeLayout releasedLayout, float xvel, float yvel)
        {
        }

        @Override
        public void onClose(SwipeLayout closedLayout)
        {
            // Closing returns the row to NORMAL, except during delete confirmation, which must
            // survive the close that TemplateDeleteListener triggers.
            if (!state.equals(TemplateRowState.DELETE_CONFIRM))
                state = TemplateRowState.NORMAL;
        }

    }

    public enum TemplateRowState
    {
        NORMAL,
        EDIT,
        DELETE_CONFIRM,
    }

    /**
     * Handles a tap on a row's delete button by swapping the row for its confirmation panel. It
     * then wires cancel and confirm listeners that keep a reference back to this listener so they
     * can reach the holder, the adapter and the summary.
     */
    public final class TemplateDeleteListener implements View.OnClickListener
    {
        public final C2CTemplateViewHolder holder;
        public final  TransferSummary summary;
        public final C2CTemplateListAdapter adapter;

        public TemplateDeleteListener(C2CTemplateListAdapter adapter, C2CTemplateViewHolder holder, TransferSummary summary)
        {
            this.adapter = adapter;
            this.holder = holder;
            this.summary = summary;
        }

        @Override
        public void onClick(View v)
        {
            // The row is closed with animation and swiping is disabled, so the row cannot be
            // dragged open while the confirmation is showing.
            holder.swipeLayout.close(true, true);
            holder.swipeLayout.setSwipeEnabled(false);
            // Setting DELETE_CONFIRM makes later binds keep the confirm panel, and makes onOpen
            // and onClose leave the state alone.
            holder.state = TemplateRowState.DELETE_CONFIRM;
            holder.editOrDeletePanel.setVisibility(View.GONE);
            holder.rowLayout.setVisibility(View.GONE);
            holder.confirmDeletePanel.setVisibility(View.VISIBLE);

            // Both listeners are replaced on every delete tap, so they always act on the current
            // holder and summary.
            holder.cancelDeleteText.setOnClickListener(new TemplateDeleteCancelListener(this));
            holder.confirmDeleteText.setOnClickListener(new TemplateDeleteConfirmListener(this));
        }

        public final class TemplateDeleteCancelListener implements View.OnClickListener
        {
            public final TemplateDeleteListener listener;

            public TemplateDeleteCancelListener(TemplateDeleteListener listener)
            {
                this.listener = listener;
            }

            @Override
            public void onClick(View v)
            {
                // Cancel returns the row to EDIT with the edit/delete panel open and swiping
                // enabled, the same steps setRowState takes when leaving DELETE_CONFIRM.
                listener.holder.state = TemplateRowState.EDIT;
                listener.holder.confirmDeletePanel.setVisibility(View.GONE);
                listener.holder.rowLayout.setVisibility(View.VISIBLE);
                listener.holder.editOrDeletePanel.setVisibility(View.VISIBLE);
                listener.holder.swipeLayout.open(true, SwipeLayout.DragEdge.Right);
                listener.holder.swipeLayout.setSwipeEnabled(true);
            }
        }

        public final class TemplateDeleteConfirmListener implements View.OnClickListener
        {
            public final TemplateDeleteListener listener;

            public TemplateDeleteConfirmListener(TemplateDeleteListener listener)
            {
                this.listener = listener;
            }

            @Override
            public void onClick(View v)
            {
                // The state returns to NORMAL here; the summary is handed to
                // fragment.deleteTemplate.
                listener.holder.state = TemplateRowState.NORMAL;
                // Only the confirm panel is hidden here. rowLayout stays GONE until the holder is
                // rebound in NORMAL state or recycled.
                listener.holder.confirmDeletePanel.setVisibility(View.GONE);
                listener.adapter.fragment.deleteTemplate(listener.summary);
            }
        }
    }

    /**
     * Finds the item by reference identity (==), not equals; if no item matches, nothing happens.
     * Example: for items [a, b, c] and summary b, index 1 is reported as removed and then b is
     * taken out of the list.
     */
    public void removeItem(TransferSummary summary)
    {
        int index = 0;
        for (TransferSummary s : items)
        {
            if (s == summary)
            {
                notifyItemRemoved(index);
                // The loop stops right after removing the item, because continuing to iterate a
                // list that was modified during the for-each would throw
                // ConcurrentModificationException.
                items.remove(summary);
                break;
            }
            index++;
        }
    }

    /**
     * Opens the row when open is true or the row is already in EDIT; otherwise it closes the row
     * and sets NORMAL. Example: open=false on a row in EDIT leaves the row open, while open=false
     * on a NORMAL row closes it without the library's second close flag.
     */
    public void setRowState(RecyclerView.ViewHolder holder, boolean open, boolean smooth)
    {
        C2CTemplateViewHolder vh = (C2CTemplateViewHolder)holder;

        if ((open) || (vh.state.equals(TemplateRowState.EDIT)))
        {
            // When leaving a pending confirmation, the row's panels and swiping are restored
            // before the general open below runs.
            if (vh.state.equals(TemplateRowState.DELETE_CONFIRM))
            {
                // Currently in delete confirm, we need to go back to the edit mode
                vh.state = TemplateRowState.EDIT;
                vh.confirmDeletePanel.setVisibility(View.GONE);
                vh.rowLayout.setVisibility(View.VISIBLE);
                vh.editOrDeletePanel.setVisibility(View.VISIBLE);
                vh.swipeLayout.open(true, SwipeLayout.DragEdge.Right);
                vh.swipeLayout.setSwipeEnabled(true);
            }

            vh.swipeLayout.open(smooth, SwipeLayout.DragEdge.Right);
            vh.state = TemplateRowState.EDIT;
        }
        else
        {
            vh.swipeLayout.close(smooth, false);
            vh.state = TemplateRowState.NORMAL;
        }
    }
}
