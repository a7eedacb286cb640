/*
 * Shows upcoming recurring transfers as a sectioned list, one section per group held by an
 * UpcomingTransferManager. Each onResume shows the progress state and rebuilds the sections from
 * queueModel.upcomingItems. It then switches to the list, or to an empty view whose command opens
 * the send money menu when there are no groups. onStop calls refresh on the same model, and since
 * onResume rebuilds from upcomingItems every time, whatever the model then holds is what the
 * fragment shows when it returns. setViewState is the one place that switches between the list,
 * progress and empty views.
 */
package com.obtelio.mobile.bud.history_and_upcoming.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.history.actions.RecurringQueueAdapter;
import app.annotation.LayoutRes;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.SectionedAdapter;
import com.obtelio.mobile.bud.movemoney.send_money.SendMoneyMenuFragment;
import app.ui.flow.ErrorDialogHandler;
import history.transfers.UpcomingTransferManager;
import app.transfers.model.SelectableGroup;

import java.util.ArrayList;
import java.util.Iterator;

@LayoutRes(R.layout.fragment_scheduledhistory_section)
public class RecurringQueueFragment extends BaseFragment {
    /**
     * View state codes taken by setViewState: 0 shows the list, 1 the progress bar, 2 the empty
     * view; any other value changes nothing.
     */
    public static final int defaultState = 0;
    /**
     * Created in onCreate only if none was assigned earlier, so a model set from outside is kept.
     */
    public UpcomingTransferManager queueModel;
    public LinearLayoutManager layoutManager;
    /**
     * Header items handed to the adapter as sections, rebuilt from scratch on every onResume so
     * nothing carries over.
     */
    public ArrayList queueItems;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.no_data_view)
    View noDataView;
    @BindView(R.id.empty_message)
    TextView messageTxt;
    @BindView(R.id.empty_command)
    TextView commandTxt;
    @BindView(R.id.shared_recycler_view_wrapper)
    CoordinatorLayout wrapperView;
    @BindView(R.id.shared_recycler_view)
    RecyclerView recyclerView;
    public RecurringHeaderAdapter adapter;


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (queueModel == null) {
            queueModel = new UpcomingTransferManager();
        }

    }

    @Override
    public final void onDestroyView() {
        progressBar.setVisibility(View.GONE);
        super.onDestroyView();
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Error dialogs raised through progressHelper use this fragment and its context; the
        // handler is replaced each time a view is created.
        progressHelper.errorHandler = new ErrorDialogHandler(getContext(), this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        setViewState(1);
        queueItems = new ArrayList();
        // A null list and an empty list both lead to the empty view.
        if (queueModel.upcomingItems == null || queueModel.upcomingItems.isEmpty()) {
            setViewState(2);
        } else {
            Iterator it = queueModel.upcomingItems.iterator();
            while (it.hasNext()) {
                SelectableGroup selectableGroup = (SelectableGroup) it.next();
                RecurringQueueAdapter queueAdapter = new RecurringQueueAdapter(this, selectableGroup);
                // The header shows the group label with its number of choices, so a group labelled
                // "Monthly" with 3 choices reads "Monthly (3)"; the group's selected value is
                // passed on with it.
                RecurringHeaderAdapter.RecurringHeaderItem snapshotItem = new RecurringHeaderAdapter.RecurringHeaderItem(String.format("%s (%s)", selectableGroup.label, Integer.valueOf(selectableGroup.choices.size())), queueAdapter, selectableGroup.selected);
                queueItems.add(snapshotItem);
            }
            adapter = new RecurringHeaderAdapter(this);

            // The array is sized to the list so toArray fills it in place; every element must be a
            // Section or the copy throws ArrayStoreException.
            SectionedAdapter.Section[] sectionArr = new SectionedAdapter.Section[queueItems.size()];
            sectionArr = (SectionedAdapter.Section[]) queueItems.toArray(sectionArr);
            adapter.setSections(sectionArr);
            recyclerView.setAdapter(adapter);
            setViewState(defaultState);
            getActivity();
            // 1 is LinearLayoutManager.VERTICAL, and false keeps the normal order, so sections run
            // top to bottom.
            layoutManager = new LinearLayoutManager(getActivity(), 1, false);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(layoutManager);
        }
    }

    public final void setViewState(int viewState) {
        if (viewState == defaultState) {
            recyclerView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            noDataView.setVisibility(View.GONE);
        } else if (viewState == 1) {
            recyclerView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        } else if (viewState == 2) {
            // The empty view's texts and the command's click handler are set each time state 2 is
            // entered; tapping the command navigates to a new SendMoneyMenuFragment.
            messageTxt.setText(R.string.recurring_transfers_empty_message);
            commandTxt.setText(R.string.transfer_history_empty_command);
            commandTxt.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    RecurringQueueFragment.this.navigateTo(SendMoneyMenuFragment.newInstance(), true);
                }
            });
            recyclerView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The refresh runs once the fragment is no longer visible, ahead of the rebuild done by
        // the next onResume.
        queueModel.refresh();
    }

}
