/*
 * Stores the currency list of a C2C form load and counts itself done on the same counter as
 * C2cTransferDataCallback, so the later of the two replies fills the form.
 */
package app.transfer.wire;

import com.obtelio.mobile.bud.transfers.ui.C2CTransferFragment;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import feedback.ProgressHelper;
import app.ui.flow.ErrorDialogHandler;
import app.errors2.ServiceError;
import app.network.callbacks.TransferCurrenciesService;
import app.transfer.model.StringHolder;

public final class C2cTransferFeeCallback implements TransferCurrenciesService.TransferCurrenciesCallback {

    public final C2cTransferPresenter.C2cFragmentHolder holder;
    public final C2cTransferPresenter parent;
    /** The counter of the load that made this callback; a later load starts a new one. */
    public final AtomicInteger pendingLoads;

    public C2cTransferFeeCallback(C2cTransferPresenter parent, C2CTransferFragment.LoadHandler holder) {
        this.parent = parent;
        this.holder = holder;
        this.pendingLoads = parent.pendingLoads;
    }

    @Override
    public void onSuccess(ArrayList<StringHolder> currencies) {
        parent.currencies = currencies;

        // If frequencies arrived first this reads 2 and submits; if currencies arrive first it
        // reads 1 and leaves submitting to the frequency reply.
        int loaded = pendingLoads.incrementAndGet();
        if (loaded == 2) {
            parent.submitTransfer(holder);
        }
    }

    @Override
    public void onError(ServiceError error) {
        // The fragment's progress helper gets a new dialog handler before each error is shown.
        C2CTransferFragment fragment = ((C2CTransferFragment.LoadHandler) holder).fragment;
        ProgressHelper errorPresenter = fragment.progressHelper;
        errorPresenter.errorHandler = new ErrorDialogHandler(fragment.getContext(), fragment);
        errorPresenter.handleError(error);
    }
}
