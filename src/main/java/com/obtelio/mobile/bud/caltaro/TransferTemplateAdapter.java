/*
 * Binds saved transfer templates to swipeable list rows. Each row moves between NORMAL, EDIT
 * (swiped open on its edit and delete buttons) and DELETE_CONFIRM (row replaced by a confirm
 * panel). Row state lives in each view holder and follows the swipe callbacks. A button click
 * instead sets the adapter-wide swipedPosition and pendingRowState and calls notifyItemChanged, so
 * the next bind of that position applies the change once. Confirming a delete hands off to
 * TemplateRowDeleteClickListener and the host fragment, which can later call removeTemplate.
 * Without template permission, the action buttons are hidden and swiping is disabled.
 */
package com.obtelio.mobile.bud.caltaro;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.obtelio.mobile.android.R;

import java.util.List;

import account.details.Utils2;
import app.rules.EntitlementChecker;
import app.swipe.SwipeRecyclerAdapter;
import app.swipe.attributes.SwipeMode;
import app.transfer.model.SavedTransfer;

public final class TransferTemplateAdapter extends SwipeRecyclerAdapter<RecyclerView.ViewHolder> {
  public final List<SavedTransfer> templates;
  public final TemplateActionListener actionListener;
  public final Context context;
  /**
   * When true, rows being bound or created start swiped open in EDIT; RowClickListener clears it.
   */
  public boolean editMode;
  /**
   * Position whose pending state the next bind applies; -2 matches no row because positions start
   * at 0.
   */
  public long swipedPosition = -2;
  /**
   * State to apply to swipedPosition on its next bind; it is read only when the bound position
   * matches.
   */
  public RowState pendingRowState;

  public TransferTemplateAdapter(List<SavedTransfer> templates,
      TemplateActionListener actionListener, Context context) {
    this.templates = templates;
    this.actionListener = actionListener;
    this.context = context;
    setMode(SwipeMode.Multiple);
  }

  @Override
  public int getSwipeLayoutResourceId(int position) {
    // Every row keeps its swipe layout under the same id
    return R.id.swipe;
  }

  @Override
  public int getItemViewType(int position) {
    // Each position is its own view type, so a holder is reused only for the same position and its
    // rowState stays with that row.
    return position;
  }

  @Override
  public long getItemId(int position) {
    // Ids equal positions, so an item's id changes when a template before it is removed.
    return position;
  }

