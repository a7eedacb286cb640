package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtelio.mobile.bud.estatements.ui.ManageEstatementDetailFragment;
import com.obtelio.mobile.bud.estatements.ui.ManageEstatementFragment;
import com.obtelio.mobile.volleyws.messages.estatements.ManageEstatementData;

import java.util.List;

/**
 * Lists the accounts whose statement delivery can be managed: the account name and number on the
 * first line, the current statement option on the second. Tapping a row opens its details.
 */
public final class EstatementListAdapter extends RecyclerView.Adapter<EstatementListAdapter.EstatementViewHolder> {
    public final ManageEstatementFragment fragment;
    public final List<ManageEstatementData> estatements;

    public EstatementListAdapter(ManageEstatementFragment fragment, List<ManageEstatementData> estatements) {
        this.fragment = fragment;
        this.estatements = estatements;
    }

    @Override
    public EstatementViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_2, parent, false);
        return new EstatementViewHolder(row);
    }

    @Override
    public void onBindViewHolder(EstatementViewHolder holder, int position) {
        final ManageEstatementData estatement = estatements.get(position);
        String number = estatement.getAccountNumber() != null ? estatement.getAccountNumber() : "";
        String name = estatement.getAccountName() != null ? estatement.getAccountName() : "";
        holder.titleView.setText(number.isEmpty() ? name : name + " " + number);
        // Accounts without a current option show an empty second line.
        holder.optionView.setText(estatement.getSelectedOption() != null
                ? estatement.getSelectedOption().getLabel() : "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail screen edits this same object, so a changed option shows here on
                // return.
                ManageEstatementDetailFragment detailFragment = new ManageEstatementDetailFragment();
                detailFragment.statementData = estatement;
                fragment.navigateTo(detailFragment, true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return estatements.size();
    }

    public static final class EstatementViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView optionView;

        public EstatementViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(android.R.id.text1);
            optionView = itemView.findViewById(android.R.id.text2);
        }
    }
}
