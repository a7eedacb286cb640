/*
 * Passes the result of one ACH template request from AchTemplateManager unchanged to an
 * AchCaltaRo.TemplateCallback, either the loaded SavedTransfer or the error, adding no handling of
 * its own.
 */
package app.transfer.templates;

import app.errors2.ServiceError;
import app.network.callbacks.AchTemplateManager;
import app.transfer.model.SavedTransfer;


public final class AchTemplateFragmentCallback implements AchTemplateManager.AchTemplateCallback {
    public final AchCaltaRo.TemplateCallback callback;

    public AchTemplateFragmentCallback(AchCaltaRo.TemplateCallback templateCallback) {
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
