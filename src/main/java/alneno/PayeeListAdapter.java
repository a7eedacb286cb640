/*
 * Lists bill payees in a swipeable RecyclerView and keeps each row in one of three states: NORMAL
 * (closed), EDIT (swiped open to its edit and delete buttons) or DELETE_CONFIRM (row replaced by
 * confirm and cancel controls). Swipe callbacks in the view holder move rows between NORMAL and
 * EDIT. The delete button, cancel, onViewRecycled and restoreItemState enter or leave
 * DELETE_CONFIRM, and onBindViewHolder reapplies the stored state to reused views. The host
 * fragment's editMode forces rows open. Confirming a delete removes the payee from the shared
 * list, then asks the fragment's repository to delete it.
 */
package alneno;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.swipe.attributes.SwipeMode;
import app.transfer.model.BillPayee;
import app.session.SessionManager;
import app.swipe.SwipeRecyclerAdapter;
import account.details.Utils2;

import com.daimajia.swipe.SwipeLayout;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.manage_payees.AlneNoFragment;
import com.obtelio.mobile.bud.manage_payees.PayeeOperationCallback;
import com.obtelio.mobile.bud.manage_payees.payee.PayeeAddUpdateFragment;
import com.obtelio.mobile.bud.movemoney.common.BaseMoveMoneyFragment;
import com.obtelio.mobile.bud.movemoney.pay_bills.PayBillsFragment;

import java.util.List;

public final class PayeeListAdapter extends SwipeRecyclerAdapter<RecyclerView.ViewHolder> {

  /**
   * This list is the caller's own and is changed by removePayee, and adapter positions index
   * straight into it.
   */
  public final List<BillPayee> payees;
  public final AlneNoFragment fragment;


  public PayeeListAdapter(AlneNoFragment alneNoFragment, List<BillPayee> payees)
  {
    this.payees = payees;
    this.fragment = alneNoFragment;
    // Multiple mode lets several rows stay open at once, which editMode needs when it opens every
    // row.
    setMode(SwipeMode.Multiple);
  }

