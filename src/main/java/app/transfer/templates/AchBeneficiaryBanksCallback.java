/*
 * Reaches the shared AchCaltaRo and the caller's TemplateListCallback through delegate.outer, the
 * TemplateCodesLoadCallback that began the chain, so an error here goes straight to the caller and
 * nothing later runs. On success it builds and queues the banks request itself, and passes the
 * next step, AchBanksLoaderCallback, to both listeners.
 */
package app.transfer.templates;

import com.obtelio.mobile.volleyws.messages.beneficiarybanks.GetBeneficiaryBanksRequest;
import com.obtelio.mobile.volleyws.messages.beneficiarybanks.GetBeneficiaryBanksResponse;
import com.obtelio.mobile.volleyws.messages.common.TransactionTypeDTO;

import java.util.ArrayList;

import app.endpoint.EndpointFactory;
import app.errors2.ServiceError;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;
import app.network.callbacks.BeneficiaryBanksErrorListener;
import app.network.callbacks.BeneficiaryBanksSuccessListener;
import app.network.callbacks.EmptyRequestService;
import app.network.callbacks.TransferCurrenciesService;
import app.transfer.model.TransferType;

/**
 * Third step of the ACH load. It stores the currencies, then queues the beneficiary banks
 * request.
 */
public final class AchBeneficiaryBanksCallback implements TransferCurrenciesService.TransferCurrenciesCallback {
    public final AchTransferTypesCallback delegate;

    public AchBeneficiaryBanksCallback(AchTransferTypesCallback achTransferTypesCallback) {
        this.delegate = achTransferTypesCallback;
    }

    @Override
    public final void onError(ServiceError error) {
        this.delegate.outer.callback.onError(error);
    }

    @Override
    public final void onSuccess(ArrayList currencies) {
        AchBanksLoaderCallback callback;

        AchCaltaRo achCaltaRo = this.delegate.outer.templates;
        // Written before the banks request is queued; AchBanksLoaderCallback later hands this list
        // to the templates success listener.
        achCaltaRo.currencies = currencies;
        TransferType transType = TransferType.ACH_TRANSFER;
        callback = new AchBanksLoaderCallback(this);
        EmptyRequestService emptyRequestService = achCaltaRo.beneficiaryBanksService;
        LorveriaVolleyRequest banksRequest = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.BENEFICIARY_BANKS, GetBeneficiaryBanksResponse.class);
        banksRequest.setTag("f0");
        // The TransferType's toString text must match a TransactionTypeDTO constant name, or
        // valueOf throws IllegalArgumentException and no request is sent.
        GetBeneficiaryBanksRequest request = new GetBeneficiaryBanksRequest(TransactionTypeDTO.valueOf(transType.toString()));

        banksRequest.prepareRequest(request, emptyRequestService.context);
        // The same AchBanksLoaderCallback receives both outcomes, so a banks failure reaches the
        // caller through its onError.
        banksRequest.successListener = new BeneficiaryBanksSuccessListener(emptyRequestService, callback);
        banksRequest.errorListener = new BeneficiaryBanksErrorListener(emptyRequestService, callback);

        // Only queues the request; the method returns before any response, and the chain goes on
        // in the listeners.
        VolleyManager.getInstance(emptyRequestService.context).addToQueue(banksRequest);
    }
}
