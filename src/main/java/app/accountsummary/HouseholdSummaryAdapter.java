/*
 * Shows a RecyclerView list of plain text rows, each putting one string into the household row's
 * company-name view. The constructor adds its text as the first item. getItemCount follows the
 * size of the public items list. onBindViewHolder reads the item at the given position.
 */
package app.accountsummary;

import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtelio.mobile.android.R;

import helpers.Utils;

import java.util.ArrayList;

public final class HouseholdSummaryAdapter extends RecyclerView.Adapter {
  /**
   * A raw list, so items are cast when they are bound.
   */
  public final java.util.ArrayList items = new ArrayList();

  public static final class HouseholdViewHolder extends RecyclerView.ViewHolder {
    public final TextView companyNameView;

    public HouseholdViewHolder(RelativeLayout view) {
      super(view);
      this.companyNameView = view.findViewById(R.id.account_summary_company_name);
    }
  }

  public HouseholdSummaryAdapter(String text) {
    this.items.add(text);
  }

  @Override
  public int getItemCount() {
    return this.items.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    var household = (HouseholdViewHolder) holder;
    // Any item that is not a String would throw ClassCastException here.
    String summaryText = (String) this.items.get(position);
    household.companyNameView.setText(summaryText);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    var view = (RelativeLayout) Utils.inflateView(parent, R.layout.row_household_summary, parent,
        false);
    return new HouseholdViewHolder(view);
  }
}
