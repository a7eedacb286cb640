/*
 * Lists the fields of a submitted request in a RecyclerView, mixing sub-heading rows and
 * label/value rows according to each DetailListItem's itemType. Type 2 inflates a sub-header
 * layout and binds its text. Every other type inflates the confirmation row layout, which is
 * filled in only for type 1. The fragment passed to the constructor supplies the context for
 * inflating layouts and resolving band colours.
 */
package kyc.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.kyc.SubmittedRequestDetailsFragment;

import requests.DetailListItem;

import java.util.ArrayList;
import java.util.List;

public final class SubmittedRequestDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<DetailListItem> items;
    public final SubmittedRequestDetailsFragment fragment;

    public SubmittedRequestDetailsAdapter(SubmittedRequestDetailsFragment hostFragment,
                                          ArrayList<DetailListItem> items) {
        fragment = hostFragment;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the item's own itemType so that view creation and binding agree on the same
        // number: 1 for a detail row, 2 for a sub-header.
        return items.get(position).itemType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Anything other than 2 gets a DetailRowViewHolder, so the cast for type 1 in
        // onBindViewHolder matches.
        if(viewType == 2){
            View confirmationControlView = LayoutInflater.from(fragment.getContext())
                    .inflate(R.layout.row_kyc_request_details_sub_header, parent, false);
            return new SubHeaderViewHolder(confirmationControlView);
        } else {
            View confirmationControlView = LayoutInflater.from(fragment.getContext())
                    .inflate(R.layout.row_confirmation_control, parent, false);
            return new DetailRowViewHolder(confirmationControlView);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(items.get(position).itemType == 1) {
            DetailRowViewHolder detailRowHolder = (DetailRowViewHolder) holder;
            DetailListItem detailListItem = items.get(position);
            detailRowHolder.labelView.setText(detailListItem.label);
            detailRowHolder.valueView.setText(detailListItem.value);
            // Band colours go by adapter position, and sub-headers are counted too. Position 0
            // takes even_band_background, position 1 odd_band_background, and so on alternately.
            if(position % 2 == 0) {
                detailRowHolder.rowLayout.setBackgroundColor(
                        fragment.getContext().getColor(R.color.even_band_background));
            } else {
                detailRowHolder.rowLayout.setBackgroundColor(
                        fragment.getContext().getColor(R.color.odd_band_background));
            }
        } else if(items.get(position).itemType == 2){
            SubHeaderViewHolder subHeaderHolder =
                    (SubHeaderViewHolder) holder;
            // The sub-header text is set on every bind because a holder may be recycled from
            // another sub-header position.
            String subHeaderText = items.get(position).subHeaderText;
            subHeaderHolder.subHeaderView.setText(subHeaderText);
        }
    }

    public final class SubHeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView subHeaderView;

        public SubHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            subHeaderView = itemView.findViewById(R.id.sub_header_text);
        }
    }

    /**
     * Holds the label, value and background layout of one detail row. The ids are the ones found
     * in row_confirmation_control, the layout this adapter inflates for every non-2 type.
     */
    public final class DetailRowViewHolder extends RecyclerView.ViewHolder {
        public final TextView labelView;
        public final TextView valueView;
        public final RelativeLayout rowLayout;

        public DetailRowViewHolder(@NonNull View itemView) {
            super(itemView);
            labelView = itemView.findViewById(R.id.txtLabel);
            valueView = itemView.findViewById(R.id.txtValue);
            TextView secondaryValueView = itemView.findViewById(R.id.txtSecondaryValue);
            rowLayout = itemView.findViewById(R.id.rlConfirmationRow);
        }
    }
}
