/*
 * Shows jurisdictions in a RecyclerView inside the jurisdictions dialog, one text row per item,
 * all of a single view type. Each bind sets the row's name and attaches a
 * JurisdictionClickListener that holds the bound position. A tap goes through the holder back to
 * this adapter's listener, which receives that position through selectJurisdiction.
 */
package ui.nickname;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.signin.bottomsheet.JurisdictionsDialogFragment;

import java.util.List;

import app.jurisdiction.JurisdictionItem;

public final class JurisdictionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final JurisdictionsDialogFragment fragment;

    /**
     * Read live for the count and the names; the list is held, not copied, so changes to it show
     * only after a notify call on this adapter.
     */
    public final List<JurisdictionItem> jurisdictions;

    /**
     * Receives taps; JurisdictionClickListener casts it to JurisdictionsDialogFragment, so any
     * other implementation throws ClassCastException.
     */
    public final JurisdictionListener listener;

    public JurisdictionAdapter(final JurisdictionsDialogFragment fragment, final List<JurisdictionItem> jurisdictions, final JurisdictionListener listener) {
        this.fragment = fragment;
        this.jurisdictions = jurisdictions;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(final int position) {
        // Every row uses the same layout, so a single view type is enough.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        final View inflated = LayoutInflater.from(fragment.getContext()).inflate(R.layout.row_jurisdiction_item, parent, false);
        return new JurisdictionViewHolder(inflated);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final JurisdictionViewHolder viewHolder = (JurisdictionViewHolder) holder;
        final String jurisdiction = jurisdictions.get(position).name;
        viewHolder.textView.setText(jurisdiction);
        // The position is fixed at bind time, so a tap reports the position the row had when it
        // was last bound.
        final JurisdictionClickListener clickListener = new JurisdictionClickListener(viewHolder, position);
        viewHolder.rootLayout.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return jurisdictions.size();
    }

    public final class JurisdictionViewHolder extends RecyclerView.ViewHolder {

        public final LinearLayout rootLayout;

        public final TextView textView;

        public JurisdictionViewHolder(final View itemView) {
            super(itemView);
            this.rootLayout = itemView.findViewById(R.id.jurisdictionItemRoot);
            this.textView = itemView.findViewById(R.id.jurisdiction_text);
        }

        /**
         * Gives click listeners a way back to the outer adapter, and through it to the listener.
         */
        public JurisdictionAdapter getAdapter() {
            return JurisdictionAdapter.this;
        }
    }

    public interface JurisdictionListener {
        void selectJurisdiction(int position);
    }

}
