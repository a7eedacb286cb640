/*
 * Adapts WireTemplateManager.WireTemplateCallback to WireCaltaRo.WireTemplateCallback, passing a
 * loaded WireTransferTemplate or an error straight through without changing either one.
 */
package app.transfer.templates;

import app.errors2.ServiceError;
import app.network.callbacks.WireTemplateManager;
import app.transfer.model.WireTransferTemplate;


public final class WireTemplateFragmentCallback implements WireTemplateManager.WireTemplateCallback {
    public final WireCaltaRo.WireTemplateCallback callback;

    public WireTemplateFragmentCallback(WireCaltaRo.WireTemplateCallback wireLoadCallback) {
        this.callback = wireLoadCallback;
    }


    @Override
    public final void onError(ServiceError error) {
        this.callback.onError(error);
    }

    @Override
    public final void onSuccess(WireTransferTemplate loadedTransfer) {
        this.callback.onSuccess(loadedTransfer);
    }

}
