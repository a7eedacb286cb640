package com.obtelio.mobile.bud.history_and_upcoming.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.SectionedAdapter;

/**
 * Adapter for the history queue. Each section takes one header row followed by the rows of its
 * TransferHistoryAdapter.
 */
public final class HistoryQueueHeaderAdapter
  extends SectionedAdapter
{
  public HistoryQueueHeaderAdapter(HistoryQueueFragment historyQueueFragment)
  {
    super(historyQueueFragment.getActivity(), R.layout.summary_section_header);
  }
  
  /**
   * Hides the summary area (8 is View.GONE). It sets the title only when the section asks for one.
   */
  @Override
  public final void onBindHeader(RecyclerView.ViewHolder paramViewHolder, int paramInt)
  {
    HistoryQueueHeaderItem localHistoryQueueHeaderItem = (HistoryQueueHeaderItem)findSectionForPosition(paramInt);
    HistoryQueueHeaderViewHolder localHistoryQueueHeaderViewHolder = (HistoryQueueHeaderViewHolder)paramViewHolder;
    View localSummaryView = localHistoryQueueHeaderViewHolder.summaryView;
    // A layout without a summary child leaves this null after findViewById.
    if (localSummaryView != null) {
      localSummaryView.setVisibility(View.GONE);
    }
    TextView localTitleView = localHistoryQueueHeaderViewHolder.titleView;
    if (localHistoryQueueHeaderItem.showTitle.booleanValue())
    {
      localTitleView.setVisibility(View.VISIBLE);
      String localName = localHistoryQueueHeaderItem.name;
      localTitleView.setText(localName);
      // Puts the access_heading string in front of the section name in the accessibility
      // description.
      localTitleView.setContentDescription(this.context.getString(R.string.access_heading) + localName);
    }
    else
    {
      localTitleView.setVisibility(View.GONE);
    }
  }
  
  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt)
  {
    HistoryQueueHeaderItem localHistoryQueueHeaderItem = (HistoryQueueHeaderItem)findSectionForPosition(paramInt);
    int i;
    // Only the section's first position is its header. For a section starting at 5, position 5 is
    // the header and position 7 is child row 1 (7 - 5 - 1). A null section is never treated as a
    // header.
    if ((localHistoryQueueHeaderItem != null) && (paramInt - localHistoryQueueHeaderItem.startPosition == 0)) {
      i = 1;
    } else {
      i = 0;
    }
    if (i != 0) {
      onBindHeader(paramViewHolder, paramInt);
    } else {
      // Exceptions from the child adapter are swallowed here. A header holder is rebound as a
      // header, and any other holder keeps whatever it showed before.
      try
      {
        localHistoryQueueHeaderItem.adapter.onBindViewHolder(paramViewHolder, paramInt - localHistoryQueueHeaderItem.startPosition - 1);
      }
      catch (Exception localException)
      {
        localException.getMessage();
        if ((paramViewHolder instanceof HistoryQueueHeaderViewHolder)) {
          onBindHeader(paramViewHolder, paramInt);
        }
      }
    }
  }
  
  @Override
  public final RecyclerView.ViewHolder onCreateHeaderViewHolder(RecyclerView paramRecyclerView)
  {
    // Every header holder uses the inflated layout, since any holder may be bound to any section.
    // onBindHeader hides the title for sections with showTitle false.
    Context localContext = this.context;
    View localView = LayoutInflater.from(localContext).inflate(this.viewType, paramRecyclerView, false);
    return new HistoryQueueHeaderViewHolder(localView, this.labelId);
  }
  
  public static final class HistoryQueueHeaderItem
    extends SectionedAdapter.Section
  {
    /**
     * Boxed, and unboxed when bound, so it must not be null.
     */
    public final Boolean showTitle;
    
    public HistoryQueueHeaderItem(String paramString, TransferHistoryAdapter paramTransferHistoryAdapter, Boolean paramBoolean)
    {
      super(paramString, paramTransferHistoryAdapter);
      this.showTitle = paramBoolean;
    }
  }
  
  public static final class HistoryQueueHeaderViewHolder
    extends RecyclerView.ViewHolder
  {
    public final TextView titleView;
    public final RelativeLayout summaryView;
    
    /**
     * paramInt is the id of the title TextView. Both lookups give null when the view lacks that
     * id.
     */
    public HistoryQueueHeaderViewHolder(View paramView, int paramInt)
    {
      super(paramView);
      this.titleView = ((TextView)paramView.findViewById(paramInt));
      this.summaryView = ((RelativeLayout)paramView.findViewById(R.id.summary));
    }
  }
}
