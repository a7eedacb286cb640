/*
 * Searches for bill payees and turns each wire BillerResult into a Biller model. searchBillers
 * builds a PAYEE_SEARCH request, tags it and prepares it with its body. It then attaches an
 * anonymous success listener that converts the biller list and an anonymous error listener that
 * maps the failure, and finally queues the request. The callback receives either the converted
 * list through onSuccess or a ServiceError through onError.
 */
package app.network.callbacks;

import android.content.Context;

import app.endpoint.EndpointFactory;
import app.errors2.ServiceError;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;
import app.transfer.model.Biller;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.volleyws.messages.billers.BillerResult;
import com.obtelio.mobile.volleyws.messages.billers.BillerRules;
import com.obtelio.mobile.volleyws.messages.billers.RBCBillerSearchRequest;
import com.obtelio.mobile.volleyws.messages.billers.RBCBillerSearchResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The Biller Service provides for the getting bill payees.
 * It also provides conversions from wire format objects to model objects.
 */
public final class BillerSearchService extends BaseRequest {
    /**
     * Callback for biller items.
     */
    public interface BillerSearchCallback {
        /**
         * If a list of billers is available, this method is invoked with success.
         *
         * @param accounts A list of biller objects.
         */
        void onSuccess(ArrayList<Biller> accounts);
        void onError(ServiceError error);
    }
    @Override
    public String getTag() {
        // Each request this service builds carries this tag, which marks it in the shared queue as
        // coming from this service.
        return "g0";
    }

    public BillerSearchService(Context context) {
        super(context);
    }

    /**
     * All setup must be done before addToQueue at the end, because once the request is queued it
     * may complete and call its listeners.
     */
    public void searchBillers(final BillerSearchCallback callback) {

        LorveriaVolleyRequest<RBCBillerSearchResponse> req = EndpointFactory
                .createRequest(EndpointFactory.ServiceOperation.PAYEE_SEARCH, RBCBillerSearchResponse.class);

        req.setTag(getTag());

        RBCBillerSearchRequest requestBody = new RBCBillerSearchRequest();

        // The body is built with no arguments and searchBillers takes no search input, so every
        // call sends the same kind of body.
        req.prepareRequest(requestBody, context);

        req.setSuccessListener(new Response.Listener<RBCBillerSearchResponse>() {
            @Override
            public void onResponse(RBCBillerSearchResponse response) {
                logRequestResponse("Received RBCBillerSearchResponse: %s", response);

                List<BillerResult> list = response.getBillerList();
                // The result list is always created, so a response with no biller list still ends
                // in onSuccess with an empty list rather than in onError.
                ArrayList<Biller> billers = new ArrayList<Biller>();

                if (list != null) {
                    for (BillerResult result : list) {
                        Biller billerResultModel = new Biller();
                        billerResultModel.setBillerId(result.getBillerId());
                        billerResultModel.setBillerName(result.getBillerName());

                        // Rules are optional: a biller whose rule list is null keeps only its id
                        // and name.
                        if (result.getBillerRules() != null) {
                            for (BillerRules billerRules : result.getBillerRules()) {
                                // Rules are applied in list order, so a repeated rule name
                                // overwrites the earlier value: minLength 5 followed by minLength
                                // 6 leaves 6. Names not listed here fall to the empty default and
                                // are ignored. A null rule name throws NullPointerException, as
                                // any string switch does.
                                switch (billerRules.getRule()) {
                                    case "minLength":
                                        billerResultModel.setMinLength(billerRules.getValue());
                                        break;
                                    case "maxLength":
                                        billerResultModel.setMaxLength(billerRules.getValue());
                                        break;
                                    case "format":
                                        billerResultModel.setFormat(billerRules.getValue());
                                        break;
                                    case "formatError":
                                        billerResultModel.setFormatError(billerRules.getValue());
                                        break;
                                    case "allowedCharacters":
                                        billerRules.getValue();
                                        break;
                                    case "nonNumericCharacters":
                                        billerRules.getValue();
                                        break;
                                    case "instructions":
                                        billerResultModel.setInstructions(billerRules.getValue());
                                        break;
                                    case "formatter":
                                        billerResultModel.setFormatter(billerRules.getValue());
                                        break;
                                    default:
                                }

                            }
                        }

                        // Each result yields exactly one Biller, in response order, whatever rules
                        // it had.
                        billers.add(billerResultModel);
                    }
                }
                callback.onSuccess(billers);
            }
        });
        req.setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                // The inherited errorParser maps the failure before it is logged, and only the
                // mapped ServiceError reaches the caller.
                ServiceError err = errorParser.mapVolleyError(e);
                logRequestResponse("Error retrieving billers: %s", e);
                callback.onError(err);
            }
        });

        VolleyManager.getInstance(context).addToQueue(req);
    }
}
