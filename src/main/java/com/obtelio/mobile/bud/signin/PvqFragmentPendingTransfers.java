/*
 * Security-question step for approving, releasing or deleting a pending transfer, one at a time or
 * in bulk, as given by pendingTransfer and action. onViewCreated picks the prompt text from the
 * action and hides the trusted-device row. submit sends the answers through a
 * PendingTransferService made in onCreate and cancelled in onStop. Unlike the ACH, bill pay and
 * C2C steps, this class overrides neither onCreateOptionsMenu nor allowsBackPress.
 */
package com.obtelio.mobile.bud.signin;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import app.annotation.LayoutRes;
import app.network.callbacks.PendingTransferService;
import app.payments.pending.PendingTransfer;
import app.payments.pending.TransferAction;
import app.payments.pending.WireTransfer;

import com.obtelio.mobile.android.R;

import java.util.HashMap;

@LayoutRes(R.layout.fragment_signin_pvq)
public class PvqFragmentPendingTransfers extends PvqFragment {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Not assigned in this class; it must be set before submit, which reads its limits and either
     * its memo or, for a wire transfer, its frequency.
     */
    public PendingTransfer pendingTransfer;
    /**
     * Must be non-null before the view is created, since onViewCreated calls equals on it to
     * choose the prompt.
     */
    public TransferAction action;
    /**
     * Picks where a successful action returns: the history and upcoming screen when true,
     * otherwise the pending transfers list.
     */
    public boolean isSubmitting;
    public PendingTransferService pendingTransferService;
    @BindView(R.id.textView)
    TextView pvqLabel;
    public boolean handled = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // submit and onStop both use this service, so it must exist before either runs.
        this.pendingTransferService = new PendingTransferService(getContext());
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.pendingTransferService.cancel();
    }

    @Override
    public final void submit(HashMap answers) {
        // Bulk actions on a wire transfer use the recurring call with the frequency count. Any
        // other case, such as a bulk action on a non-wire transfer or a single action on a wire
        // transfer, uses the pending call with the memo. Both calls pass pendingTransfer.limits
        // and a callback holding this fragment.
        if ((this.pendingTransfer instanceof WireTransfer) && (this.action.equals(TransferAction.DELETE_ALL) || this.action.equals(TransferAction.APPROVE_ALL) || this.action.equals(TransferAction.RELEASE_ALL))) {
            this.pendingTransferService.submitRecurringAction(this.action, ((WireTransfer) this.pendingTransfer).frequency.getCount(), this.pendingTransfer.limits, answers, null, null, new PendingTransfersCallback(this));
            return;
        }
        PendingTransferService pendingTransferService = this.pendingTransferService;
        TransferAction transferAction = this.action;
        PendingTransfer pendingTransfer = this.pendingTransfer;
        pendingTransferService.submitPendingAction(transferAction, pendingTransfer.memo, pendingTransfer.limits, answers, null, null, null, null, new PendingTransfersCallback2(this));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // RELEASE and RELEASE_ALL share a prompt, as do the APPROVE and DELETE pairs; any other
        // action leaves the label with its layout text.
        if (this.action.equals(TransferAction.RELEASE) || this.action.equals(TransferAction.RELEASE_ALL)) {
            this.pvqLabel.setText(getString(R.string.pvq_release_text));
        } else if (this.action.equals(TransferAction.APPROVE) || this.action.equals(TransferAction.APPROVE_ALL)) {
            this.pvqLabel.setText(getString(R.string.pvq_approve_text));
        } else if (this.action.equals(TransferAction.DELETE) || this.action.equals(TransferAction.DELETE_ALL)) {
            this.pvqLabel.setText(getString(R.string.pvq_delete_text));
        }
        // GONE rather than INVISIBLE, so the switch row takes no space.
        this.relativeTrust.setVisibility(View.GONE);
    }
}
