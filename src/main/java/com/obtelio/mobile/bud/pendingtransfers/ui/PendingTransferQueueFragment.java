package com.obtelio.mobile.bud.pendingtransfers.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseActivity;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.CommonHelper;
import com.obtelio.mobile.bud.common.SectionedAdapter;
import com.obtelio.mobile.bud.framework.Application;
import com.obtelio.mobile.bud.history_and_upcoming.ui.HistoryAndUpcomingFragment;
import com.obtelio.mobile.volleyws.messages.pendingtransfers.RBCPendingTransferActionRequest;

import java.util.ArrayList;
import java.util.List;

import app.annotation.LayoutRes;
import app.dialogs.ReasonCallback;
import app.dialogs.ReasonDialogFragment;
import app.errors2.ChallengeException;
import app.errors2.ServiceError;
import app.network.callbacks.PaymentRequest;
import app.network.callbacks.PdfDownloadService;
import app.network.callbacks.PendingTransferService;
import app.payments.pending.PendingTransfer;
import app.payments.pending.TransferAction;
import app.payments.pending.WireTransfer;
import app.transfers.TransferGrouping;
import app.ui.flow.ResultRouter;
import butterknife.BindView;
import grouping.TransferGroup;

/**
 * Lists the pending transfers of transferGrouping, one section per group. Rows open the transfer
 * details; a long press starts selection mode, where taps mark rows and the selection bar approves
 * or rejects the marked ones through performBulkAction. Actions chosen on a row are sent through
 * performAction, and a successful action reloads the screens.
 * transferGrouping must be set before the view is created.
 */
@LayoutRes(R.layout.fragment_scheduledhistory_section)
public class PendingTransferQueueFragment extends BaseFragment {

    /** Told when an action response arrives; the queue is then refreshed. */
    public interface ActionCallback extends PendingTransferService.ActionStatusMarker {
        void onSuccess();
    }

    /** Told when a bulk action fails. */
    public interface ActionStatusCallback extends PendingTransferService.ActionStatusMarker {
        void onError(ServiceError error);
    }

    public TransferGrouping transferGrouping;
    /** Text shown when the grouping holds no transfers. */
    public String emptyMessage;
    /** True when the queue is shown as a tab of the history and upcoming screen. */
    public boolean isTabbed;
    /** Passed on to the details screens, which return to the history screen when it is true. */
    public Boolean detailsFlag = false;
    /** Which queue this is: 0 for approvals, 1 for processing. Passed on to the details screen. */
    public int queueType;
    /** Reason entered in the reject dialog, sent with the next action. */
    public String rejectReason;

    public PendingTransferService pendingTransferService;
    public PaymentRequest paymentRequest;
    public PdfDownloadService pdfService;

    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;
    @BindView(R.id.shared_recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.no_data_view)
    public View noDataView;
    @BindView(R.id.empty_message)
    public TextView messageTxt;
    public SummaryHeaderAdapter adapter;