  @Override
  public int getItemCount() {
    return payees.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
    final BillPayee payee = this.payees.get(pos);
    final PayeeViewHolder viewHolder = (PayeeViewHolder) holder;
    final SwipeLayout swipeLayout = viewHolder.swipeLayout;

    swipeLayout.postInvalidate();
    viewHolder.payeeName.setText(payee.payeeName);
    viewHolder.payeeAccount.setText(payee.accountNumber);

    if (payee.accountNumber != null) {
      // The regex inserts a space after every character except the last, so screen readers read
      // the number digit by digit: 1234 becomes "1 2 3 4".
      viewHolder.payeeAccount.setContentDescription(payee.accountNumber.replaceAll(".(?!$)", "$0 "));
    }
    // Colours alternate by position: 0 dark, 1 light, 2 dark.
    if (pos % 2 == 0) {
      viewHolder.itemPanel.setBackgroundColor(fragment.getResources().getColor(R.color.list_item_bg_dark));
    }
    else {
      viewHolder.itemPanel.setBackgroundColor(fragment.getResources().getColor(R.color.list_item_bg_light));
    }

    if (SessionManager.getInstance().getEntitlementChecker().canManageBillpayPayees()) {

      // The holder's own state is checked first, so a pending delete confirmation wins over
      // editMode and is not reopened as an edit row.
      if (viewHolder.itemState.equals(ItemState.DELETE_CONFIRM)) {
        swipeLayout.close(false, false);
        viewHolder.itemPanel.setVisibility(LinearLayout.GONE);
        viewHolder.confirmDeletePanel.setVisibility(LinearLayout.VISIBLE);
        viewHolder.swipeLayout.setSwipeEnabled(false);
      }
      else if (viewHolder.itemState.equals(ItemState.EDIT) || fragment.editMode) {
        viewHolder.itemState = ItemState.EDIT;
        viewHolder.swipeLayout.open(SwipeLayout.DragEdge.Right);
        viewHolder.swipeLayout.setSwipeEnabled(true);
      }
      else {
        swipeLayout.close(false, false);
        viewHolder.itemPanel.setVisibility(LinearLayout.VISIBLE);
        viewHolder.confirmDeletePanel.setVisibility(LinearLayout.GONE);
        viewHolder.swipeLayout.setSwipeEnabled(true);
      }

      // Listeners are set again on every bind so they capture this position's payee, not the one a
      // recycled holder last showed.
      viewHolder.editButtonPanel.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          PayeeAddUpdateFragment fragment = new PayeeAddUpdateFragment();

          fragment.billPayee = payee;
          fragment.isNewPayee = false;

          PayeeListAdapter.this.fragment.navigateTo(fragment, true);
        }
      });

      viewHolder.deleteButtonPanel.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          viewHolder.swipeLayout.close(true, true);
          // Swipe stays disabled while the confirmation panel shows, so the row cannot be dragged
          // open under it.
          viewHolder.swipeLayout.setSwipeEnabled(false);
          viewHolder.itemState = ItemState.DELETE_CONFIRM;
          viewHolder.editOrDeletePanel.setVisibility(View.GONE);
          viewHolder.itemPanel.setVisibility(LinearLayout.GONE);
          viewHolder.confirmDeletePanel.setVisibility(LinearLayout.VISIBLE);

          // The confirm and cancel listeners are installed only once delete is tapped, and they
          // capture this bind's payee.
          viewHolder.cancelDeleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // Cancel returns to the open EDIT row rather than NORMAL, with the edit and delete
              // buttons shown again.
              viewHolder.itemState = ItemState.EDIT;
              viewHolder.confirmDeletePanel.setVisibility(LinearLayout.GONE);
              viewHolder.itemPanel.setVisibility(LinearLayout.VISIBLE);
              viewHolder.editOrDeletePanel.setVisibility(View.VISIBLE);
              viewHolder.swipeLayout.open(true, SwipeLayout.DragEdge.Right);
              viewHolder.swipeLayout.setSwipeEnabled(true);
            }
          });

          viewHolder.confirmDeleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              viewHolder.confirmDeletePanel.setVisibility(LinearLayout.GONE);
              // The row is removed from the list and notified before the repository call is made.
              // The outcome of the delete goes to a PayeeOperationCallback built for the fragment,
              // and selectedPayee is set after the request is issued.
              PayeeListAdapter.this.removePayee(payee);
              PayeeListAdapter.this.fragment.payeeRepository.deletePayee(payee.payeeId,
                      new PayeeOperationCallback(PayeeListAdapter.this.fragment));
              PayeeListAdapter.this.fragment.selectedPayee = payee;
            }
          });

        }
      });

    }else{
      // Without the manage entitlement, the confirm and cancel controls are hidden and the row
      // cannot be swiped open by drag.
      viewHolder.confirmDeleteView.setVisibility(View.GONE);
      viewHolder.cancelDeleteView.setVisibility(View.GONE);
      viewHolder.swipeLayout.setSwipeEnabled(false);
    }
    // Registered with the swipe manager on every bind, so closeAllItems and Multiple mode track
    // this row at its current position.
    swipeManager.bindSwipeLayout(holder.itemView, pos);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = Utils2.inflateView(parent, R.layout.manage_payees_list_item, parent, false);
    return new PayeeViewHolder(view);
  }

  @Override
  public void onViewRecycled(RecyclerView.ViewHolder holder) {
    super.onViewRecycled(holder);
    PayeeViewHolder viewHolder = (PayeeViewHolder) holder;
    // A recycled holder is reset to NORMAL with its item panel visible, so a pending confirmation
    // does not carry over to another payee.
    viewHolder.itemState = ItemState.NORMAL;
    viewHolder.itemPanel.setVisibility(LinearLayout.VISIBLE);
    viewHolder.confirmDeletePanel.setVisibility(LinearLayout.GONE);
    viewHolder.editOrDeletePanel.setVisibility(View.VISIBLE);
  }

  /**
   * Finds the first payee equal to the argument, notifies its index as removed, then removes it
   * and stops; a payee not in the list changes nothing.
   */
  public void removePayee(BillPayee payee) {
    List<BillPayee> list = this.payees;
      int i=0;
      for (BillPayee currentPayee : list)
      {
        if ( currentPayee.equals(payee))
        {
          notifyItemRemoved(i);
          this.payees.remove(payee);
          break;
        }

        i++;
      }
  }



  /**
   * NORMAL is a closed row, EDIT a row swiped open to edit and delete, and DELETE_CONFIRM a row
   * showing the confirm panel with swipe off.
   */
  public enum ItemState {

    NORMAL, EDIT, DELETE_CONFIRM
  }

  @Override
  public int getSwipeLayoutResourceId(int position) {
    // Every position uses the same swipe layout id, since all rows share one layout.
    return R.id.swipe;

  }

  /**
   * When swipeToClose is false and the row is not in EDIT, the row closes and becomes NORMAL; in
   * every other case it ends open in EDIT. For example, swipeToClose true on a NORMAL row opens it
   * to EDIT.
   */
  public void restoreItemState(RecyclerView.ViewHolder holder,boolean swipeToClose,boolean animate) {

    PayeeViewHolder viewHolder = (PayeeViewHolder)holder;

    boolean open = viewHolder.itemState.equals(ItemState.EDIT);
    if (!swipeToClose && !open) {
      viewHolder.swipeLayout.close(animate, false);
      viewHolder.itemState = ItemState.NORMAL;
    }else{
      boolean deleteOpen = viewHolder.itemState.equals(ItemState.DELETE_CONFIRM);

      // A pending confirmation is first unwound to the open edit panel, as the cancel button does,
      // before the final open below.
      if(deleteOpen) {
        viewHolder.itemState = ItemState.EDIT;
        viewHolder.confirmDeletePanel.setVisibility(LinearLayout.GONE);
        viewHolder.itemPanel.setVisibility(LinearLayout.VISIBLE);
        viewHolder.editOrDeletePanel.setVisibility(View.VISIBLE);
        viewHolder.swipeLayout.open(true, SwipeLayout.DragEdge.Right);
        viewHolder.swipeLayout.setSwipeEnabled(true);
      }
      viewHolder.swipeLayout.open(animate, SwipeLayout.DragEdge.Right);
      viewHolder.itemState = ItemState.EDIT;
    }




  }

  /**
   * Holds one row's views and its ItemState, and listens to its own swipe layout and surface
   * clicks; as an inner class it reads the adapter's fragment and payees.
   */
  public final class PayeeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, SwipeLayout.SwipeListener
  {
    public final TextView payeeName;
    public final TextView payeeAccount;
    public final TextView confirmDeleteView;
    public final TextView cancelDeleteView;
    public final LinearLayout itemPanel;
    public final SwipeLayout swipeLayout;
    public final LinearLayout editButtonPanel;
    public final LinearLayout deleteButtonPanel;
    public final RelativeLayout confirmDeletePanel;
    public final RelativeLayout editOrDeletePanel;

    public ItemState itemState;

    public PayeeViewHolder(View view) {
      super(view);

      this.payeeName = view.findViewById(R.id.txtPayeeName);
      this.payeeAccount = view.findViewById(R.id.txtPayeeAccount);
      this.confirmDeleteView = view.findViewById(R.id.confirmDelete);
      this.cancelDeleteView = view.findViewById(R.id.cancelDelete);
      this.itemPanel = view.findViewById(R.id.llAlneNoListItem);
      this.swipeLayout = (SwipeLayout) view.findViewById(R.id.swipe);
      // LayDown keeps the edit and delete panel fixed beneath the sliding surface.
      this.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
      this.swipeLayout.addSwipeListener(this);

      // Only the right edge has a drag target, and left and top swipes are switched off below.
      this.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, swipeLayout.findViewById(R.id.editOrDeletePanel));

      this.editButtonPanel = view.findViewById(R.id.editButtonPanel);
      this.deleteButtonPanel = view.findViewById(R.id.deleteButtonPanel);
      this.confirmDeletePanel = view.findViewById(R.id.confirmDeletePanel);

      this.swipeLayout.getSurfaceView().setOnClickListener(this);

      this.editOrDeletePanel = view.findViewById(R.id.editOrDeletePanel);
      this.swipeLayout.setLeftSwipeEnabled(false);
      this.swipeLayout.setTopSwipeEnabled(false);

      this.itemState = ItemState.NORMAL;
      // A holder created while the fragment is in edit mode starts open and in EDIT.
      if(fragment.editMode)
      {
        this.swipeLayout.open(SwipeLayout.DragEdge.Right);
        this.itemState = ItemState.EDIT;
      }

    }

    @Override
    public void onStartOpen(SwipeLayout layout) {
      // keep the edit/delete panel aligned with the swipe layout's right edge
      if(editOrDeletePanel.getRight() > swipeLayout.getRight()){
        // The translation equals the gap between the two right edges: a panel ending 40 px past
        // the layout shifts by -40, and one ending 40 px short shifts by +40.
        editOrDeletePanel.setTranslationX(-(editOrDeletePanel.getRight() - swipeLayout.getRight()));
      }
      else if(editOrDeletePanel.getRight() < swipeLayout.getRight()){
        editOrDeletePanel.setTranslationX(-(editOrDeletePanel.getRight() - swipeLayout.getRight()));
      }
    }

    @Override
    public void onOpen(SwipeLayout layout) {
      // Opening never overrides a pending delete confirmation.
      if(!itemState.equals(ItemState.DELETE_CONFIRM))
        itemState = ItemState.EDIT;
    }

    @Override
    public void onUpdate(SwipeLayout updatedLayout, int dx, int topOffset) {
      View showView = swipeLayout.findViewById(R.id.llAlneNoListItem);
      // The item panel moves opposite to the drag offset: a dx of 30 gives a translation of -30.
      showView.setTranslationX(-dx);
    }

    @Override
    public void onHandRelease(SwipeLayout releasedLayout, float xvel, float yvel) {

    }

    @Override
    public void onClick(View view) {

      // Row taps need the edit-transfer entitlement; without it a tap does nothing.
      if (SessionManager.getInstance().getEntitlementChecker().canEditBillpayTransfer()) {
        // In edit mode, a tap on any row leaves edit mode and closes every row instead of
        // navigating.
        if (PayeeListAdapter.this.fragment.editMode) {
          PayeeListAdapter.this.fragment.editMode = false;

          PayeeListAdapter.this.fragment.payeeAdapter.closeAllItems();
        } else if (!this.itemState.equals(ItemState.DELETE_CONFIRM)) {
          // A tap on a closed row opens bill payment to its payee, a tap on an open row only
          // closes it, and a row in DELETE_CONFIRM ignores taps.
          if (this.swipeLayout.getOpenStatus() == SwipeLayout.Status.Close) {
            // The position is read when the tap happens rather than captured at bind.
            BillPayee payee = PayeeListAdapter.this.payees.get(getAdapterPosition());

            BaseMoveMoneyFragment fragment = new PayBillsFragment();

            fragment.toAccount = payee;
            PayeeListAdapter.this.fragment.navigateTo(fragment, true);
          }
          else {
            this.swipeLayout.close(true, true);
          }
        }
      }
    }

    @Override
    public void onClose(SwipeLayout closedLayout) {
      // Closing never clears a pending confirmation; otherwise the row goes back to NORMAL.
      if(!this.itemState.equals(ItemState.DELETE_CONFIRM))
        this.itemState = ItemState.NORMAL;
    }

    @Override
    public void onStartClose(SwipeLayout closingLayout) {

    }

  }
}
