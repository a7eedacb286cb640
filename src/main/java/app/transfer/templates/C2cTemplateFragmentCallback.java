/*
 * Adapts C2CTransferTemplateService.TemplateCallback to C2cCaltaRo.SelectedC2cTemplateCallback,
 * passing a loaded TransferSummary through unchanged and mapping onFailure to onError.
 */
package app.transfer.templates;

import app.errors2.ServiceError;
import app.network.callbacks.C2CTransferTemplateService;
import app.transfer.model.TransferSummary;


public final class C2cTemplateFragmentCallback implements C2CTransferTemplateService.TemplateCallback {
    public final C2cCaltaRo.SelectedC2cTemplateCallback callback;

    public C2cTemplateFragmentCallback(C2cCaltaRo.SelectedC2cTemplateCallback selectedC2cTemplateCallback) {
        this.callback = selectedC2cTemplateCallback;
    }

    @Override
    public final void onFailure(ServiceError error) {
        this.callback.onError(error);
    }

    @Override
    public final void onSuccess(TransferSummary result) {
        this.callback.onSuccess(result);
    }
}
