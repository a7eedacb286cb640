/*
 * Lists bank search results in a RecyclerView and lets the user pick one for the transfer. Each
 * row shows the bank name, its identifier, a label chosen from the identifier type, and the
 * address, with backgrounds that alternate by position. Tapping a row stores the bank in
 * TransferState as the intermediary or beneficiary bank, depending on the state's role. The tap
 * also prefixes the bank's address with its id and calls goBack on the search fragment.
 */
package app.transfers.forms;

import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.transfers.ui.BankSearchBaseFragment;

import java.util.ArrayList;
import java.util.List;

import app.transfer.model.BankDetails;
import app.transfer.model.TransferState;
import app.root.StringUtils;
import account.details.Utils2;

public final class BankLookupAdapter extends RecyclerView.Adapter {
    public final List<BankDetails> banks;
    public final BankSearchBaseFragment fragment;
    public final TransferState selector;

    public BankLookupAdapter(ArrayList banks, BankSearchBaseFragment fragment, TransferState selector) {
        this.banks = banks;
        this.fragment = fragment;
        this.selector = selector;
    }

    @Override
    public final int getItemCount() {
        // A null bank list counts as empty, so the RecyclerView shows no rows.
        List list = this.banks;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BankViewHolder bankViewHolder = (BankViewHolder) viewHolder;
        BankDetails bankDetails = banks.get(position);
        TextView nameView = bankViewHolder.nameView;
        nameView.setText(bankDetails.name);
        // Each content description repeats the visible text, so screen readers announce the same
        // values.
        nameView.setContentDescription(bankDetails.name);
        TextView idView = bankViewHolder.idView;
        idView.setText(bankDetails.bankId);
        idView.setContentDescription(bankDetails.bankId);
        // The label follows the id type. A type containing "SWIFT" gets bic_swift_collan, a type
        // containing "ABA" gets aba_collan, and an empty or other type gets "". SWIFT is tested
        // first, so a type containing both uses the SWIFT label.
        String collan = StringUtils.isEmpty(bankDetails.bankIdType) ? "" : bankDetails.bankIdType.contains("SWIFT") ? fragment.getString(R.string.bic_swift_collan) : bankDetails.bankIdType.contains("ABA") ? fragment.getString(R.string.aba_collan) : "";
        // The label is parsed as HTML, so markup in those string resources renders as formatting;
        // the content description below gets the raw string.
        Spanned fromHtml = Html.fromHtml(collan, Html.FROM_HTML_MODE_LEGACY);
        TextView idLabelView = bankViewHolder.idLabelView;
        idLabelView.setText(fromHtml);
        idLabelView.setContentDescription(collan);
        TextView addressView = bankViewHolder.addressView;
        addressView.setText(bankDetails.address);
        addressView.setContentDescription(bankDetails.address);
        // A new listener is created on each bind and captures this row's BankDetails, so a
        // recycled view reports the bank it currently shows.
        BankClickListener bankClickListener = new BankClickListener(bankDetails);
        View view = bankViewHolder.rowView;
        view.setOnClickListener(bankClickListener);
        view.getContext().getResources();
        // Backgrounds alternate by position: 0, 2, 4 get the even drawable and the dark colour,
        // while 1, 3, 5 get the odd drawable and the light colour. Both the item view and its
        // inner row are styled.
        if (position % 2 == 0) {
            viewHolder.itemView.setBackgroundResource(R.drawable.bg_list_item_even);
            view.setBackgroundColor(view.getContext().getColor(R.color.list_item_bg_dark));
        } else {
            viewHolder.itemView.setBackgroundResource(R.drawable.bg_list_item_odd);
            view.setBackgroundColor(view.getContext().getColor(R.color.list_item_bg_light));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        // The inflated root is cast to LinearLayout, so the row layout's root must be a
        // LinearLayout or the cast throws ClassCastException.
        return new BankViewHolder((LinearLayout) Utils2.inflateView(recyclerView, R.layout.bankid_lookup_list_item, recyclerView, false));
    }

    /**
     * Holds the bank shown in one row and applies it to the adapter's TransferState when that row
     * is tapped.
     */
    public final class BankClickListener implements View.OnClickListener {
        public final BankDetails bank;

        public BankClickListener(BankDetails bankDetails) {
            this.bank = bankDetails;
        }

        @Override
        public final void onClick(View view) {
            BankDetails bankDetails = this.bank;
            // A null bank makes the tap do nothing, including no goBack.
            if (bankDetails != null) {
                BankLookupAdapter adapter = BankLookupAdapter.this;
                TransferState transferState = adapter.selector;
                TransferState.BankRole bankRole = transferState.role;
                // The role decides which slot receives the bank. For any other role, including
                // null, nothing is stored, but the fragment still goes back.
                if (bankRole == TransferState.BankRole.INTERMEDIARY) {
                    transferState.intermediaryBank = bankDetails;
                    // The address is rewritten in place on the BankDetails object itself; for
                    // example, id "123" with address "Main St" becomes "123 - Main St".
                    bankDetails.address = bankDetails.bankId + " - " + bankDetails.address;
                } else if (bankRole == TransferState.BankRole.BENEFICIARY) {
                    transferState.beneficiaryBank = bankDetails;
                    bankDetails.address = bankDetails.bankId + " - " + bankDetails.address;
                }
                adapter.fragment.goBack();
            }
        }
    }

    /**
     * Looks up a row's child views once per holder, so binding does not repeat findViewById.
     */
    public final class BankViewHolder extends RecyclerView.ViewHolder {
        public final TextView addressView;
        public final TextView idLabelView;
        public final TextView idView;
        public final TextView nameView;
        public final View rowView;

        public BankViewHolder(LinearLayout view) {
            super(view);
            this.nameView = view.findViewById(R.id.bank_name);
            this.idView = view.findViewById(R.id.bank_ID);
            this.idLabelView = view.findViewById(R.id.bank_id_label);
            this.addressView = view.findViewById(R.id.bank_address);
            this.rowView = view.findViewById(R.id.bank_id_row);
        }
    }
}
