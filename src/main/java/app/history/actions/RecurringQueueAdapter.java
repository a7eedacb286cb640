package app.history.actions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.DateUtils;
import com.obtelio.mobile.bud.history_and_upcoming.ui.RecurringItemClickHandler;
import com.obtelio.mobile.bud.history_and_upcoming.ui.RecurringQueueFragment;
import com.obtelio.mobile.volleyws.messages.historyandupcoming.ScheduledTransferResponseDTO;
import com.obtelio.mobile.volleyws.messages.transferDetail.TransferDetailRequest;

import app.endpoint.EndpointFactory;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;
import app.network.callbacks.RecurringErrorListener;
import app.network.callbacks.RecurringSeriesListener;
import app.network.callbacks.TransferHistoryService;
import app.transfers.model.ScheduledTransfer;
import app.transfers.model.SelectableGroup;
import history.transfers.UpcomingTransferManager;

/**
 * Rows of one group of recurring transfers. A swipe reveals the cancel-series action, which
 * first asks for confirmation in the row itself; a tap loads the series and opens its details.
 */
public class RecurringQueueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** What a row shows: its transfer, or the confirmation of cancelling its series. */
    public enum RecurringRowState {
        NORMAL,
        ACTION_CONFIRM
    }

    public final RecurringQueueFragment fragment;
    /** The group shown; its choices are the ScheduledTransfer rows. */
    public final SelectableGroup data;
    /** The fragment's queue model, which holds every upcoming group and pending item. */
    public final UpcomingTransferManager model;
    public final TransferHistoryService service;

    public RecurringQueueAdapter(RecurringQueueFragment fragment, SelectableGroup data) {
        this.fragment = fragment;
        this.data = data;
        this.model = fragment.queueModel;
        this.service = new TransferHistoryService(fragment.getContext());
    }

    @Override
    public int getItemCount() {
        return data.choices.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recurring_queue_item, parent, false);
        return new RecurringQueueHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final RecurringQueueHolder holder = (RecurringQueueHolder) viewHolder;
        final ScheduledTransfer transfer = (ScheduledTransfer) data.choices.get(position);
        Context context = holder.itemView.getContext();
        String notAvailable = context.getString(R.string.not_available);

        // The transfer's name (held in transferId) stands in when no destination is known.
        holder.toText.setText(transfer.destinationAccount != null && transfer.destinationAccount.name != null
                ? transfer.destinationAccount.name : transfer.transferId);
        holder.fromText.setText(transfer.sourceAccount != null ? transfer.sourceAccount.getName() : notAvailable);
        holder.amountText.setText(transfer.amount != null
                ? transfer.amount.getDisplayAmount() + " " + transfer.amount.getCurrency().getCode()
                : notAvailable);
        holder.dateText.setText(transfer.effectiveDate != null ? DateUtils.formatDate(transfer.effectiveDate) : notAvailable);
        holder.frequencyText.setText(transfer.recurrenceDescription);

        // A recycled row always starts in its normal state.
        holder.state = RecurringRowState.NORMAL;
        holder.normalPanel.setVisibility(View.VISIBLE);
        holder.actionConfirmPanel.setVisibility(View.GONE);
        holder.swipeLayout.setSwipeEnabled(true);
        holder.swipeLayout.close(false, true);

        holder.cancelSeriesAction.setOnClickListener(new ActionConfirmListener(this, holder, position));
        holder.normalPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadSeries(transfer);
            }
        });
    }

    /**
     * Loads the whole series of a recurring transfer; RecurringItemClickHandler opens its details.
     */
    public final void loadSeries(ScheduledTransfer transfer) {
        fragment.setViewState(1);
        // A recurring transfer keeps its series id in description.
        TransferDetailRequest request = new TransferDetailRequest(transfer.description, transfer.type.toString());
        LorveriaVolleyRequest volleyRequest = EndpointFactory.createRequest(
                EndpointFactory.ServiceOperation.HISTORY_RECURRING_DETAILS, ScheduledTransferResponseDTO.class);
        volleyRequest.setTag(service.getTag());
        Context context = service.context;
        volleyRequest.prepareRequest(request, context);
        RecurringItemClickHandler handler = new RecurringItemClickHandler(fragment, this);
        volleyRequest.successListener = new RecurringSeriesListener(service, handler);
        volleyRequest.errorListener = new RecurringErrorListener(service, handler);
        VolleyManager.getInstance(context).addToQueue(volleyRequest);
    }

    /**
     * Redraws the rows after data.choices changed.
     */
    public final void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Drops from this group the transfers that the queue model no longer holds as pending, then
     * redraws the rows.
     */
    public final void rebuildSections() {
        data.choices.removeIf(choice -> !model.pendingItems.contains(choice));
        notifyDataSetChanged();
    }

    public static final class RecurringQueueHolder extends RecyclerView.ViewHolder {
        public RecurringRowState state = RecurringRowState.NORMAL;
        public final SwipeLayout swipeLayout;
        public final View normalPanel;
        public final View actionConfirmPanel;
        public final TextView cancelSeriesAction;
        public final TextView cancelButton;
        public final TextView confirmButton;
        public final TextView toText;
        public final TextView fromText;
        public final TextView amountText;
        public final TextView dateText;
        public final TextView frequencyText;

        public RecurringQueueHolder(View view) {
            super(view);
            swipeLayout = view.findViewById(R.id.swipe);
            normalPanel = view.findViewById(R.id.normal_panel);
            actionConfirmPanel = view.findViewById(R.id.action_confirm_panel);
            cancelSeriesAction = view.findViewById(R.id.cancelSeriesActionText);
            cancelButton = view.findViewById(R.id.action_cancel_button);
            confirmButton = view.findViewById(R.id.action_confirm_button);
            toText = view.findViewById(R.id.history_to);
            fromText = view.findViewById(R.id.history_from);
            amountText = view.findViewById(R.id.history_amount);
            dateText = view.findViewById(R.id.history_when);
            frequencyText = view.findViewById(R.id.history_frequency);
            swipeLayout.addDrag(SwipeLayout.DragEdge.Right, view.findViewById(R.id.actionSlideOut));
        }
    }
}
