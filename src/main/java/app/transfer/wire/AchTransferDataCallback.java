package app.transfer.wire;

import com.obtelio.mobile.bud.transfers.ui.ACHTransferFragment;

import java.util.ArrayList;

import feedback.ProgressHelper;
import app.ui.flow.ErrorDialogHandler;
import app.errors2.ServiceError;
import app.network.callbacks.SystemCodeService;
import app.network.callbacks.TransferCurrenciesService;
import app.transfer.model.TransferFrequency;
import app.transfer.model.TransferType;

/**
 * First step of the ACH load: it stores frequencies, then fetches currencies. The form is filled
 * only after both requests succeed, one after the other. An error here stops the chain before the
 * second request.
 */
public final class AchTransferDataCallback implements SystemCodeService.PlaceholderLabelsCallback {

    public final AchTransferPresenter.AchLoadHolder holder;
    public final AchTransferPresenter parent;

    /**
     * A LoadHandler is accepted as an AchLoadHolder, so LoadHandler implements that interface.
     */
    public AchTransferDataCallback(AchTransferPresenter parent, ACHTransferFragment.LoadHandler holder) {
        this.parent = parent;
        this.holder = holder;
    }

    @Override
    public void onError(ServiceError error) {
        ACHTransferFragment fragment = ((ACHTransferFragment.LoadHandler) holder).fragment;
        ProgressHelper errorPresenter = fragment.progressHelper;
        errorPresenter.errorHandler = new ErrorDialogHandler(fragment.getContext(), fragment);
        errorPresenter.handleError(error);
    }

    @Override
    public void onLabels(ArrayList frequencies) {
        parent.frequencies = frequencies;
        TransferCurrenciesService.TransferCurrenciesCallback currenciesCallback = new AchTransferLoadCallback(this);
        parent.currencyLoader.fetchCurrencies(TransferType.ACH_TRANSFER, currenciesCallback);
    }
}
