/*
 * Shows submitted KYC requests as a RecyclerView list built from RequestListItem entries whose
 * itemType is one of the RequestListItemType constants: a bolded header, a no-items message, or
 * one summary row per request. onCreateViewHolder picks the layout for the type and
 * onBindViewHolder fills it. Each summary row gets a RequestOpenClickListener, which reaches this
 * adapter through the holder's adapter field to read the request number and ask the host fragment
 * to open its details. The list and fragment given to the constructor are shared by all these
 * steps.
 */
package kyc.ui.adapters;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.kyc.SubmittedRequestsFragment;

import listitems.RequestListItem;

import java.util.ArrayList;
import java.util.List;

public final class SubmittedRequestsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<RequestListItem> items;
    public final SubmittedRequestsFragment fragment;
    /**
     * fragment and hostFragment both hold the constructor's fragment. Binding uses fragment, while
     * RequestOpenClickListener reads hostFragment as its navigation target.
     */
    public final SubmittedRequestsFragment hostFragment;

    public SubmittedRequestsAdapter(SubmittedRequestsFragment kycHostFragment,
                                    ArrayList<RequestListItem> items) {
        fragment = kycHostFragment;
        hostFragment = kycHostFragment;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).itemType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Unknown view types fall through to the summary layout, so only HEADER and NO_ITEMS need
        // explicit branches here.
        if(viewType == RequestListItemType.HEADER){
            View headerView = LayoutInflater.from(fragment.getContext())
                    .inflate(R.layout.row_kyc_request_header, parent, false);
            return new HeaderViewHolder(headerView);
        } else if(viewType == RequestListItemType.NO_ITEMS) {
            View noItemsView = LayoutInflater.from(fragment.getContext())
                    .inflate(R.layout.row_kyc_request_no_items, parent, false);
            return new NoItemsViewHolder(noItemsView);
        } else {
            View summaryView = LayoutInflater.from(fragment.getContext())
                    .inflate(R.layout.row_kyc_request_summary, parent, false);
            return new SummaryViewHolder(summaryView);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(items.get(position).itemType == RequestListItemType.HEADER) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            // The span bounds 0 to 7 require the header string resource to have at least seven
            // characters, otherwise setSpan throws IndexOutOfBoundsException.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(
                    fragment.getString(
                            R.string.request_header_text));
            // Bold the first seven characters of the header text
            spannableStringBuilder.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    0,
                    7,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            headerHolder.headerView.setText(spannableStringBuilder);
        } else if(items.get(position).itemType == RequestListItemType.NO_ITEMS){
            NoItemsViewHolder noItemsHolder = (NoItemsViewHolder) holder;
            noItemsHolder.noItemsView.setText(items.get(position).noItemsText);
        } else if(items.get(position).itemType == RequestListItemType.SUMMARY){
            SummaryViewHolder summaryHolder = (SummaryViewHolder) holder;
            RequestListItem requestListItem = items.get(position);
            // Both branches set visibility because a recycled holder may still show a date from an
            // earlier row.
            if(requestListItem.showHeaderDate){
                summaryHolder.headerDateView.setText(requestListItem.headerDate);
                summaryHolder.headerDateView.setVisibility(View.VISIBLE);
            } else {
                summaryHolder.headerDateView.setVisibility(View.GONE);
            }
            summaryHolder.statusView.setText(requestListItem.status);
            // The same format resource wraps the type, the number and the date, with each value
            // passed as its one format argument.
            String typeTxt = fragment
                    .getString(R.string.profile_kyc_summary_list_item,
                            requestListItem.requestType);
            summaryHolder.typeView.setText(typeTxt);
            String numberTxt = fragment
                    .getString(R.string.profile_kyc_summary_list_item,
                            requestListItem.requestNumber);
            summaryHolder.numberView.setText(numberTxt);
            String dateTxt = fragment
                    .getString(R.string.profile_kyc_summary_list_item,
                            requestListItem.requestDate);
            summaryHolder.requestDateView.setText(dateTxt);
            // A fresh listener is attached on each bind and captures this position, so a tap opens
            // the request that was at that index when the row was last bound.
            RequestOpenClickListener requestOpenClickListener =
                    new RequestOpenClickListener(summaryHolder, position);
            summaryHolder.summaryLayout.setOnClickListener(
                    requestOpenClickListener);
        }
    }

    public final class NoItemsViewHolder extends RecyclerView.ViewHolder {
        public final TextView noItemsView;

        public NoItemsViewHolder(@NonNull View itemView) {
            super(itemView);
            noItemsView = itemView.findViewById(R.id.no_items_text_view);
        }
    }

    public final class HeaderViewHolder extends RecyclerView.ViewHolder{
        public final TextView headerView;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            headerView = itemView.findViewById(R.id.header_text);
        }
    }

    /**
     * Holds the views of one submitted request row. summaryLayout is the tap target that
     * onBindViewHolder wires to RequestOpenClickListener.
     */
    public final class SummaryViewHolder extends RecyclerView.ViewHolder{
        public final LinearLayout summaryLayout;
        public final TextView headerDateView;
        public final TextView statusView;
        public final TextView typeView;
        public final TextView numberView;
        public final TextView requestDateView;
        // Owning adapter, read by the click listener that opens a request
        final SubmittedRequestsAdapter adapter = SubmittedRequestsAdapter.this;

        public SummaryViewHolder(@NonNull View itemView){
            super(itemView);
            headerDateView = itemView.findViewById(R.id.kyc_summary_header_date);
            statusView = itemView.findViewById(R.id.kyc_request_status);
            typeView = itemView.findViewById(R.id.kyc_request_type);
            numberView = itemView.findViewById(R.id.kyc_request_number);
            requestDateView = itemView.findViewById(R.id.kyc_request_date);
            summaryLayout = itemView.findViewById(R.id.kyc_summary_linear_layout);
        }
    }

    /**
     * These values are what getItemViewType returns, so they must match the itemType stored in
     * each RequestListItem. Any other value still gets the summary layout but is left unbound.
     */
    public static final class RequestListItemType {
        static final int HEADER = 1;
        static final int NO_ITEMS = 2;
        static final int SUMMARY = 3;
    }
}
