/*
 * Final step of the wire load: it stores the countries list as wireTemplateOptions, then reports
 * the wire templates to the caller. It reaches the chain through the adapter, the loader and the
 * accounts step back to WireCodesLoadCallback.
 */
package app.transfer.templates;

import java.util.ArrayList;

import app.errors2.ServiceError;
import app.network.callbacks.CountriesService;

public final class WireTemplatesLoaderCallback implements CountriesService.CountriesCallback {
    public final WireTemplatesCallbackAdapter delegate;

    public WireTemplatesLoaderCallback(WireTemplatesCallbackAdapter wireTemplatesCallbackAdapter) {
        this.delegate = wireTemplatesCallbackAdapter;
    }

    @Override
    public final void onFailure(ServiceError error) {
        this.delegate.delegate.delegate.outer.callback.onError(error);
    }

    @Override
    public final void onSuccess(ArrayList countries) {
        WireCaltaRo.WireCodesLoadCallback outer = this.delegate.delegate.delegate.outer;
        WireCaltaRo templates = outer.templates;
        templates.wireTemplateOptions = countries;
        // Options are stored first, so they are already set when the caller gets the templates.
        outer.callback.onSuccess(templates.wireTemplates);
    }
}
