package com.obtelio.mobile.bud.pendingtransfers.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.annotation.LayoutRes;
import app.transfers.TransferGrouping;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import butterknife.BindView;

/**
 * Screen for choosing how pending transfers are grouped and in which order. Applying regroups
 * sortOption in place and returns to the queue, which shows the new grouping. sortOption must be
 * set before the view is created.
 */
@LayoutRes(R.layout.fragment_historytransfer_sort)
public class PendingTransferSortFragment extends BaseFragment {
    public TransferGrouping sortOption;

    @BindView(R.id.radioButtonType)
    public RadioButton radioType;
    @BindView(R.id.radioButtonDate)
    public RadioButton radioDate;
    @BindView(R.id.radioButtonFrom)
    public RadioButton radioFrom;
    @BindView(R.id.radioButtonTo)
    public RadioButton radioTo;
    @BindView(R.id.radioButtonAmount)
    public RadioButton radioAmount;
    @BindView(R.id.radioButtonStatus)
    public RadioButton radioStatus;
    @BindView(R.id.radioButtonAscending)
    public RadioButton radioAscending;
    @BindView(R.id.radioButtonDescending)
    public RadioButton radioDescending;
    @BindView(R.id.radioButtonCreatedBy)
    public RadioButton radioCreatedBy;
    @BindView(R.id.radioGroupSortBy)
    public RadioGroup groupSortBy;
    @BindView(R.id.radioGroupAscending)
    public RadioGroup groupAscending;
    @BindView(R.id.buttonApply)
    public Button buttonApply;

    @Override
    public final void onResume() {
        super.onResume();
        setToolbarTitle(R.string.sort_history);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // A grouping that was never applied (no field yet) shows type, ascending, the order the
        // loader groups by first.
        if (sortOption.ascending == null || sortOption.ascending) {
            radioAscending.setChecked(true);
        } else {
            radioDescending.setChecked(true);
        }
        TransferGrouping.GroupField field = sortOption.groupBy == null ? TransferGrouping.GroupField.TYPE : sortOption.groupBy;
        switch (field) {
            case TYPE: radioType.setChecked(true); break;
            case DATE: radioDate.setChecked(true); break;
            case SOURCE: radioFrom.setChecked(true); break;
            case DESTINATION: radioTo.setChecked(true); break;
            case AMOUNT: radioAmount.setChecked(true); break;
            case STATUS: radioStatus.setChecked(true); break;
            case CREATED_BY: radioCreatedBy.setChecked(true); break;
        }
    }

    /**
     * Regroups the pending transfers by the checked field and order, then goes back. Type is the
     * fallback when no field is checked; descending is used when ascending is not checked.
     */
    public void apply() {
        boolean ascending = radioAscending.isChecked();
        TransferGrouping grouping = sortOption;
        int checkedId = groupSortBy.getCheckedRadioButtonId();
        if (radioDate.getId() == checkedId) {
            grouping.group(TransferGrouping.GroupField.DATE, grouping.new DateComparator(ascending), ascending);
        } else if (radioFrom.getId() == checkedId) {
            grouping.group(TransferGrouping.GroupField.SOURCE, grouping.new SourceComparator(ascending), ascending);
        } else if (radioTo.getId() == checkedId) {
            grouping.group(TransferGrouping.GroupField.DESTINATION, grouping.new DestinationComparator(ascending), ascending);
        } else if (radioAmount.getId() == checkedId) {
            grouping.group(TransferGrouping.GroupField.AMOUNT, grouping.new MemoComparator(ascending), ascending);
        } else if (radioStatus.getId() == checkedId) {
            grouping.group(TransferGrouping.GroupField.STATUS, grouping.new StatusComparator(ascending), ascending);
        } else if (radioCreatedBy.getId() == checkedId) {
            grouping.group(TransferGrouping.GroupField.CREATED_BY, grouping.new CreatedByComparator(ascending), ascending);
        } else {
            grouping.groupByType(ascending);
        }
        goBack();
    }

    /**
     * The text labels are separate tap targets; each one checks its matching radio button.
     */
    public void selectType() { radioType.setChecked(true); }
    public void selectDate() { radioDate.setChecked(true); }
    public void selectFrom() { radioFrom.setChecked(true); }
    public void selectTo() { radioTo.setChecked(true); }
    public void selectAmount() { radioAmount.setChecked(true); }
    public void selectCreatedBy() { radioCreatedBy.setChecked(true); }
    public void selectStatus() { radioStatus.setChecked(true); }
    public void selectAscending() { radioAscending.setChecked(true); }
    public void selectDescending() { radioDescending.setChecked(true); }
}