  @Override
  public int getItemCount() {
    return templates.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    final SavedTransfer template = templates.get(position);
    final TemplateViewHolder viewHolder = (TemplateViewHolder) holder;

    viewHolder.swipeLayout.postInvalidate();

    viewHolder.payeeName.setText(template.draftReference);
    viewHolder.payeeAccount.setText(template.reference);

    // Backgrounds alternate by position: row 0 dark, row 1 light, row 2 dark.
    if (position % 2 == 0) {
      viewHolder.rowContainer.setBackgroundColor(context.getColor(R.color.list_item_bg_dark));
    } else {
      viewHolder.rowContainer.setBackgroundColor(context.getColor(R.color.list_item_bg_light));
    }

    EntitlementChecker session = Utils2.getSession();
    // Without edit permission no new row click listener is attached here.
    if (session.canEditC2cTransfer()) {
      viewHolder.rowContainer.setOnClickListener(new RowClickListener(position, viewHolder, this));
    }

    if (session.canManageAchTemplates()) {
      // The holder's own rowState is restored first. DELETE_CONFIRM takes priority over edit mode,
      // and edit mode forces any other row into EDIT.
      if (viewHolder.rowState.equals(RowState.DELETE_CONFIRM)) {
        viewHolder.swipeLayout.close(false, false);
        viewHolder.rowContainer.setVisibility(View.GONE);
        viewHolder.confirmDeletePanel.setVisibility(View.VISIBLE);
        viewHolder.swipeLayout.setSwipeEnabled(false);
      } else if (viewHolder.rowState.equals(RowState.EDIT) || editMode) {
        viewHolder.rowState = RowState.EDIT;
        viewHolder.swipeLayout.open(SwipeLayout.DragEdge.Right);
        viewHolder.swipeLayout.setSwipeEnabled(true);
      } else {
        viewHolder.swipeLayout.close(false, false);
        viewHolder.rowContainer.setVisibility(View.VISIBLE);
        viewHolder.confirmDeletePanel.setVisibility(View.GONE);
        viewHolder.swipeLayout.setSwipeEnabled(true);
      }

      // The pending state is applied only to the clicked row, then cleared to -2 so later rebinds
      // don't repeat it.
      if (position == swipedPosition) {
        // DELETE_CONFIRM hides the row and its edit/delete panel, shows the confirm panel and
        // turns swiping off so the row can't be dragged while confirming.
        if (pendingRowState.equals(RowState.DELETE_CONFIRM)) {
          viewHolder.swipeLayout.close(true, true);
          viewHolder.swipeLayout.setSwipeEnabled(false);
          viewHolder.rowState = RowState.DELETE_CONFIRM;
          viewHolder.editOrDeletePanel.setVisibility(View.GONE);
          viewHolder.rowContainer.setVisibility(View.GONE);
          viewHolder.confirmDeletePanel.setVisibility(View.VISIBLE);
        } else if (pendingRowState.equals(RowState.EDIT)) {
          viewHolder.rowState = RowState.EDIT;
          viewHolder.editOrDeletePanel.setVisibility(View.VISIBLE);
          viewHolder.confirmDeletePanel.setVisibility(View.GONE);
          viewHolder.rowContainer.setVisibility(View.VISIBLE);
          viewHolder.swipeLayout.open(false, SwipeLayout.DragEdge.Right);
          viewHolder.swipeLayout.setSwipeEnabled(true);
        } else {
          viewHolder.rowState = RowState.NORMAL;
          viewHolder.editOrDeletePanel.setVisibility(View.VISIBLE);
          viewHolder.confirmDeletePanel.setVisibility(View.GONE);
          viewHolder.rowContainer.setVisibility(View.VISIBLE);
          viewHolder.swipeLayout.close(false, false);
          viewHolder.swipeLayout.setSwipeEnabled(true);
        }
        swipedPosition = -2;
      }
    } else {
      // Without permission to manage templates, the action buttons are hidden and swiping is off,
      // so rows stay in NORMAL.
      viewHolder.editButtonPanel.setVisibility(View.GONE);
      viewHolder.deleteButtonPanel.setVisibility(View.GONE);
      viewHolder.swipeLayout.setSwipeEnabled(false);
    }

    // Listeners are attached again on every bind so that each one captures the current position.
    viewHolder.editButtonPanel.setOnClickListener(new EditClickListener(position, viewHolder));

    viewHolder.deleteButtonPanel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Delete only records the request; the rebind triggered by notifyItemChanged switches the
        // row to its confirm panel.
        swipedPosition = position;
        pendingRowState = RowState.DELETE_CONFIRM;
        notifyItemChanged(position);
      }
    });
    viewHolder.cancelDeleteButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Cancel returns the row to EDIT rather than NORMAL, so it stays open on the action
        // buttons.
        swipedPosition = position;

        pendingRowState = RowState.EDIT;
        notifyItemChanged(position);
      }
    });

    viewHolder.confirmDeleteButton.setOnClickListener(
        new TemplateRowDeleteClickListener(position, viewHolder, this));

    swipeManager.bindSwipeLayout(holder.itemView, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = Utils2.inflateView(parent, R.layout.c2c_transfer_template_list_item, parent,
        false);
    return new TemplateViewHolder(v, actionListener);
  }

  /**
   * Host of the template rows; cast to the list fragment when a row action is handled.
   */
  public interface TemplateActionListener {
  }

  /**
   * An inner class, so its constructor can read the adapter's editMode. rowState is the per-row
   * state shared by the bind code and the swipe callbacks.
   */
  public final class TemplateViewHolder extends RecyclerView.ViewHolder
      implements View.OnClickListener, SwipeLayout.SwipeListener {
    //Declare the UI elements
    public final LinearLayout rowContainer;
    public final TextView payeeName;
    public final TextView payeeAccount;
    public final SwipeLayout swipeLayout;
    public final RelativeLayout editOrDeletePanel;
    public final TextView cancelDeleteButton;
    public final TextView confirmDeleteButton;
    public final LinearLayout editButtonPanel;
    public final LinearLayout deleteButtonPanel;
    public final RelativeLayout confirmDeletePanel;
    public final TemplateActionListener host;
    public RowState rowState;

    public TemplateViewHolder(View itemView, TemplateActionListener listener) {
      super(itemView);
      this.host = listener;
      payeeName = itemView.findViewById(R.id.txtPayeeName);
      payeeAccount = itemView.findViewById(R.id.txtPayeeAccount);
      confirmDeleteButton = itemView.findViewById(R.id.confirmDelete);
      cancelDeleteButton = itemView.findViewById(R.id.cancelDelete);
      rowContainer = itemView.findViewById(R.id.llC2CTemplateListItem);
      swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe);
      // In LayDown mode the edit/delete panel stays in place under the surface, and it is the drag
      // target for the right edge.
      swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
      swipeLayout.addSwipeListener(this);
      swipeLayout.addDrag(SwipeLayout.DragEdge.Right,
          swipeLayout.findViewById(R.id.editOrDeletePanel));
      editButtonPanel = itemView.findViewById(R.id.editButtonPanel);
      deleteButtonPanel = itemView.findViewById(R.id.deleteButtonPanel);
      confirmDeletePanel = itemView.findViewById(R.id.confirmDeletePanel);
      swipeLayout.getSurfaceView().setOnClickListener(this);
      editOrDeletePanel = itemView.findViewById(R.id.editOrDeletePanel);
      rowState = RowState.NORMAL;
      // A holder created while edit mode is on starts open, without animation, and in EDIT.
      if (editMode) {
        swipeLayout.open(false, SwipeLayout.DragEdge.Right);
        rowState = RowState.EDIT;
      }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onOpen(SwipeLayout layout) {
      // The swipe callbacks keep rowState in step with the drag but never leave DELETE_CONFIRM;
      // only a pending state applied on bind resets it.
      if (!rowState.equals(RowState.DELETE_CONFIRM)) {
        rowState = RowState.EDIT;
      }
    }

    @Override
    public void onStartOpen(SwipeLayout layout) {
      // Shifts the panel so its right edge meets the layout's right edge. With the panel's right
      // at 1200 and the layout's at 1080, the translation is -120. Both branches use the same
      // formula, and equal edges leave the translation unchanged.
      if (editOrDeletePanel.getRight() > layout.getRight()) {
        editOrDeletePanel.setTranslationX(
            -(editOrDeletePanel.getRight() - layout.getRight()));
      } else if (editOrDeletePanel.getRight() < layout.getRight()) {
        editOrDeletePanel.setTranslationX(
            -(editOrDeletePanel.getRight() - layout.getRight()));
      }
    }

    @Override
    public void onStartClose(SwipeLayout closingLayout) {
    }

    @Override
    public void onClose(SwipeLayout closedLayout) {
      if (!rowState.equals(RowState.DELETE_CONFIRM)) {
        rowState = RowState.NORMAL;
      }
    }

    @Override
    public void onUpdate(SwipeLayout updatedLayout, int newScrollX, int topOffset) {
      // Moves the row container left by the scroll amount so the visible row follows the drag; a
      // scroll of 150 gives a translation of -150.
      swipeLayout.findViewById(R.id.llC2CTemplateListItem).setTranslationX(-newScrollX);
    }

    @Override
    public void onHandRelease(SwipeLayout releasedLayout, float xvel, float yvel) {
    }
  }

  /**
   * Finds the index by identity (==), not equals, notifies the removal at that index and removes
   * the template. Returning at once after the removal stops the loop from going on over a changed
   * list. A template that isn't in the list changes nothing.
   */
  public void removeTemplate(SavedTransfer wireTransferTemplate) {
    int count = 0;
    for (SavedTransfer template : templates) {
      if (template == wireTransferTemplate) {
        notifyItemRemoved(count);
        templates.remove(wireTransferTemplate);
        return;
      }

      ++count;
    }
  }

  public enum RowState {
    NORMAL,
    EDIT,
    DELETE_CONFIRM
  }

}
