package app.transfer.templates;

import com.obtelio.mobile.volleyws.messages.achtransfertemplates.RBCGetACHCaltaRoRequestDTO;
import com.obtelio.mobile.volleyws.messages.achtransfertemplates.RBCGetACHCaltaRoResponseDTO;

import java.util.ArrayList;

import app.endpoint.EndpointFactory;
import app.errors2.ServiceError;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;
import app.network.callbacks.AchCaltaRoListener;
import app.network.callbacks.AchTemplateManager;
import app.network.callbacks.AchTemplatesErrorListener;
import app.network.callbacks.EmptyRequestService;
import app.transfer.model.BankDetails;

/**
 * Last step of the ACH load. It stores the beneficiary banks, then queues the ACH templates
 * request, whose listeners reach back to this step through the callback adapter.
 */
public final class AchBanksLoaderCallback implements EmptyRequestService.ServiceEmptyCallback {
    public final AchBeneficiaryBanksCallback delegate;

    public AchBanksLoaderCallback(AchBeneficiaryBanksCallback achBeneficiaryBanksCallback) {
        this.delegate = achBeneficiaryBanksCallback;
    }

    @Override
    public final void onError(ServiceError error) {
        // An error goes to the caller and ends the chain, so no templates request is sent.
        this.delegate.delegate.outer.callback.onError(error);
    }

    @Override
    public final void onBanksLoaded(ArrayList<BankDetails> banks) {
        AchCaltaRo achCaltaRo = this.delegate.delegate.outer.templates;
        // Stored before the request goes out, so the template conversion can match the banks.
        achCaltaRo.beneficiaryBanks = banks;

        AchTemplateManager service = achCaltaRo.templatesService;
        AchTransferCallbackAdapter adapter = new AchTransferCallbackAdapter(this);
        LorveriaVolleyRequest request = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.ACH_TEMPLATES, RBCGetACHCaltaRoResponseDTO.class);
        request.setTag(service.getTag());
        // Uses the customer id that was passed to loadTemplates.
        RBCGetACHCaltaRoRequestDTO body = new RBCGetACHCaltaRoRequestDTO(this.delegate.delegate.outer.customerId);
        request.prepareRequest(body, service.context);

        // Both listeners are attached before queueing, so even a quick reply reaches them.
        request.successListener = new AchCaltaRoListener(service, adapter, achCaltaRo.sourceAccounts,
                achCaltaRo.bankCodes, banks, achCaltaRo.currencies);
        request.errorListener = new AchTemplatesErrorListener(service, adapter);
        VolleyManager.getInstance(service.context).addToQueue(request);
    }
}
