/*
 * Lets the user choose a field and a direction for sorting transfer history, then sends that
 * choice as a new history request. onViewCreated checks the radio buttons that match sortSettings,
 * and each label click handler checks its matching button. apply reads the checked buttons, swaps
 * the form for a progress view and calls fetchHistory on the client held by queueFragment's
 * historyState. The applying flag links apply to onPause, which cancels that client's request if
 * the user leaves while the flag is set. sortSettings and queueFragment must be assigned before
 * the view is created and before Apply is tapped.
 */
package com.obtelio.mobile.bud.history_and_upcoming.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import app.history.actions.HistorySortActions;
import app.annotation.LayoutRes;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.framework.Application;
import history.transfers.HistoryState;
import history.transfers.TransferHistorySorter;
import history.transfers.TransferListResponseListener;

@LayoutRes(R.layout.fragment_historytransfer_sort)
public class HistorySortFragment extends BaseFragment {
    /**
     * Current sort choice; it is only read, in onViewCreated, to preset the radio buttons.
     */
    public TransferHistorySorter sortSettings;
    /**
     * Set to true by apply as the request is sent; onPause reads it to decide whether to cancel.
     */
    public boolean applying = false;

    /**
     * Source of historyState, whose client both sends the sort request in apply and is cancelled
     * in onPause.
     */
    public HistoryQueueFragment queueFragment;
    @BindView(R.id.mainLinearView) View mainView;
    @BindView(R.id.fetchMoreProgressBar) View progressBar;
    @BindView(R.id.radioButtonType) RadioButton radioType;
    @BindView(R.id.radioButtonDate) RadioButton radioDate;
    @BindView(R.id.radioButtonFrom) RadioButton radioFrom;
    @BindView(R.id.radioButtonTo) RadioButton radioTo;
    @BindView(R.id.radioButtonAmount) RadioButton radioAmount;
    @BindView(R.id.radioButtonStatus) RadioButton radioStatus;
    @BindView(R.id.radioButtonAscending) RadioButton radioAscending;
    @BindView(R.id.radioButtonDescending) RadioButton radioDescending;
    @BindView(R.id.radioButtonCreatedBy) RadioButton radioCreatedBy;
    @BindView(R.id.radioGroupSortBy) RadioGroup groupSortBy;

    @Override
    public final void onResume() {
        super.onResume();
        setToolbarTitle(R.string.sort_history);
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Abort a sort request that is still running
        if (applying) {
            queueFragment.historyState.client.cancel();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Exactly one of ascending or descending is checked here, so apply always finds a
        // direction.
        if (Boolean.valueOf(sortSettings.ascending)) {
            radioAscending.setChecked(true);
        } else {
            radioDescending.setChecked(true);
        }

        // A sort field with no case here leaves every field button as the layout set it.
        switch (sortSettings.sortField) {
            case TYPE: radioType.setChecked(true); break;
            case DATE: radioDate.setChecked(true); break;
            case SOURCE: radioFrom.setChecked(true); break;
            case DESTINATION: radioTo.setChecked(true); break;
            case AMOUNT: radioAmount.setChecked(true); break;
            case STATUS: radioStatus.setChecked(true); break;
            case CREATEDBY: radioCreatedBy.setChecked(true); break;
        }
    }

    @OnClick(R.id.buttonApply)
    public void apply() {
        // DATE is the fallback: it stays when the date button is checked, and also when no listed
        // button matches, as when getCheckedRadioButtonId returns -1 because nothing is checked.
        TransferHistorySorter.SortField sortField = TransferHistorySorter.SortField.DATE;

        int checkedId = groupSortBy.getCheckedRadioButtonId();
        if (radioType.getId() == checkedId) {
            sortField = TransferHistorySorter.SortField.TYPE;
        } else if (radioFrom.getId() == checkedId) {
            sortField = TransferHistorySorter.SortField.SOURCE;
        } else if (radioTo.getId() == checkedId) {
            sortField = TransferHistorySorter.SortField.DESTINATION;
        } else if (radioAmount.getId() == checkedId) {
            sortField = TransferHistorySorter.SortField.AMOUNT;
        } else if (radioStatus.getId() == checkedId) {
            sortField = TransferHistorySorter.SortField.STATUS;
        } else if (radioCreatedBy.getId() == checkedId) {
            sortField = TransferHistorySorter.SortField.CREATEDBY;
        }

        // Any state where ascending is not checked is sent as descending.
        boolean ascending = radioAscending.isChecked();

        // The form is hidden and progress shown before the request goes out, so the choices cannot
        // be changed or applied again from this view while it runs.
        mainView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        // The direction is sent as the text of a string resource rather than as a boolean, and the
        // same text is handed to the listener.
        String sortOrderLabel;
        if (ascending) {
            sortOrderLabel = Application.instance.getString(R.string.transfer_history_sort_ascending);
        } else {
            sortOrderLabel = Application.instance.getString(R.string.transfer_history_sort_descending);
        }

        applying = true;
        HistoryState controller = queueFragment.historyState;
        // An enum constant's toString gives its name unless the enum overrides it, so AMOUNT would
        // be sent as "AMOUNT".
        String sortKey = sortField.toString();
        HistorySortActions actions = new HistorySortActions(this);
        // The listener gets the same key and label that fetchHistory receives, plus actions
        // wrapping this fragment.
        TransferListResponseListener listener = new TransferListResponseListener(controller, sortKey, sortOrderLabel, actions);
        controller.client.fetchHistory(sortKey, sortOrderLabel, "1", listener);
    }

    /**
     * Each label view checks its own radio button, so tapping the text beside a button has the
     * same effect as tapping the button.
     */
    @OnClick(R.id.textView11) public void selectType() { radioType.setChecked(true); }
    @OnClick(R.id.textView10) public void selectDate() { radioDate.setChecked(true); }
    @OnClick(R.id.textView9) public void selectFrom() { radioFrom.setChecked(true); }
    @OnClick(R.id.textView8) public void selectTo() { radioTo.setChecked(true); }
    @OnClick(R.id.textView7) public void selectAmount() { radioAmount.setChecked(true); }
    @OnClick(R.id.textViewCreatedBy) public void selectCreatedBy() { radioCreatedBy.setChecked(true); }
    @OnClick(R.id.textView6) public void selectStatus() { radioStatus.setChecked(true); }
    @OnClick(R.id.textView18) public void selectAscending() { radioAscending.setChecked(true); }
    @OnClick(R.id.textView19) public void selectDescending() { radioDescending.setChecked(true); }
}
