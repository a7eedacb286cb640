/*
 * Lists billers in a RecyclerView and narrows the list as the user types, by case-insensitive
 * prefix match on the biller name. The constructor keeps the caller's list as items, which the
 * adapter displays and the filter edits in place, and a copy as filteredItems, which the filter
 * searches each time so that widening a search brings removed billers back. performFiltering
 * builds the matching list on the Filter's worker thread, and publishResults merges it into items
 * with per-item notifications. Each bound row gets a SearchRowClickListener that opens the payee
 * form for the biller at its position.
 */
package app.payees;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.manage_payees.payee.PayeeAddSearchFragment;

import java.util.ArrayList;
import java.util.List;

import account.details.Utils2;
import app.transfer.model.Biller;

public final class PayeeSearchAdapter extends RecyclerView.Adapter implements Filterable {

    /**
     * Used by SearchRowClickListener to navigate from a tapped row.
     */
    public final PayeeAddSearchFragment fragment;
    /**
     * Copy of the starting list; no code here changes it, so every search runs against all billers
     * passed in.
     */
    public List<Biller> filteredItems;
    /**
     * The very list object the caller passed, changed by publishResults, so the caller's list
     * shrinks and grows with the filter.
     */
    public final List<Biller> items;

    public PayeeSearchAdapter(PayeeAddSearchFragment fragment, ArrayList billers) {
        super();

        this.items = billers;
        this.filteredItems = new ArrayList<>(billers);
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        return new PayeeSearchFilter(this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        PayeeSearchHolder holder = (PayeeSearchHolder) viewHolder;
        String companyName = items.get(position).name;
        holder.companyNameView.setText(companyName);
        // A new listener is made on each bind and holds the holder, not the position, so the
        // biller is looked up only when the row is clicked.
        holder.rowView.setOnClickListener(new SearchRowClickListener(this, holder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = Utils2.inflateView(parent, R.layout.manage_payees_payee_add_search_list_row, parent, false);
        return new PayeeSearchHolder(rowView);
    }

    public final class PayeeSearchFilter extends Filter {
        public final PayeeSearchAdapter adapter;

        public PayeeSearchFilter(PayeeSearchAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            ArrayList<Biller> tempList = new ArrayList<Biller>();
            //constraint is the result from text you want to filter against. and filteredItems is your data set you want to filter
            String filterStr = constraint.toString().toLowerCase();
            // Filtering reads filteredItems, the full list the adapter was made with. Matching is a
            // case-insensitive prefix, e.g. "wa" matches "Water Board".
            for (int i = 0; i < adapter.filteredItems.size(); i++) {
                String companyName = adapter.filteredItems.get(i).name;
                if (companyName.toLowerCase().startsWith(filterStr.toString())) {
                    tempList.add(adapter.filteredItems.get(i));
                }
            }
            filterResults.values = tempList;
            filterResults.count = tempList.size();

            return filterResults;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // results.values is the ArrayList built in performFiltering, so this unchecked cast
            // holds.
            List<Biller> filterList = (List<Biller>) results.values;

            // search the list in reverse order from the end
            int i = adapter.items.size();
            // Going backwards means each removal shifts only items already checked, so none is
            // skipped; contains relies on Biller.equals.
            while (--i >= 0) {
                Biller biller = adapter.items.get(i);
                if (!filterList.contains(biller)) {
                    adapter.items.remove(i);
                    adapter.notifyItemRemoved(i);
                }
            }

            // add any new items from the other list
            for (int fi = 0, fs = filterList.size(); fi < fs; ++fi) {
                Biller biller = filterList.get(fi);
                if (!adapter.items.contains(biller)) {
                    // Each missing match goes in at its index in the results: with items [B] and
                    // results [A, B], A is inserted at 0 giving [A, B], and B is already present.
                    adapter.items.add(fi, biller);
                    adapter.notifyItemInserted(fi);
                }
            }

            // A last pass compares each of the first filterList.size() entries with its first
            // index in items and moves it, with a move notification, when the two differ.
            int fi = filterList.size();
            while (--fi >= 0) {
                Biller biller = adapter.items.get(fi);
                int ci = adapter.items.indexOf(biller);
                if (ci >= 0 && ci != fi) {
                    biller = adapter.items.remove(ci);
                    adapter.items.add(fi, biller);
                    adapter.notifyItemMoved(ci, fi);
                }
            }
        }
    }

    public static final class PayeeSearchHolder extends RecyclerView.ViewHolder {

        public final View rowView;
        public final TextView companyNameView;

        public PayeeSearchHolder(View rowView) {
            super(rowView);
            this.rowView = rowView;
            // company_name is looked up once per holder and reused on every bind.
            companyNameView = rowView.findViewById(R.id.company_name);


        }
    }
}
