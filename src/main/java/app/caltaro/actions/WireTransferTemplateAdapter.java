/*
 * Feeds a RecyclerView of wire transfer templates in which each row is a swipe layout whose right
 * edge reveals edit and delete panels. A row's mode (normal, swiped open for editing, or awaiting
 * delete confirmation) is kept in its view holder's rowState, which swipe callbacks and
 * onBindViewHolder both update. The edit-panel click opens the template editor directly. The
 * delete, cancel and confirm clicks do not change the row themselves. Instead they record
 * selectedPosition and pendingState, and the next bind of that position applies the requested mode
 * once and then clears the request. Tapping a row either shows a warning or opens the wire
 * transfer form, depending on entitlements and template data. removeTemplate drops a template and
 * notifies the list.
 */
package app.caltaro.actions;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import account.details.Utils2;
import app.rules.EntitlementChecker;
import app.root.StringUtils;
import app.swipe.SwipeRecyclerAdapter;
import app.transfer.model.BankDetails;
import app.transfer.model.WireTransferTemplate;

import com.daimajia.swipe.SwipeLayout;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.transfers.ui.WireTransferFragment;
import com.obtelio.mobile.bud.caltaro.WireTransferTemplateListFragment;

import app.swipe.attributes.SwipeMode;
import app.session.SessionManager;

import java.io.Serializable;
import java.util.List;

public final class WireTransferTemplateAdapter extends SwipeRecyclerAdapter<RecyclerView.ViewHolder> {

    /** Templates shown in the list. */
    public final List<WireTransferTemplate> templates;

    /** Keeps track of the owning fragment for callbacks. */
    public final WireTransferTemplateListFragment fragment;

    /** Whether the list is in edit mode. */
    public boolean editing;

    /**
     * -2 means no pending request; it never equals a valid adapter position, so the pending block
     * in onBindViewHolder is skipped until a button click sets it.
     */
    public int selectedPosition = -2;

    /**
     * Read only when the bound position equals selectedPosition, and every click that sets
     * selectedPosition also sets this, so it is non-null whenever it is read.
     */
    public RowState pendingState;

    /**
     * Row modes: NORMAL is closed, EDIT is swiped open showing the edit and delete panels, and
     * DELETE_CONFIRM hides the row content behind the confirmation panel.
     */
    public enum RowState {
        NORMAL,
        EDIT,
        DELETE_CONFIRM
    }

    /**
     * Constructor
     *
     * @param templates the wire transfer templates to show
     */
    public WireTransferTemplateAdapter(WireTransferTemplateListFragment fragment,
                                       final List<WireTransferTemplate> templates) {
        this.templates = templates;
        this.fragment = fragment;
        // Multiple mode lets several rows stay open at once, which edit mode relies on when it
        // opens every row.
        setMode(SwipeMode.Multiple);
    }

    /**
     * Use the position as the item ID.
     *
     * @param position the adapter position whose id we want
     * @return the ID of the item at the specified position (it's just the position)
     */
    @Override
    public long getItemId(int position) {
        // Because ids equal positions, the rows after a removed template take new ids once the
        // list shifts.
        return (long) position;
    }

