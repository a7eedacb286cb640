/*
 * Security-question step for releasing a bill payment held in beneficiaryTransfer. It reuses the
 * base question screen, hides the trusted-device row, shows the release prompt and clears the
 * toolbar navigation icon. submit picks a pending or a recurring release call on a
 * PendingTransferService created in onCreate and cancelled in onStop. Back press leads to the
 * pending transfers screen.
 */
package com.obtelio.mobile.bud.signin;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import app.annotation.LayoutRes;
import app.confirmation.ConfirmationRow;
import app.transfer.model.BeneficiaryTransfer;
import app.transfer.model.TransferRecord;
import app.transfer.model.TransferType;
import app.network.callbacks.PendingTransferService;
import app.payments.pending.TransferAction;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.pendingtransfers.ui.PendingTransferBaseFragment;

import java.util.HashMap;
import java.util.List;

@LayoutRes(R.layout.fragment_signin_pvq)
public class PvqFragmentBillPay extends PvqFragment {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Not assigned in this class and must be set before submit; it is read as a TransferRecord for
     * its flags and reference.
     */
    public BeneficiaryTransfer beneficiaryTransfer;
    public List<ConfirmationRow> confirmationRows;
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
    }

    @Override
    public final void submit(HashMap answers) {
        TransferRecord transferRecord = this.beneficiaryTransfer;
        // The pending call is used unless the record is flagged and not archived. For example,
        // flagged=true with archived=false takes the recurring call with BillPayCallback, while
        // flagged=false or archived=true takes the pending call with BillPayConfirmCallback.
        if (!transferRecord.flagged || transferRecord.archived) {
            this.pendingTransferService.submitPendingAction(TransferAction.RELEASE, transferRecord.reference, TransferType.BILLPAY_TRANSFER, answers, null, null, null, null, new BillPayConfirmCallback(this));
            return;
        }
        this.pendingTransferService.submitRecurringAction(TransferAction.RELEASE, transferRecord.reference, TransferType.BILLPAY_TRANSFER, answers, null, null, new BillPayCallback(this));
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
