/*
 * Provides the section header rows for a sectioned account summary list, built from the
 * account_summary_header layout. Each section pairs a name with the adapter for its items.
 * onCreateHeaderViewHolder inflates a header row and records which view holds the label.
 * onBindHeader finds the section that owns a position, then either shows its name or hides the
 * title row.
 */
package com.obtelio.mobile.bud.account.summary;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.accountsummary.AccountListAdapter;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.SectionedAdapter;

public final class AccountSummaryHeaderAdapter extends SectionedAdapter {
    public AccountSummaryHeaderAdapter(AccountSummaryFragment accountSummaryFragment) {
        // The context is the fragment's activity as it is at construction time, and it is used
        // later to inflate rows and read strings.
        super(accountSummaryFragment.getActivity(), R.layout.account_summary_header);
    }

    public static final class HeaderItem extends SectionedAdapter.Section {
        public HeaderItem(String name, RecyclerView.Adapter adapter) {
            super(name, adapter);
        }

        public HeaderItem(String name, AccountListAdapter accountListAdapter) {
            super(name, accountListAdapter);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateHeaderViewHolder(RecyclerView viewGroup) {
        // attachToRoot is false because RecyclerView attaches rows itself; labelId and
        // headerLayoutId come from the base adapter.
        return new HeaderViewHolder(LayoutInflater.from(this.context).inflate(this.headerLayoutId, viewGroup, false), this.labelId);
    }

    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final LinearLayout sectionTitle;

        /**
         * labelId is the id of the title TextView inside the inflated header row.
         */
        public HeaderViewHolder(View view, int labelId) {
            super(view);
            this.titleText = view.findViewById(labelId);
            // Unlike titleText, this view is found by a fixed id; onBindHeader hides it for
            // sections that have no name.
            this.sectionTitle = view.findViewById(R.id.section_title);
        }
    }

    @Override
    public final void onBindHeader(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast requires every section in this adapter to be a HeaderItem; any other Section
        // subclass throws ClassCastException here.
        Section section = (HeaderItem) findSectionForPosition(position);
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
        String name = section.name;
        LinearLayout linearLayout = headerViewHolder.sectionTitle;
        // A section without a name hides the whole title row, so no empty heading
        // is shown.
        if (name == null) {
            linearLayout.setVisibility(View.GONE);
            return;
        }
        // Holders are recycled and may have been hidden for an unnamed section, so visibility is
        // set again.
        linearLayout.setVisibility(View.VISIBLE);
        TextView textView = headerViewHolder.titleText;
        textView.setText(name);
        // The access_heading string is put in front of the name, so for a section named Savings a
        // screen reader announces that heading prefix followed by Savings.
        textView.setContentDescription(this.context.getString(R.string.access_heading) + name);
    }
}
