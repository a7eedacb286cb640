/*
 * Security-question step for releasing an ACH transfer held by transferPresenter. It reuses the
 * base question screen, hides the trusted-device row, shows the release prompt and clears the
 * toolbar navigation icon. submit chooses between a recurring and a pending release call on a
 * PendingTransferService created in onCreate. onStop cancels that service and the presenter's
 * loaders, and back press leads to the pending transfers screen. transferPresenter must be
 * assigned before submit or onStop runs.
 */
package com.obtelio.mobile.bud.signin;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import app.annotation.LayoutRes;
import app.transfer.model.MobileTransfer;
import app.transfer.model.TransferFrequency;
import app.transfer.model.TransferType;
import app.network.callbacks.PendingTransferService;
import app.payments.pending.TransferAction;
import app.transfer.wire.AchTransferPresenter;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.pendingtransfers.ui.PendingTransferBaseFragment;

import java.util.HashMap;

@LayoutRes(R.layout.fragment_signin_pvq)
public class PvqFragmentACHTransfer extends PvqFragment {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Not assigned in this class, so whoever creates the fragment must set it; it supplies the
     * transfer that submit releases and owns the loaders cancelled in onStop.
     */
    public AchTransferPresenter transferPresenter;
    public PendingTransferService pendingTransferService;
    @BindView(R.id.textView)
    TextView pvqLabel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // submit and onStop both use this service, so it must exist before either runs.
        this.pendingTransferService = new PendingTransferService(getContext());
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Sets no navigation icon on the toolbar for this step, leaving back handling to
        // allowsBackPress.
        this.toolbar.setNavigationIcon(null);
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.pendingTransferService.cancel();
        // transferPresenter must be non-null by now, or stopping the fragment throws
        // NullPointerException.
        this.transferPresenter.cancelLoaders();
    }

    @Override
    public final void submit(HashMap answers) {
        MobileTransfer mobileTransfer = this.transferPresenter.transfer;
        // The recurring call is used only when the type is not ONE_OFF and sendReceipt is false. A
        // ONE_OFF type, or any transfer with sendReceipt true, takes the pending call below, and
        // each path gets its own callback holding this fragment and the transfer.
        if (!TransferFrequency.ONE_OFF.equals(mobileTransfer.type) && (mobileTransfer.sendReceipt ^ true)) {
            this.pendingTransferService.submitRecurringAction(TransferAction.RELEASE, mobileTransfer.recipientName, TransferType.ACH_TRANSFER, answers, null, null, new AchTransferCallback(this, mobileTransfer));
            return;
        }
        this.pendingTransferService.submitPendingAction(TransferAction.RELEASE, mobileTransfer.recipientName, TransferType.ACH_TRANSFER, answers, null, null, null, null, new AchTransferSubmitCallback(this, mobileTransfer));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // GONE rather than INVISIBLE, so the switch row takes no space.
        this.relativeTrust.setVisibility(View.GONE);
        this.pvqLabel.setText(getString(R.string.pvq_release_text));
    }

    /**
     * Back navigates back, then opens a new PendingTransferBaseFragment, and true is returned
     * after this navigation.
     */
    @Override
    public final boolean allowsBackPress() {
        navigateBack();
        navigateTo(new PendingTransferBaseFragment(), true);
        return true;
    }
}
