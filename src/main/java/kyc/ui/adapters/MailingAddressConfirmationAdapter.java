/*
 * Feeds a RecyclerView on the mailing address confirmation screen with FormDetail entries, and
 * each entry's itemType chooses its layout. Type 2 becomes a row with an OK spinner button and a
 * cancel button, both wired back to the host fragment. Every other type inflates a label/value
 * row, but only type 1 has its text and band colour bound. The list and fragment passed to the
 * constructor are read by every callback, so the fragment must have a context whenever rows are
 * created or bound.
 */
package kyc.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;
import com.obtelio.mobile.bud.kyc.MailingAddressRequestConfirmationFragment;

import requests.FormDetail;

import java.util.ArrayList;
import java.util.List;

public final class MailingAddressConfirmationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<FormDetail> items;
    /**
     * hostFragment and confirmationFragment are both assigned the constructor's fragment, so they
     * refer to the same object. The adapter's own callbacks read hostFragment.
     */
    public final MailingAddressRequestConfirmationFragment hostFragment;
    public final MailingAddressRequestConfirmationFragment confirmationFragment;

    public MailingAddressConfirmationAdapter(MailingAddressRequestConfirmationFragment confirmationFragment,
                                              ArrayList<FormDetail> items) {
        hostFragment = confirmationFragment;
        this.confirmationFragment = confirmationFragment;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // The FormDetail's own itemType becomes RecyclerView's view type, so onCreateViewHolder
        // receives the same number that onBindViewHolder later tests.
        return items.get(position).itemType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only 2 selects the button layout; 1 and any other value fall through to the label/value
        // row, which makes the cast for type 1 in onBindViewHolder match.
        if(viewType == 2) {
            View buttonsView = LayoutInflater.from(hostFragment.getContext())
                    .inflate(R.layout.row_kyc_address_review_buttons, parent, false);
            return new ConfirmationButtonsViewHolder(buttonsView);
        } else {
            View controlView = LayoutInflater.from(hostFragment.getContext())
                    .inflate(R.layout.row_confirmation_control, parent, false);
            return new ConfirmationRowViewHolder(controlView);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if(items.get(position).itemType == 1) {
            ConfirmationRowViewHolder confirmationRowHolder =
                    (ConfirmationRowViewHolder) holder;
            FormDetail formDetail = items.get(position);
            confirmationRowHolder.labelView.setText(formDetail.label);
            confirmationRowHolder.valueView.setText(formDetail.value);
            // Rows alternate colours by adapter position, and the position counts button items
            // too. Positions 0, 2 and 4 use odd_band_background, while 1, 3 and 5 use
            // even_band_background.
            if(position % 2 == 0) {
                confirmationRowHolder.rowLayout.setBackgroundColor(
                        hostFragment.getContext().getColor(R.color.odd_band_background));
            } else {
                confirmationRowHolder.rowLayout.setBackgroundColor(
                        hostFragment.getContext().getColor(R.color.even_band_background));
            }
        } else if(items.get(position).itemType == 2){
            ConfirmationButtonsViewHolder buttonsControlHolder =
                    (ConfirmationButtonsViewHolder) holder;
            // setOnClickListener replaces any previous listener, so rebinding a recycled holder
            // does not stack handlers.
            buttonsControlHolder.okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hostFragment.onContinueConfirmationClick();
                }
            });
            buttonsControlHolder.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hostFragment.onBackPressed();
                }
            });
        }
    }

    /**
     * Holds the two action buttons of the confirmation list: OK is a SpinnerButton and cancel a
     * plain Button, both looked up by id when the row is inflated.
     */
    public final class ConfirmationButtonsViewHolder extends RecyclerView.ViewHolder {
        public final SpinnerButton okButton;
        public final Button cancelButton;

        public ConfirmationButtonsViewHolder(@NonNull View itemView) {
            super(itemView);
            okButton = itemView.findViewById(R.id.ok_click);
            cancelButton = itemView.findViewById(R.id.cancel_click);
        }
    }

    public final class ConfirmationRowViewHolder extends RecyclerView.ViewHolder {
        public final TextView labelView;
        public final TextView valueView;
        public final RelativeLayout rowLayout;

        public ConfirmationRowViewHolder(@NonNull View itemView) {
            super(itemView);
            labelView = itemView.findViewById(R.id.txtLabel);
            valueView = itemView.findViewById(R.id.txtValue);
            TextView secondaryValueView = itemView.findViewById(R.id.txtSecondaryValue);
            rowLayout = itemView.findViewById(R.id.rlConfirmationRow);
        }
    }
}
