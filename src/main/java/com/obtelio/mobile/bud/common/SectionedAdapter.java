package com.obtelio.mobile.bud.common;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obtelio.mobile.android.R;

/**
 * Merges several child adapters into one list. Each section is one header row followed by its
 * child's rows, in the order given to setSections.
 */
public class SectionedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int headerLayoutId;
    public final int labelId;
    public final Context context;
    public Section[] sections;

    public SectionedAdapter(androidx.fragment.app.FragmentActivity activity, int headerLayoutId) {
        this.headerLayoutId = headerLayoutId;
        this.labelId = R.id.account_name;
        this.context = activity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Section sec = findSectionForPosition(position);
        // Offset 0 inside a section is its header, and child rows start at offset 1. With sections
        // of 3 and 2 child rows, the start positions are 0 and 4, so position 5 is child row 0 of
        // the second section.
        if (sec != null && position - sec.startPosition == 0) {
            onBindHeader(holder, position);
        } else {
            sec.adapter.onBindViewHolder(holder, position - sec.startPosition - 1);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int typeCode) {
        // The top byte holds the section id and the low 24 bits hold the child's type. Shifting
        // left then right by 8 sign-extends those 24 bits. Section 2 with child type 7 is
        // 33554439, which decodes back to 2 and 7.
        int sectionId = (typeCode >> 24) & 0xff;
        int itemType = typeCode << 8 >> 8;
        if (sectionId == 0) return onCreateHeaderViewHolder((RecyclerView) parent);
        RecyclerView.ViewHolder vh;
        Section section = null;
        for(Section sec: sections)
            if(sec.sectionId == sectionId) {
                section = sec;
                break;
            }
        vh = section.adapter.onCreateViewHolder(parent, itemType);
        return vh;
    }

    // Header views are supplied by subclasses.
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(RecyclerView parent) {
        throw null;
    }

    public void onBindHeader(RecyclerView.ViewHolder holder, int position) {
        throw null;
    }

    @Override
    public final int getItemViewType(int position) {
        Section sec = findSectionForPosition(position);
        // 5001 has a zero top byte, which onCreateViewHolder reads as a header. Section ids start at 1, so a
        // section row never decodes as a header.
        if(sec != null && position - sec.startPosition == 0) return 5001;
        return ((sec.sectionId & 0xff) << 24) |
                (sec.adapter.getItemViewType(position - sec.startPosition - 1));
    }

    @Override
    public final int getItemCount() {
        int count = 0;
        for(Section section: sections)
            count += section.adapter.getItemCount() + 1;
        return count;
    }

    /**
     * Scans from the last section backwards and returns the first one starting at or before
     * position. This relies on start positions rising in order. Returns null when no section
     * starts that early.
     */
    public final Section findSectionForPosition(int position) {
        for(int i = sections.length - 1; i >= 0; --i)
            if(position >= sections[i].startPosition)
                return sections[i];
        return null;
    }

    /**
     * Start positions are computed only here, from each child's getItemCount() at this moment. If a child's
     * row count changes, call this again, because getItemCount() below reads the live counts and the two
     * would no longer match.
     */
    public final void setSections(Section[] sections) {
        this.sections = sections;
        int position = 0;
        // Ids start at 1 because a zero top byte in a view type means header.
        int sectionId = 1;
        for(Section section: sections) {
            section.startPosition = position;
            position += section.adapter.getItemCount() + 1; //plus one is the header itself
            section.sectionId = sectionId;
            ++sectionId;
        }
        notifyDataSetChanged();
    }

    public static class Section {
        public final String name;
        public final RecyclerView.Adapter adapter;

        public int startPosition;
        public int sectionId;

        public Section(String name, RecyclerView.Adapter adapter) {
            this.name = name;
            this.adapter = adapter;
        }
    }
}
