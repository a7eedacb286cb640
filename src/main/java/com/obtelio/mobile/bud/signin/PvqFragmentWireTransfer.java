/*
 * Adapts the PvqFragment screen to releasing a pending wire transfer. It reuses the base layout,
 * hides the relativeTrust row and shows release text in pvqLabel. onCreate builds the
 * PendingTransferService that submit uses to send the answers and that onStop cancels. submit
 * reads the transfer from pvqPresenter and picks a recurring or a pending release call from its
 * frequency and recurring flag. Pressing back leaves this screen for the pending transfers list.
 */
package com.obtelio.mobile.bud.signin;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import app.annotation.LayoutRes;
import app.network.callbacks.PendingTransferService;
import app.payments.pending.TransferAction;
import app.transfer.model.MobileTransferRecord;
import app.transfer.model.TransferFrequency;
import app.transfer.model.TransferType;
import app.transfer.wire.WireTransferState;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.pendingtransfers.ui.PendingTransferBaseFragment;

import java.util.HashMap;

@LayoutRes(R.layout.fragment_signin_pvq)
public class PvqFragmentWireTransfer extends PvqFragment {
    public static final int INITIAL_STATE = 0x0;

    public PendingTransferService wireTransferService;
    public WireTransferState pvqPresenter;

    @BindView(R.id.textView)
    TextView pvqLabel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here and used by both onStop and submit, so both assume this ran first.
        wireTransferService = new PendingTransferService(getContext());
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the toolbar's navigation icon and adds no menu items.
        toolbar.setNavigationIcon(null);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Cancels both the service requests and the presenter's loaders each time the fragment
        // stops.
        wireTransferService.cancel();
        pvqPresenter.cancelLoaders();
    }

    @Override
    public final void submit(HashMap answers) {
        // pvqPresenter is never assigned in this class, so a caller must set it before submit or onStop
        // runs.
        MobileTransferRecord currTransfer = pvqPresenter.transfer;
        // The recurring call is chosen only when frequency is not ONE_OFF and recurring is false.
        // For example, a ONE_OFF record goes to submitPendingAction, and so does any record with
        // recurring true. A null frequency counts as not ONE_OFF, because equals is called on the
        // constant.
        if (!TransferFrequency.ONE_OFF.equals(currTransfer.frequency) && !currTransfer.recurring) {
            // submitRecurringAction
            wireTransferService.submitRecurringAction(TransferAction.RELEASE, currTransfer.memo, TransferType.WIRE_TRANSFER, answers, null, null, new WireTransferAuthCallback(this, currTransfer));
        } else {
            // submitPendingAction
            wireTransferService.submitPendingAction(TransferAction.RELEASE,
                    currTransfer.memo, TransferType.WIRE_TRANSFER, answers,
                    null, null, null, null, new WireTransferAuthResultCallback(this, currTransfer));
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        relativeTrust.setVisibility(View.GONE);
        pvqLabel.setText(getString(R.string.pvq_release_text));
    }

    @Override
    public final boolean allowsBackPress() {
        navigateBack();
        // Pops this screen, then opens a new PendingTransferBaseFragment. True is returned in
        // every case.
        navigateTo(new PendingTransferBaseFragment(), true);
        return true;
    }
}
