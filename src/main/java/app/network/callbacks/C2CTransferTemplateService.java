/*
 * Creates, updates and deletes C2C transfer templates on the server from a TransferSummary.
 * toTemplateData maps the summary's fields onto the service's template data. submitTemplate picks
 * the request type from the TransferAction, prepares it, and queues it with TemplateIdUpdater as
 * the success listener, which writes the returned template ID back into the same summary. Failures
 * are mapped to ServiceError through the inherited errorParser before they reach the
 * TemplateCallback.
 */
package app.network.callbacks;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.volleyws.messages.c2ctransfertemplates.C2CTransferTemplateData;
import com.obtelio.mobile.volleyws.messages.c2ctransfertemplates.CreateC2CTransferTemplateRequest;
import com.obtelio.mobile.volleyws.messages.c2ctransfertemplates.DeleteC2CTransferTemplate;
import com.obtelio.mobile.volleyws.messages.c2ctransfertemplates.ProcessC2CTransferTemplateResponse;
import com.obtelio.mobile.volleyws.messages.c2ctransfertemplates.UpdateC2CTransferTemplateRequest;
import com.obtelio.mobile.volleyws.messages.common.AddressData;
import com.obtelio.mobile.volleyws.messages.common.BeneficiaryData;
import com.obtelio.mobile.volleyws.messages.models.accounts.DollarAmount;

import account.Account;
import app.endpoint.EndpointFactory;
import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;
import app.payments.pending.Frequency;
import app.payments.pending.Money;
import app.transfer.model.TransferAction;
import app.transfer.model.TransferSummary;

public final class C2CTransferTemplateService extends BaseRequest {
    public C2CTransferTemplateService(Context context) {
        super(context);
    }

    /**
     * Reads the summary without changing it and builds a new template object on each call.
     */
    public static C2CTransferTemplateData toTemplateData(TransferSummary transferSummary) {
        C2CTransferTemplateData templateData = new C2CTransferTemplateData();

        templateData.setTemplateId(transferSummary.transferId);
        templateData.setTemplateName(transferSummary.recipientName);

        Account toAccount = transferSummary.account;
        // With no account, the source account ID is left unset; when an account is present, its
        // accountName is what is sent.
        if (toAccount != null) {
            templateData.setSourceAccountId(toAccount.accountName);
        }

        Money amount = transferSummary.amount;
        if (amount != null) {
            Long cents = amount.cents;
            // The amount is sent as the cent count in decimal text with the currency's code, so
            // 1250 cents becomes the text "1250". A null amount or null cents leaves the amount
            // unset.
            if (cents != null) {
                DollarAmount dollarAmount =
                        new DollarAmount(String.valueOf(cents), amount.currency.code);
                templateData.setAmount(dollarAmount);
            }
        }

        Frequency category = transferSummary.category;
        // A null category sends a null bank code rather than leaving the field unset.
        templateData.setBankCode(category == null ? null : category.code);

        BeneficiaryData beneficiaryData = new BeneficiaryData();

        beneficiaryData.setAccountNumber(transferSummary.bankCode);
        beneficiaryData.setName(transferSummary.bankName);

        String country = transferSummary.currency;
        String state = transferSummary.reference;
        String city = transferSummary.memo;
        // An address is attached only when at least one of the three values is non-null; the
        // missing ones are passed as null.
        if (country != null || state != null || city != null) {
            AddressData addressData = new AddressData();
            addressData.setAddress1(country);
            addressData.setAddress2(state);
            addressData.setAddress3(city);
            beneficiaryData.setAddress(addressData);
        }

        templateData.setBeneficiary(beneficiaryData);

        String toMemo = transferSummary.notes;

        // A null notes value becomes an empty memo, while the client memo below is passed through
        // even when null.
        if (toMemo == null) {
            templateData.setMemo("");
        } else {
            templateData.setMemo(toMemo);
        }

        String fromMemo = transferSummary.purpose;

        templateData.setClientMemo(fromMemo);

        // The credit memo gets the same empty-string default as the memo.
        String distribution = transferSummary.country;
        if (distribution == null) {
            templateData.setCreditMemo("");
        } else {
            templateData.setCreditMemo(distribution);
        }

        return templateData;
    }

    public final void submitTemplate(String id, TransferAction action, TransferSummary transferSummary, TemplateCallback callback) {
        LorveriaVolleyRequest endpoint = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.C2C_TEMPLATE_ACTION,
                ProcessC2CTransferTemplateResponse.class);

        endpoint.setTag("p0");

        // CREATE and UPDATE send the full template plus the household ID, while DELETE sends only
        // the template ID. Any other action reaches default, and no body is prepared.
        switch (action) {
            case CREATE: {
                C2CTransferTemplateData templateData = toTemplateData(transferSummary);
                templateData.setHouseHoldId(id);

                endpoint.prepareRequest(new CreateC2CTransferTemplateRequest(templateData), this.context);
                break;
            }
            case UPDATE: {
                C2CTransferTemplateData templateData = toTemplateData(transferSummary);
                templateData.setHouseHoldId(id);

                endpoint.prepareRequest(new UpdateC2CTransferTemplateRequest(templateData), this.context);
                break;
            }
            case DELETE: {
                C2CTransferTemplateData templateData = new C2CTransferTemplateData();
                templateData.setTemplateId(transferSummary.transferId);
                endpoint.prepareRequest(new DeleteC2CTransferTemplate(templateData), this.context);
                break;
            }
            default:
                break;
        }

        // The same summary object is handed to the success listener, so a returned template ID
        // overwrites transferId on the caller's instance.
        endpoint.successListener = new TemplateIdUpdater(transferSummary, callback);

        endpoint.errorListener = new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError error) {
                BaseRequest service = C2CTransferTemplateService.this;
                // The raw VolleyError is mapped through the inherited errorParser, cast to
                // ServiceErrorMapper, so onFailure only ever sees a ServiceError.
                ServiceError serviceError = ((ServiceErrorMapper) service.errorParser).mapVolleyError(error);
                String requestName = service.requestName;
                String.format("Error performing %s transfer template: %s", action.getName(), error);
                callback.onFailure(serviceError);
            }
        };
        VolleyManager.getInstance(this.context).addToQueue(endpoint);
    }

    @Override
    public final String getTag() {
        return "p0";
    }

    /**
     * Receives the C2C templates converted for display, or the error that stopped them loading.
     */
    public interface TemplateMarker {
        void onTemplatesLoaded(java.util.ArrayList templates);

        void onError(ServiceError error);
    }

    /**
     * onSuccess receives the summary passed to submitTemplate, with transferId updated when the
     * response carries template data.
     */
    public interface TemplateCallback {
        void onFailure(ServiceError serviceError);

        void onSuccess(TransferSummary transferSummary);
    }
}
