/*
 * Stores the frequency list of a C2C form load and counts itself done on the load's shared
 * counter; C2cTransferFeeCallback does the same for currencies, and whichever reply arrives second
 * calls submitTransfer. An error shows the fragment's error dialog without counting, so that load
 * never fills the form.
 */
package app.transfer.wire;

import com.obtelio.mobile.bud.transfers.ui.C2CTransferFragment;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import feedback.ProgressHelper;
import app.ui.flow.ErrorDialogHandler;
import app.errors2.ServiceError;
import app.network.callbacks.SystemCodeService;
import app.transfer.model.TransferFrequency;

public final class C2cTransferDataCallback implements SystemCodeService.PlaceholderLabelsCallback {

    public final C2cTransferPresenter.C2cFragmentHolder holder;
    public final C2cTransferPresenter parent;
    /** The counter of the load that made this callback; a later load starts a new one. */
    public final AtomicInteger pendingLoads;

    public C2cTransferDataCallback(C2cTransferPresenter parent, C2CTransferFragment.LoadHandler holder) {
        this.parent = parent;
        this.holder = holder;
        // The presenter's counter must be set before this callback is built.
        this.pendingLoads = parent.pendingLoads;
    }

    @Override
    public void onLabels(ArrayList frequencies) {
        parent.frequencies = frequencies;

        // the form is filled once both lists have arrived
        AtomicInteger counter = pendingLoads;
        // The atomic increment lets only one of the two replies read 2, when the counter starts at
        // 0.
        if (counter.incrementAndGet() == 2) {
            parent.submitTransfer(holder);
        }
    }

    @Override
    public void onError(ServiceError error) {
        C2CTransferFragment fragment = ((C2CTransferFragment.LoadHandler) holder).fragment;
        ProgressHelper errorPresenter = fragment.progressHelper;
        errorPresenter.errorHandler = new ErrorDialogHandler(fragment.getContext(), fragment);
        errorPresenter.handleError(error);
    }
}
