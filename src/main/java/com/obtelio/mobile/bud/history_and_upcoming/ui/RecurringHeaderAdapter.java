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

/**
 * Header adapter for recurring queue sections, each backed by a RecurringQueueAdapter.
 */
public final class RecurringHeaderAdapter
  extends SectionedAdapter
{
  public RecurringHeaderAdapter(RecurringQueueFragment recurringQueueFragment)
  {
    super(recurringQueueFragment.getActivity(), R.layout.summary_section_header);
  }
  
  @Override
  public final void onBindHeader(RecyclerView.ViewHolder paramViewHolder, int paramInt)
  {
    RecurringHeaderItem localRecurringHeaderItem = (RecurringHeaderItem)findSectionForPosition(paramInt);
    RecurringHeaderViewHolder localRecurringHeaderViewHolder = (RecurringHeaderViewHolder)paramViewHolder;
    // The holder must have a summary view. A holder built on a bare LinearLayout has none, and
    // this call throws on it.
    localRecurringHeaderViewHolder.summaryView.setVisibility(View.GONE);
    if (localRecurringHeaderItem.showTitle.booleanValue())
    {
      TextView localTitleView = localRecurringHeaderViewHolder.titleView;
      String localName = localRecurringHeaderItem.name;
      localTitleView.setText(localName);
      localTitleView.setContentDescription(this.context.getString(R.string.access_heading) + localName);
    }
  }
  
  @Override
  public final RecyclerView.ViewHolder onCreateHeaderViewHolder(RecyclerView paramRecyclerView)
  {
    // The section at position 0 decides the layout for every header holder. With showTitle false
    // the holder is an empty LinearLayout, with null title and summary views.
    RecurringHeaderItem localRecurringHeaderItem = (RecurringHeaderItem)findSectionForPosition(0);
    Context localContext = this.context;
    View localView = LayoutInflater.from(localContext).inflate(this.viewType, paramRecyclerView, false);
    if (!localRecurringHeaderItem.showTitle.booleanValue())
    {
      return new RecurringHeaderViewHolder(new LinearLayout(localContext), this.labelId);
    }
    return new RecurringHeaderViewHolder(localView, this.labelId);
  }
  
  public static final class RecurringHeaderItem
    extends SectionedAdapter.Section
  {
    /**
     * Boxed and unboxed when bound, so it must not be null.
     */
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
    
    public RecurringHeaderViewHolder(View paramView, int paramInt)
    {
      super(paramView);
      this.titleView = ((TextView)paramView.findViewById(paramInt));
      this.summaryView = ((RelativeLayout)paramView.findViewById(R.id.summary));
    }
  }
}
