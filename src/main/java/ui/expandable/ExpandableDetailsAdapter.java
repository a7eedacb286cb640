/*
 * Adapts a list of DetailItem sections for an expandable list: each group is a section, and each
 * child is a ConfirmationRow shown as a label and a value. The last group is the action area,
 * where every child renders as a bar of action buttons, and the first and last groups get an empty
 * header. Callers set the public flags and click listeners before rows are built; a button is made
 * visible only when its flag is true and its listener is set. No view is reused: each call
 * inflates a new one.
 */
package ui.expandable;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;

import java.util.List;

import app.confirmation.ConfirmationRow;
import ui.expandable.DetailItem;

public final class ExpandableDetailsAdapter extends BaseExpandableListAdapter {
    public final Context context;
    public final List<DetailItem> sections;
    /**
     * These wrapper flags are unboxed in getChildView, so setting any of them to null makes
     * building a button row throw NullPointerException.
     */
    public Boolean releaseEnabled = false;
    public Boolean approveEnabled = false;
    public Boolean editEnabled = false;
    public Boolean deleteEnabled = false;
    public Boolean rejectEnabled = false;
    public Boolean cancelEnabled = false;
    public Boolean downloadCsvEnabled = false;
    public Boolean viewReportEnabled = false;
    public View.OnClickListener releaseListener;
    public View.OnClickListener approveListener;
    public View.OnClickListener rejectListener;
    public View.OnClickListener editListener;
    public View.OnClickListener deleteListener;
    public View.OnClickListener cancelListener;
    public View.OnClickListener downloadCsvListener;
    public View.OnClickListener viewReportListener;

    /**
     * The caller's list is kept as is, not copied, so changes to it change the counts and the
     * views.
     */
    public ExpandableDetailsAdapter(Context context, List<DetailItem> details) {
        this.context = context;
        this.sections = details;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // getChildView casts each child to ConfirmationRow, so every section's items must hold
        // that type.
        return this.sections.get(groupPosition).getItems().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return (long) childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View rowView;
        TextView labelElement;
        TextView valueElement;
        // convertView is ignored and a new row is inflated on every call, so button visibility set
        // for one row never carries over to another.
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Label and value are read before the branch, so rows in the button section must also be
        // ConfirmationRow instances or the cast throws.
        String label = ((ConfirmationRow) getChild(groupPosition, childPosition)).getText(0);
        String value = ((ConfirmationRow) getChild(groupPosition, childPosition)).getText(1);
        // Only the final section takes this branch; with four sections, group 3 gets button rows
        // and groups 0 to 2 get label and value rows.
        if (groupPosition == getGroupCount() - 1) {
            rowView = inflater.inflate(R.layout.row_detail_buttons, null);
            SpinnerButton releaseBtn = (SpinnerButton) rowView.findViewById(R.id.release_btn);
            SpinnerButton approveBtn = (SpinnerButton) rowView.findViewById(R.id.approve_btn);
            SpinnerButton rejectBtn = (SpinnerButton) rowView.findViewById(R.id.reject_btn);
            SpinnerButton editBtn = (SpinnerButton) rowView.findViewById(R.id.edit_btn);
            SpinnerButton deleteBtn = (SpinnerButton) rowView.findViewById(R.id.delete_btn);
            SpinnerButton cancelBtn = (SpinnerButton) rowView.findViewById(R.id.cancel_btn);
            SpinnerButton downloadCsvBtn = (SpinnerButton) rowView.findViewById(R.id.download_csv_btn);
            SpinnerButton viewReportBtn = (SpinnerButton) rowView.findViewById(R.id.view_report);

            // Each button is shown and wired only if its flag is true and its listener is
            // non-null; otherwise it keeps the visibility set in the layout.
            if (releaseEnabled && releaseListener != null) {
                releaseBtn.setVisibility(View.VISIBLE);
                releaseBtn.setOnClickListener(releaseListener);
            }

            if (approveEnabled && approveListener != null) {
                approveBtn.setVisibility(View.VISIBLE);
                approveBtn.setOnClickListener(approveListener);
            }

            if (rejectEnabled && rejectListener != null) {
                rejectBtn.setVisibility(View.VISIBLE);
                rejectBtn.setOnClickListener(rejectListener);
            }

            if (editEnabled && editListener != null) {
                editBtn.setOnClickListener(editListener);
                editBtn.setVisibility(View.VISIBLE);
            }

            if (deleteEnabled && deleteListener != null) {
                deleteBtn.setVisibility(View.VISIBLE);
                deleteBtn.setOnClickListener(deleteListener);
            }
            if (cancelEnabled && cancelListener != null) {
                cancelBtn.setVisibility(View.VISIBLE);
                cancelBtn.setOnClickListener(cancelListener);
                // When CSV download is also active, the cancel button gets the cancel-transfer
                // label; this repeats the download check below.
                if (downloadCsvEnabled && downloadCsvListener != null) {
                    cancelBtn.setText(context.getString(R.string.cancel_transfer));
                }
            }

            if (downloadCsvEnabled && downloadCsvListener != null) {
                downloadCsvBtn.setVisibility(View.VISIBLE);
                downloadCsvBtn.setOnClickListener(downloadCsvListener);
            }

            if (viewReportEnabled && viewReportListener != null) {
                viewReportBtn.setVisibility(View.VISIBLE);
                viewReportBtn.setOnClickListener(viewReportListener);
            }
        } else {
            rowView = inflater.inflate(R.layout.row_simple_detail, null);
            labelElement = rowView.findViewById(R.id.list_item_key_text_view);
            valueElement = rowView.findViewById(R.id.list_item_value_text_view);
            // If either text view is missing, the row is returned without text or background.
            if (!(labelElement == null || valueElement == null)) {
                // Rows alternate backgrounds by child position: positions 0, 2 and 4 are light,
                // and 1, 3 and 5 are dark. Context.getColor requires API level 23.
                if (childPosition % 2 == 0) {
                    rowView.setBackgroundColor(context.getColor(R.color.list_item_bg_light));
                } else {
                    rowView.setBackgroundColor(context.getColor(R.color.list_item_bg_dark));
                }
                labelElement.setText(label);
                valueElement.setText(value);
            }
        }
        return rowView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this.sections.get(groupPosition).getItems().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.sections.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.sections.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return (long) groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The cast runs before the check below, so every group, including the first and last, must
        // be a DetailSection.
        String header = ((DetailSection) getGroup(groupPosition)).title;
        View rowView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.section_expandable, null);

        // The first and last groups get an empty FrameLayout as their header, so they show no
        // title or arrow.
        if (groupPosition == 0 || groupPosition == getGroupCount() - 1) {
            //dummy view
            return new FrameLayout(this.context);
        }

        TextView labelElement = rowView.findViewById(R.id.parent_list_item_expanding_section_title_text_view);
        ImageView arrowElement = rowView.findViewById(R.id.parent_list_item_expand_arrow);
        if (!(labelElement == null || arrowElement == null)) {
            // The arrow icon shows less when the group is expanded and more when it is collapsed.
            if (isExpanded) {
                ((ImageView) rowView.findViewById(R.id.parent_list_item_expand_arrow)).setImageResource(R.drawable.ic_expand_less_black_24dp);
            } else {
                ((ImageView) rowView.findViewById(R.id.parent_list_item_expand_arrow)).setImageResource(R.drawable.ic_expand_more_black_24dp);
            }
            labelElement.setText(header);
        }
        return rowView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
