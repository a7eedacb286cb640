/*
 * Reaches the shared WireCaltaRo, the customer id and the caller's WireLoadCallback through
 * delegate.outer, the WireCodesLoadCallback that began the chain. On success it builds the
 * templates request itself and gives both listeners one adapter that wraps this step, so later
 * steps can find their way back.
 */
package app.transfer.templates;

import com.obtelio.mobile.volleyws.messages.wiretransferTemplates.RBCGetWireCaltaRoRequestDTO;
import com.obtelio.mobile.volleyws.messages.wiretransferTemplates.RBCGetWireCaltaRoResponseDTO;

import java.util.ArrayList;
import java.util.List;

import app.errors2.ServiceError;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;
import app.endpoint.EndpointFactory;
import app.network.callbacks.TransferCurrenciesService;
import app.network.callbacks.WireTemplateManager;
import app.network.callbacks.WireTemplatesErrorListener;
import app.network.callbacks.WireCaltaRoListener;

/**
 * Third step of the wire load. It stores the currencies, then queues the wire templates
 * request.
 */
public final class WireTemplatesLoader implements TransferCurrenciesService.TransferCurrenciesCallback {
    public final WireTransferTypesCallback delegate;

    public WireTemplatesLoader(WireTransferTypesCallback wireTransferTypesCallback) {
        this.delegate = wireTransferTypesCallback;
    }

    @Override
    public final void onError(ServiceError error) {
        // The templates request is not sent; the error goes straight to the caller.
        this.delegate.outer.callback.onError(error);
    }

    @Override
    public final void onSuccess(ArrayList items) {
        WireCaltaRo wireCaltaRo = this.delegate.outer.templates;
        wireCaltaRo.currencies = items;

        WireTemplateManager service = wireCaltaRo.wireTemplatesService;
        // Both lists were stored by the two earlier steps and are handed to the success listener
        // as they are now.
        List sourceAccounts = this.delegate.outer.templates.sourceAccounts;
        List bankCodes = this.delegate.outer.templates.bankCodes;
        WireTemplatesCallbackAdapter wireTemplatesCallbackAdapter = new WireTemplatesCallbackAdapter(this);
        LorveriaVolleyRequest request = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.WIRE_TEMPLATES, RBCGetWireCaltaRoResponseDTO.class);
        request.setTag("o5");
        // Uses the customer id passed to loadWireTemplates.
        RBCGetWireCaltaRoRequestDTO wireTemplatesRequestBody = new RBCGetWireCaltaRoRequestDTO(this.delegate.outer.customerId);
        request.prepareRequest(wireTemplatesRequestBody, service.context);

        WireCaltaRoListener successListener = new WireCaltaRoListener(service, wireTemplatesCallbackAdapter, sourceAccounts, bankCodes);
        request.successListener = successListener;

        // The error listener shares the success listener's adapter, so both outcomes lead back to
        // the same chain.
        WireTemplatesErrorListener errorListener = new WireTemplatesErrorListener(service, wireTemplatesCallbackAdapter);
        request.errorListener = errorListener;
        // Only queues the request; this method returns before any response.
        VolleyManager.getInstance(service.context).addToQueue(request);
    }

}
