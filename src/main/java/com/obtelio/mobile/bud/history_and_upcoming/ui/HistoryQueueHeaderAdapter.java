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
   * Hides the summary area. It sets the title only when the section asks for one.
   */
  @Override
  public final void onBindHeader(RecyclerView.ViewHolder viewHolder, int position)
  {
    HistoryQueueHeaderItem headerItem = (HistoryQueueHeaderItem)findSectionForPosition(position);
    HistoryQueueHeaderViewHolder holder = (HistoryQueueHeaderViewHolder)viewHolder;
    View summaryView = holder.summaryView;
    // A layout without a summary child leaves this null after findViewById.
    if (summaryView != null) {
      summaryView.setVisibility(View.GONE);
    }
    TextView titleView = holder.titleView;
    if (headerItem.showTitle.booleanValue())
    {
      titleView.setVisibility(View.VISIBLE);
      String name = headerItem.name;
      titleView.setText(name);
      // Puts the access_heading string in front of the section name in the accessibility
      // description.
      titleView.setContentDescription(this.context.getString(R.string.access_heading) + name);
    }
    else
    {
      titleView.setVisibility(View.GONE);
    }
  }
  
  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
  {
    HistoryQueueHeaderItem headerItem = (HistoryQueueHeaderItem)findSectionForPosition(position);
    int i;
    // Only the section's first position is its header. For a section starting at 5, position 5 is
    // the header and position 7 is child row 1 (7 - 5 - 1). A null section is never treated as a
    // header.
    if ((headerItem != null) && (position - headerItem.startPosition == 0)) {
      i = 1;
    } else {
      i = 0;
    }
    if (i != 0) {
      onBindHeader(viewHolder, position);
    } else {
      // Exceptions from the child adapter are swallowed here. A header holder is rebound as a
      // header, and any other holder keeps whatever it showed before.
      try
      {
        headerItem.adapter.onBindViewHolder(viewHolder, position - headerItem.startPosition - 1);
      }
      catch (Exception e)
      {
        e.getMessage();
        if ((viewHolder instanceof HistoryQueueHeaderViewHolder)) {
          onBindHeader(viewHolder, position);
        }
      }
    }
  }
  
  @Override
  public final RecyclerView.ViewHolder onCreateHeaderViewHolder(RecyclerView parent)
  {
    // Every header holder uses the inflated layout, since any holder may be bound to any section.
    // onBindHeader hides the title for sections with showTitle false.
    Context context = this.context;
    View view = LayoutInflater.from(context).inflate(this.headerLayoutId, parent, false);
    return new HistoryQueueHeaderViewHolder(view, this.labelId);
  }
  
  public static final class HistoryQueueHeaderItem
    extends SectionedAdapter.Section
  {
    /**
     * Boxed, and unboxed when bound, so it must not be null.
     */
    public final Boolean showTitle;
    
    public HistoryQueueHeaderItem(String name, TransferHistoryAdapter adapter, Boolean showTitle)
    {
      super(name, adapter);
      this.showTitle = showTitle;
    }
  }
  
  public static final class HistoryQueueHeaderViewHolder
    extends RecyclerView.ViewHolder
  {
    public final TextView titleView;
    public final RelativeLayout summaryView;
    
    /**
     * labelId is the id of the title TextView. Both lookups give null when the view lacks that
     * id.
     */
    public HistoryQueueHeaderViewHolder(View view, int labelId)
    {
      super(view);
      this.titleView = ((TextView)view.findViewById(labelId));
      this.summaryView = ((RelativeLayout)view.findViewById(R.id.summary));
    }
  }
}
