/*
 * Lists hold details one row each from the list it was given, reading that list by position at
 * bind time. Each row shows the formatted expiry date, the description and the amount, with a dark
 * background on even positions and a light one on odd positions. The date text is shown only on
 * the first row and on rows whose non-empty expiry date differs, ignoring case, from the previous
 * row's non-empty date. Consecutive holds that expire on the same day therefore appear under one
 * date.
 */
package app.transactions;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.account.details.banking.HoldDetailsFragment;
import com.obtelio.mobile.bud.common.DateUtils;
import com.obtelio.mobile.volleyws.messages.models.accounts.AccountHoldDetail;

import account.details.Utils2;

import app.root.StringUtils;

import java.util.List;

public final class HoldsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final HoldDetailsFragment fragment;
    public final List<AccountHoldDetail> details;

    public HoldsAdapter(final HoldDetailsFragment fragment, final List<AccountHoldDetail> details) {
        this.fragment = fragment;
        this.details = details;
    }

    @Override
    public int getItemCount() {
        return this.details.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        final View holdTransactionView = Utils2.inflateView(parent, R.layout.holds_transaction_row, parent, false);
        return new HoldViewHolder(holdTransactionView)

                ;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final AccountHoldDetail holdDetail = this.details.get(position);

        // An empty expiry date becomes empty text instead of being passed to the formatter.
        final String date = StringUtils.isEmpty(holdDetail.getExpiryDate()) ? "" : DateUtils.formatIsoDateString(holdDetail.getExpiryDate());

        ((HoldViewHolder)holder).dateView.setText(date);
        ((HoldViewHolder)holder).descriptionView.setText(holdDetail.getDescription());
        ((HoldViewHolder)holder).amountView.setText(holdDetail.getAmount());


        // The visibility set in this block is always overwritten by the checks after it, so only
        // the background colour depends on position parity. For expiry dates X, X, Y, rows 0 and 2
        // show their date and row 1 hides it; if a row's own date or the previous row's date is
        // empty, the date is hidden unless it is row 0.
        if (position % 2 == 0 ) {
            ((HoldViewHolder)holder).rootLayout.setBackgroundColor(this.fragment.getContext().getColor(R.color.list_item_bg_dark));
            ((HoldViewHolder)holder).dateView.setVisibility(View.VISIBLE);
        } else {
            ((HoldViewHolder)holder).rootLayout.setBackgroundColor(this.fragment.getContext().getColor(R.color.list_item_bg_light));
            ((HoldViewHolder)holder).dateView.setVisibility(View.GONE);

        }
        // Always show first row
        if (position == 0) {
            ((HoldViewHolder)holder).dateView.setVisibility(View.VISIBLE);
        } else {
            // Only show if the date is different compared to previous row
            if (this.details.size() > 1 && (! StringUtils.isEmpty(holdDetail.getExpiryDate()) && (! StringUtils.isEmpty(this.details.get(position-1).getExpiryDate())) && (! holdDetail.getExpiryDate().equalsIgnoreCase(this.details.get(position - 1).getExpiryDate())))){
                ((HoldViewHolder)holder).dateView.setVisibility(View.VISIBLE);
            } else {
                ((HoldViewHolder)holder).dateView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Holds the four views of a hold row, found once at creation so that binding only sets their
     * content.
     */
    public final class HoldViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final TextView dateView;
        public final TextView descriptionView;
        public final TextView amountView;
        public final LinearLayout rootLayout;

        public HoldViewHolder(final View holdTransactionLayout) {
            super(holdTransactionLayout);
            this.dateView = holdTransactionLayout.findViewById(R.id.transaction_date);
            this.descriptionView = holdTransactionLayout.findViewById(R.id.transaction_id);
            this.amountView = holdTransactionLayout.findViewById(R.id.transaction_amount);
            this.rootLayout = holdTransactionLayout.findViewById(R.id.hold_linear_layout_root);
        }

        @Override
        public void onClick(final View v) {
            return;
        }
    }


}
