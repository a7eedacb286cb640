/*
 * Section headers for the recurring transfers list, built on SectionedAdapter with the
 * summary_section_header layout. onBindHeader finds the section for a position, hides the summary
 * area and, when that section's showTitle is true, sets the title text and an accessibility
 * description. onCreateHeaderViewHolder looks only at the section at position 0: when it has
 * showTitle false, every header holder gets an empty LinearLayout instead of the inflated layout.
 */
package com.obtelio.mobile.bud.history_and_upcoming.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.history.actions.RecurringQueueAdapter;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.SectionedAdapter;

public final class RecurringHeaderAdapter
  extends SectionedAdapter
{
  public RecurringHeaderAdapter(RecurringQueueFragment recurringQueueFragment)
  {
    super(recurringQueueFragment.getActivity(), R.layout.summary_section_header);
  }
  
  @Override
  public final void onBindHeader(RecyclerView.ViewHolder viewHolder, int position)
  {
    RecurringHeaderItem headerItem = (RecurringHeaderItem)findSectionForPosition(position);
    RecurringHeaderViewHolder holder = (RecurringHeaderViewHolder)viewHolder;
    holder.summaryView.setVisibility(View.GONE);
    // With showTitle false nothing else is set on the holder.
    if (headerItem.showTitle.booleanValue())
    {
      TextView titleView = holder.titleView;
      String name = headerItem.name;
      titleView.setText(name);
      // The description puts the access_heading string in front of the section name for
      // accessibility services.
      titleView.setContentDescription(this.context.getString(R.string.access_heading) + name);
    }
  }
  
  @Override
  public final RecyclerView.ViewHolder onCreateHeaderViewHolder(RecyclerView parent)
  {
    // Only the first section decides which view the holder wraps; later sections are not
    // consulted.
    RecurringHeaderItem headerItem = (RecurringHeaderItem)findSectionForPosition(0);
    Context context = this.context;
    View view = LayoutInflater.from(context).inflate(this.headerLayoutId, parent, false);
    if (!headerItem.showTitle.booleanValue())
    {
      // The inflated view is not used in this branch; the bare LinearLayout has neither the label
      // id nor the summary id, so both holder lookups give null.
      return new RecurringHeaderViewHolder(new LinearLayout(context), this.labelId);
    }
    return new RecurringHeaderViewHolder(view, this.labelId);
  }
  
  public static final class RecurringHeaderItem
    extends SectionedAdapter.Section
  {
    public final Boolean showTitle;
    
    public RecurringHeaderItem(String name, RecurringQueueAdapter adapter, Boolean showTitle)
    {
      super(name, adapter);
      this.showTitle = showTitle;
    }
  }
  
  public static final class RecurringHeaderViewHolder
    extends RecyclerView.ViewHolder
  {
    public final TextView titleView;
    public final RelativeLayout summaryView;
    
    public RecurringHeaderViewHolder(View view, int labelId)
    {
      super(view);
      this.titleView = ((TextView)view.findViewById(labelId));
      this.summaryView = ((RelativeLayout)view.findViewById(R.id.summary));
    }
  }
}
