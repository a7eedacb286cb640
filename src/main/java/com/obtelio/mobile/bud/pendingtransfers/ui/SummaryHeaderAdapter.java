/*
 * Supplies section headers for the pending-transfer list on top of a sectioned adapter. Each
 * HeaderItem section carries its own showHeader flag. When showHeader is true the header layout is
 * shown with the section name; otherwise an empty layout stands in. A non-null showHeader is
 * required, since both methods unbox it.
 */
package com.obtelio.mobile.bud.pendingtransfers.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.SectionedAdapter;

/**
 * Render section headers, or an empty placeholder when a section hides its header.
 */
public final class SummaryHeaderAdapter extends SectionedAdapter {

  /**
   * The base adapter is built with the fragment's activity and the summary header layout, which
   * supplies context and headerLayoutId.
   */
  public SummaryHeaderAdapter(final PendingTransferQueueFragment fragment) {
    super(fragment.getActivity(), R.layout.summary_section_header);
  }

  @Override
  public final RecyclerView.ViewHolder onCreateHeaderViewHolder(RecyclerView parent) {
    // Only section 0 decides the holder's form, so every header holder takes its visible or empty
    // shape from the first section's flag.
    HeaderItem item = (HeaderItem) findSectionForPosition(0);
    LayoutInflater inflater = LayoutInflater.from(context);
    View headerView = inflater.inflate(headerLayoutId, parent, false);
    // An empty LinearLayout has no child views, so its holder's titleView and summaryLayout are
    // both null.
    return item.showHeader ? new HeaderViewHolder(headerView, labelId) :
        new HeaderViewHolder(new LinearLayout(context), labelId);
  }


  @Override
  public final void onBindHeader(RecyclerView.ViewHolder header, int section) {
    // Unlike creation, binding reads the flag of the section being bound.
    HeaderItem item = (HeaderItem) findSectionForPosition(section);
    HeaderViewHolder info = (HeaderViewHolder) header;
    // The summary block is hidden on every bound header; only the title is used.
    info.summaryLayout.setVisibility(View.GONE);
    if (item.showHeader) {
      info.titleView.setText(item.name);
      // The heading prefix is joined with no separator, so a name such as Today is read as that
      // string followed directly by Today.
      info.titleView.setContentDescription(context.getString(R.string.access_heading) + item.name);
    }
  }

  /**
   * Hold a row containing one header block.
   */
  public static final class HeaderViewHolder extends RecyclerView.ViewHolder {

    /**
     * Both views come from findViewById and are null when the row has no view with that id.
     */
    public final TextView titleView;
    public final RelativeLayout summaryLayout;

    /**
     * labelId comes from the base adapter and names the title view inside the header layout.
     */
    public HeaderViewHolder(View v, int labelId) {
      super(v);
      titleView = v.findViewById(labelId);
      summaryLayout = v.findViewById(R.id.summary);
    }

  }

  /**
   * Allow for per-item control of header visibility.
   */
  public static final class HeaderItem extends Section {

    /**
     * A Boolean object, not a primitive; a null value throws when either header method unboxes it.
     */
    public final Boolean showHeader;

    /**
     * Adds the header flag to the base section's name and adapter.
     */
    public HeaderItem(String name, PendingTransferAdapter adapter, Boolean showHeader) {
      super(name, adapter);
      this.showHeader = showHeader;
    }

  }
}