    public boolean inSelectionMode;
    public Activity host;
    public ActionMode actionMode;
    /** Selection mode lasts as long as its action mode; closing it clears every selection. */
    public final ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.menu_pendingtransfer_bulk, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            if (item.getItemId() == R.id.action_approve) {
                performBulkAction(TransferAction.APPROVE);
                return true;
            }
            if (item.getItemId() == R.id.action_reject) {
                // The reason entered goes with every rejected transfer.
                ReasonDialogFragment.newInstance(getString(R.string.reject_payment), new ReasonCallback() {
                    @Override
                    public void onSubmit(String reason) {
                        rejectReason = reason;
                        performBulkAction(TransferAction.REJECT);
                    }

                    @Override
                    public void onConfirm() {
                    }
                }).show(getParentFragmentManager(), "CustomDialogFragment");
                return true;
            }
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            inSelectionMode = false;
            actionMode = null;
            clearSelections();
        }
    };

    public final List<PendingTransferAdapter> sectionAdapters = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (pendingTransferService == null) {
            pendingTransferService = new PendingTransferService(getContext());
        }
        if (paymentRequest == null) {
            paymentRequest = new PaymentRequest(getContext());
        }
        if (pdfService == null) {
            pdfService = new PdfDownloadService(getContext());
        }
        if (transferGrouping == null) {
            transferGrouping = new TransferGrouping();
        }
        detailsFlag = isTabbed;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        host = getActivity();
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        showGroups();
    }

    /**
     * Builds one section per transfer group, titled with the group name and its size. With no
     * groups, the empty message is shown instead of the list.
     */
    public final void showGroups() {
        progressBar.setVisibility(View.GONE);
        sectionAdapters.clear();
        List<TransferGroup> groups = transferGrouping.groups;
        if (groups == null || groups.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            messageTxt.setText(emptyMessage);
            noDataView.setVisibility(View.VISIBLE);
            return;
        }
        List<SectionedAdapter.Section> sections = new ArrayList<>();
        for (TransferGroup group : groups) {
            PendingTransferAdapter groupAdapter = new PendingTransferAdapter(this, new ArrayList<>(group.members));
            groupAdapter.selectionMode = true;
            sectionAdapters.add(groupAdapter);
            sections.add(new SummaryHeaderAdapter.HeaderItem(
                    String.format("%s (%s)", group.title, group.members.size()), groupAdapter, Boolean.TRUE));
        }
        adapter = new SummaryHeaderAdapter(this);
        adapter.setSections(sections.toArray(new SectionedAdapter.Section[0]));
        recyclerView.setAdapter(adapter);
        noDataView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Marks or unmarks a transfer in selection mode. The action mode title shows how many
     * transfers are marked; unmarking the last one ends selection mode.
     */
    public final void applyAction(PendingTransfer transfer, PendingTransferAdapter rowAdapter) {
        if (rowAdapter.selectedItems.contains(transfer)) {
            rowAdapter.selectedItems.remove(transfer);
        } else {
            rowAdapter.selectedItems.add(transfer);
        }
        rowAdapter.notifyDataSetChanged();
        int selected = 0;
        for (PendingTransferAdapter each : sectionAdapters) {
            selected += each.selectedItems.size();
        }
        if (actionMode != null) {
            if (selected == 0) {
                actionMode.finish();
            } else {
                actionMode.setTitle(String.valueOf(selected));
            }
        }
    }

    public final void clearSelections() {
        for (PendingTransferAdapter each : sectionAdapters) {
            each.selectedItems.clear();
            each.notifyDataSetChanged();
        }
    }

    /**
     * Sends one action for a transfer. The _ALL actions on a wire transfer act on its whole
     * series, keyed by its series id (the recurrence count); every other action is keyed by the transfer's memo and
     * carries the reject reason. On success the queue screens are opened again so they reload.
     */
    public final void performAction(final TransferAction action, final PendingTransfer transfer) {
        setUiBlocked(Boolean.TRUE);
        progressBar.setVisibility(View.VISIBLE);
        if (transfer instanceof WireTransfer && (action == TransferAction.DELETE_ALL
                || action == TransferAction.APPROVE_ALL || action == TransferAction.RELEASE_ALL)) {
            pendingTransferService.submitRecurringAction(action, ((WireTransfer) transfer).frequency.getCount(),
                    transfer.limits, null, null, null, new PendingTransferService.RecurringActionCallback() {
                        @Override
                        public void onSuccess(String data) {
                            onActionDone(action, transfer);
                        }

                        @Override
                        public void onError(ServiceError error) {
                            onActionFailed(error, action, transfer);
                        }
                    });
        } else {
            pendingTransferService.submitPendingAction(action, transfer.memo, transfer.limits, null, null, null,
                    null, rejectReason, new PendingTransferService.PendingActionCallback() {
                        @Override
                        public void onSuccess(String data) {
                            onActionDone(action, transfer);
                        }

                        @Override
                        public void onError(ServiceError error) {
                            onActionFailed(error, action, transfer);
                        }
                    });
        }
    }

    /**
     * Sends one bulk request with the action for every selected transfer, keyed by its memo like
     * performAction, with the reject reason. On success the queue screens are opened again.
     */
    public final void performBulkAction(final TransferAction action) {
        List<RBCPendingTransferActionRequest> transfers = new ArrayList<>();
        PendingTransfer first = null;
        for (PendingTransferAdapter each : sectionAdapters) {
            for (Object selected : each.selectedItems) {
                PendingTransfer transfer = (PendingTransfer) selected;
                if (first == null) {
                    first = transfer;
                }
                transfers.add(new RBCPendingTransferActionRequest(action.getName(), transfer.memo,
                        transfer.limits.toString(), null, rejectReason, null));
            }
        }
        // The confirmation toast names the kind of the first selected transfer.
        final PendingTransfer shown = first;
        setUiBlocked(Boolean.TRUE);
        progressBar.setVisibility(View.VISIBLE);
        pendingTransferService.submitBulkAction(transfers, new ActionCallback() {
            @Override
            public void onSuccess() {
                onActionDone(action, shown);
            }
        }, new ActionStatusCallback() {
            @Override
            public void onError(ServiceError error) {
                onActionFailed(error, action, shown);
            }
        });
    }

    public final void onActionDone(TransferAction action, PendingTransfer transfer) {
        setUiBlocked(Boolean.FALSE);
        progressBar.setVisibility(View.GONE);
        rejectReason = null;
        if (actionMode != null) {
            actionMode.finish();
        }
        Toast.makeText(Application.instance, CommonHelper.getTransferActionMessage(transfer.limits, action),
                Toast.LENGTH_LONG).show();
        // The lists are loaded by the history and upcoming screen, so it is opened afresh.
        ((BaseActivity) getActivity()).openFragment(new HistoryAndUpcomingFragment());
    }

    public final void onActionFailed(ServiceError error, TransferAction action, PendingTransfer transfer) {
        setUiBlocked(Boolean.FALSE);
        progressBar.setVisibility(View.GONE);
        // A challenge goes to ResultRouter with the transfer and action, as on the details screen.
        if (error instanceof ChallengeException) {
            final ResultRouter router = new ResultRouter();
            router.fragment = this;
            router.transfer = transfer;
            router.action = action;
            router.accept((ChallengeException) error);
        } else {
            progressHelper.handleError(error);
        }
    }
}
