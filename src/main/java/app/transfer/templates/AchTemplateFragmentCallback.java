package app.transfer.templates;

import app.errors2.ServiceError;
import app.network.callbacks.AchTemplateManager;
import app.transfer.model.SavedTransfer;

import com.obtelio.mobile.bud.caltaro.ACHTransferTemplateFragment;

/**
 * Passes a single ACH template load straight through to the template fragment's callback, changing
 * nothing.
 */
public final class AchTemplateFragmentCallback implements AchTemplateManager.AchTemplateCallback {
    public final AchCaltaRo.TemplateCallback callback;

    /**
     * The fragment's TemplateLoadCallback is stored as an AchCaltaRo.TemplateCallback,
     * so it must implement that interface.
     */
    public AchTemplateFragmentCallback(ACHTransferTemplateFragment.TemplateLoadCallback templateCallback) {
        this.callback = templateCallback;
    }

    @Override
    public final void onError(ServiceError error) {
        this.callback.onError(error);
    }

    @Override
    public final void onSuccess(SavedTransfer transfer) {
        this.callback.onSuccess(transfer);
    }
}