    /**
     * Use the position as the view type.
     *
     * @param position position within the data set
     * @return the position (also known as the type)
     */
    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so a holder is recycled only for the same
        // position, and the rowState stored on it stays with that row.
        return position;
    }

    /**
     * Inflate any necessary layout.
     *
     * @param parent the RecyclerView the row is inflated into
     * @param viewType the view type (the item position)
     * @return the view holder for the inflated view
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = Utils2.inflateView(parent, R.layout.c2c_transfer_template_list_item, parent, false);
        return new TemplateViewHolder(view);
    }

    /**
     * Bind the data to the views.
     *
     * @param holder    the view holder containing the views to be associated with the data
     * @param position  the position of the item in the data set
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final WireTransferTemplate template = templates.get(position);
        TemplateViewHolder templateHolder = (TemplateViewHolder) holder;
        final SwipeLayout swipeLayout = templateHolder.swipeLayout;

        swipeLayout.postInvalidate();

        templateHolder.nameView.setText(template.name);
        templateHolder.accountView.setText(template.accountNumber);

        // Alternate the background color
        if (position % 2 == 0) {
            // Positions 0, 2 and 4 get the dark background, while positions 1 and 3 get the light
            // one.
            templateHolder.itemLayout.setBackgroundColor(fragment.getResources().getColor(R.color.list_item_bg_dark));
        }
        else {
            templateHolder.itemLayout.setBackgroundColor(fragment.getResources().getColor(R.color.list_item_bg_light));
        }

        // Two entitlement sources are in play: this checker decides whether rows are clickable and
        // manageable, while the tap itself also checks SessionManager's checker before opening a
        // template.
        EntitlementChecker entitlements = Utils2.getSession();
        if (entitlements.canEditC2cTransfer()) {
            templateHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editing) {      // If we're in editing mode, stop editing
                        editing = false;
                        closeAllItems();
                    }
                    else {
                        // Rows awaiting delete confirmation ignore taps; the confirm and cancel
                        // buttons handle them instead.
                        if (!templateHolder.rowState.equals(RowState.DELETE_CONFIRM)) {
                            // Only a fully closed row opens its template; a row that is open or
                            // mid-swipe is closed with animation instead.
                            if (swipeLayout.getOpenStatus() == SwipeLayout.Status.Close) {
                                if (SessionManager.getInstance().getEntitlementChecker().canEditWireTransfer()) {
                                    // A non-empty verifyReason takes precedence, so a template
                                    // needing verification shows that warning even when bank info
                                    // is also missing.
                                    if (template != null && !StringUtils.isEmpty(template.verifyReason)) {
                                        fragment.showTemplateWarning(template, fragment.getString(R.string.wire_template_verify_title),
                                                fragment.getString(R.string.wire_template_warning_message));
                                    }
                                    else {
                                        // Only a present BankDetails with an empty name counts
                                        // as missing; null bankDetails goes straight to the
                                        // transfer screen.
                                        boolean missingBankInfo = false;
                                        if (template != null) {
                                            BankDetails bankDetails = template.beneficiaryBank;
                                            if (bankDetails != null && StringUtils.isEmpty(bankDetails.name)) {
                                                missingBankInfo = true;
                                            }
                                        }
                                        if (missingBankInfo) {
                                            fragment.showTemplateWarning(template, fragment.getString(R.string.wire_template_warning_title),
                                                    fragment.getString(R.string.wire_template_warning_missing_bank_info));
                                        }
                                        else {
                                            //将该信息传入到Wire中
                                            WireTransferFragment wireFragment = new WireTransferFragment();
                                            Bundle bundle = new Bundle();
                                            // The casts below throw ClassCastException at runtime
                                            // if these values do not implement Serializable.
                                            // the form rebuilds its transfer from the template, so the countries go with it
                                            template.countries = fragment.templateData.wireTemplateOptions;
                                            bundle.putSerializable("WireTransferTemplate", template);
                                            bundle.putSerializable("BankCode", (Serializable) fragment.templateData.bankCodes);
                                            bundle.putSerializable("Account", (Serializable) fragment.templateData.sourceAccounts);
                                            // The countries therefore travel twice, inside the
                                            // template and under their own key.
                                            bundle.putSerializable("Countries", (Serializable) fragment.templateData.wireTemplateOptions);
                                            wireFragment.setArguments(bundle);
                                            fragment.navigateTo(wireFragment, true);
                                        }
                                    }
                                }
                            }
                            else {
                                swipeLayout.close(true, true);
                            }
                        }
                    }
                }
            });
        }

        // Without the management entitlement, the edit and delete panels are hidden and swiping is
        // disabled.
        if (entitlements.canManageWireTemplates()) {

            // Restores the holder's current rowState first. A confirming row keeps its content
            // hidden and swiping locked.
            if (templateHolder.rowState.equals(RowState.DELETE_CONFIRM)) {
                swipeLayout.close(false, false);
                templateHolder.itemLayout.setVisibility(View.GONE);
                templateHolder.confirmDeletePanel.setVisibility(View.VISIBLE);
                swipeLayout.setSwipeEnabled(false);
            }
            else if (templateHolder.rowState.equals(RowState.EDIT) || editing) {
                templateHolder.rowState = RowState.EDIT;
                swipeLayout.open(SwipeLayout.DragEdge.Right);
                swipeLayout.setSwipeEnabled(true);
            }
            else {
                swipeLayout.close(false, false);
                templateHolder.itemLayout.setVisibility(View.VISIBLE);
                templateHolder.confirmDeletePanel.setVisibility(View.GONE);
                swipeLayout.setSwipeEnabled(true);
            }

            // A pending request then overrides the restored state for this one row, and resetting
            // to -2 stops later binds from applying it again.
            if (position == selectedPosition) {
                if (pendingState.equals(RowState.DELETE_CONFIRM)) {
                    // Unlike the restore branch above, this branch also hides the swipe panel,
                    // leaving only the confirmation panel visible.
                    swipeLayout.close(true, true);
                    swipeLayout.setSwipeEnabled(false);
                    templateHolder.rowState = RowState.DELETE_CONFIRM;
                    templateHolder.swipePanel.setVisibility(View.GONE);
                    templateHolder.itemLayout.setVisibility(View.GONE);
                    templateHolder.confirmDeletePanel.setVisibility(View.VISIBLE);
                }
                else if (pendingState.equals(RowState.EDIT)) {
                    templateHolder.rowState = RowState.EDIT;
                    templateHolder.swipePanel.setVisibility(View.VISIBLE);
                    templateHolder.confirmDeletePanel.setVisibility(View.GONE);
                    templateHolder.itemLayout.setVisibility(View.VISIBLE);
                    swipeLayout.open(false, SwipeLayout.DragEdge.Right);
                    swipeLayout.setSwipeEnabled(true);
                }
                else {
                    templateHolder.rowState = RowState.NORMAL;
                    templateHolder.swipePanel.setVisibility(View.VISIBLE);
                    templateHolder.confirmDeletePanel.setVisibility(View.GONE);
                    templateHolder.itemLayout.setVisibility(View.VISIBLE);
                    swipeLayout.close(false, false);
                    swipeLayout.setSwipeEnabled(true);
                }
                selectedPosition = -2;
            }

            templateHolder.editPanel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.openTemplateEditor(template, false);
                }
            });

            templateHolder.deletePanel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Requests confirmation by scheduling DELETE_CONFIRM for this row and
                    // rebinding only that position.
                    selectedPosition = position;
                    pendingState = RowState.DELETE_CONFIRM;
                    notifyItemChanged(selectedPosition);
                }
            });

            templateHolder.cancelDeleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling schedules EDIT, so the row comes back open with its panels
                    // visible.
                    selectedPosition = position;
                    pendingState = RowState.EDIT;
                    notifyItemChanged(selectedPosition);
                }
            });

            templateHolder.confirmDeleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only records the mode for this position's next bind, with no
                    // notifyItemChanged call. EDIT keeps the row open while the list is editing,
                    // and NORMAL closes it otherwise.
                    selectedPosition = position;
                    if (editing) {
                        pendingState = RowState.EDIT;
                    }
                    else {
                        pendingState = RowState.NORMAL;
                    }
                    fragment.deleteTemplate(template);
                }
            });
        }
        else {
            templateHolder.editPanel.setVisibility(View.GONE);
            templateHolder.deletePanel.setVisibility(View.GONE);
            swipeLayout.setSwipeEnabled(false);
        }

        swipeManager.bindSwipeLayout(holder.itemView, position);
    }

    /**
     * Get the number of items in the data set.
     *
     * @return the size of the data set
     */
    @Override
    public int getItemCount() {
        return templates.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // The same SwipeLayout id that each view holder looks up in its row.
        return R.id.swipe;
    }


    /**
     * View holder for the rows.
     */
    public final class TemplateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, SwipeLayout.SwipeListener {
        public final TextView nameView;
        public final TextView accountView;
        public final TextView confirmDeleteButton;
        public final TextView cancelDeleteButton;
        public final LinearLayout itemLayout;
        public final SwipeLayout swipeLayout;
        public final LinearLayout editPanel;
        public final LinearLayout deletePanel;
        public final RelativeLayout confirmDeletePanel;
        public final RelativeLayout swipePanel;
        public RowState rowState;

        public TemplateViewHolder(View view) {
            super(view);

            nameView = view.findViewById(R.id.txtPayeeName);
            accountView = view.findViewById(R.id.txtPayeeAccount);
            confirmDeleteButton = view.findViewById(R.id.confirmDelete);
            cancelDeleteButton = view.findViewById(R.id.cancelDelete);

            itemLayout = view.findViewById(R.id.llC2CTemplateListItem);
            swipeLayout = (SwipeLayout) view.findViewById(R.id.swipe);
            // In LayDown mode the bottom panel stays in place beneath the surface, and the surface
            // slides over it.
            swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
            // The holder itself is passed in as the SwipeLayout.SwipeListener listener; the overrides below
            // keep rowState in step with the swipe.
            swipeLayout.addSwipeListener(this);
            // Dragging from the right edge reveals editOrDeletePanel, the same view later stored
            // as swipePanel.
            swipeLayout.addDrag(SwipeLayout.DragEdge.Right, swipeLayout.findViewById(R.id.editOrDeletePanel));

            editPanel = view.findViewById(R.id.editButtonPanel);
            deletePanel = view.findViewById(R.id.deleteButtonPanel);
            confirmDeletePanel = view.findViewById(R.id.confirmDeletePanel);

            swipeLayout.getSurfaceView().setOnClickListener(this);

            swipePanel = view.findViewById(R.id.editOrDeletePanel);
            rowState = RowState.NORMAL;

            // A holder created while the list is in edit mode starts open in EDIT; editing is read
            // from the enclosing adapter.
            if (editing) {
                swipeLayout.open(false, SwipeLayout.DragEdge.Right);
                rowState = RowState.EDIT;
            }
        }

        @Override public void onClick(View v) {
            //Row itself is clicked, not the swipe area
        }

        @Override public void onStartClose(SwipeLayout closingLayout) {}

        @Override
        public void onOpen(SwipeLayout layout) {
            // A fully opened row becomes EDIT unless it is awaiting confirmation, so
            // DELETE_CONFIRM survives swipe events.
            if (!rowState.equals(RowState.DELETE_CONFIRM))
                rowState = RowState.EDIT;
        }

        @Override public void onStartOpen(SwipeLayout layout) {
            // When the edges differ, translationX becomes layout.right minus panel.right. For
            // example, a panel right of 1100 and a layout right of 1080 gives -20. Equal edges
            // leave the current translation as it is.
            if (swipePanel.getRight() > layout.getRight())
                swipePanel.setTranslationX(-(swipePanel.getRight() - layout.getRight()));
            else if (swipePanel.getRight() < layout.getRight())
                swipePanel.setTranslationX(-(swipePanel.getRight() - layout.getRight()));
        }
        /**
         * Closing returns the row to NORMAL, again leaving DELETE_CONFIRM untouched.
         */
        @Override public void onClose(SwipeLayout closedLayout) {
            if (!rowState.equals(RowState.DELETE_CONFIRM))
                rowState = RowState.NORMAL;
        }
        @Override public void onHandRelease(SwipeLayout releasedLayout, float xvel, float yvel) {
        }

        @Override
        public void onUpdate(SwipeLayout updatedLayout, int translationX, int topOffset) {
            // Shifts the row content opposite to the swipe offset, so a translationX of 40 moves
            // it to -40.
            swipeLayout.findViewById(R.id.llC2CTemplateListItem).setTranslationX(-translationX);
        }
    }


    /**
     * Helper method to remove the specified template and update the UI accordingly.
     *
     * @param template the template to be removed from the list.
     */
    public void removeTemplate(WireTransferTemplate template) {
        // The index is found by reference identity, not equals, and the loop stops at the first
        // match. A template not in the list leaves both the list and the view unchanged.
        int count = 0;
        for (WireTransferTemplate t : templates) {
            if (t == template) {
                notifyItemRemoved(count);
                templates.remove(template);
                break;
            }
            count++;
        }
    }
}
