/*
 * Fetches the currencies available for a transfer type and wraps each returned currency string in
 * a StringHolder. fetchCurrencies builds a CURRENCY request, tags it, attaches anonymous success
 * and error listeners and queues it. Results go to TransferCurrenciesCallback, either as a list
 * through onSuccess or as a ServiceError through onError.
 */
package app.network.callbacks;

import android.content.Context;

import app.endpoint.EndpointFactory;
import app.errors2.ServiceError;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;
import app.transfer.model.StringHolder;
import app.transfer.model.TransferType;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.volleyws.messages.common.TransactionTypeDTO;
import com.obtelio.mobile.volleyws.messages.transfercurrencies.GetTransferCurrenciesRequest;
import com.obtelio.mobile.volleyws.messages.transfercurrencies.GetTransferCurrenciesResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The Transfer Currencies Service provides for the getting the currencies available for transfers.
 * It also provides conversions from wire format objects to model objects.
 */
public final class TransferCurrenciesService extends BaseRequest {
    /**
     * Callback for Transfer Currencies data
     */
    public interface TransferCurrenciesCallback {
        void onError(ServiceError error);

        /**
         * Gets called when the currencies information is retrieved.
         *
         * @param items a list of currency items
         */
        void onSuccess(ArrayList<StringHolder> items);
    }

    @Override
    public String getTag() {
        // Each currency request carries this tag.
        return "h5";
    }

    public TransferCurrenciesService(Context context) {
        super(context);
    }

    /**
     * The type is looked up by its string form with TransactionTypeDTO.valueOf, which throws
     * IllegalArgumentException for a name it does not have, before the request is queued.
     */
    public void fetchCurrencies(TransferType type, final TransferCurrenciesCallback callback) {
        LorveriaVolleyRequest<GetTransferCurrenciesResponse> req = EndpointFactory
                .createRequest(EndpointFactory.ServiceOperation.CURRENCY, GetTransferCurrenciesResponse.class);

        req.setTag(getTag());

        GetTransferCurrenciesRequest requestBody = new GetTransferCurrenciesRequest(TransactionTypeDTO.valueOf(type.toString()));

        req.prepareRequest(requestBody, context);

        req.setSuccessListener(new Response.Listener<GetTransferCurrenciesResponse>() {
            @Override
            public void onResponse(GetTransferCurrenciesResponse transferCurrenciesResponse) {
                logRequestResponse("Received transferCurrenciesResponse: %s", transferCurrenciesResponse);
                // transferCurrencies is used without a check, so the response must carry it; only
                // the inner currency list may be null.
                List<String> currencies = transferCurrenciesResponse.transferCurrencies.currency;

                ArrayList<StringHolder> items = new ArrayList<>();
                // A null or empty list gives onSuccess an empty list, not onError. Otherwise the
                // order is kept, so two codes such as CAD then USD become two holders in that
                // order.
                if (currencies != null && !currencies.isEmpty()) {
                    for (String currency : currencies) {
                        items.add(new StringHolder(currency));
                    }
                }

                callback.onSuccess(items);
            }
        });
        req.setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                // The caller receives the mapped ServiceError, not the raw Volley error.
                ServiceError err = errorParser.mapVolleyError(e);
                logRequestResponse("Error retrieving bank codes: %s", e);
                callback.onError(err);
            }
        });

        VolleyManager.getInstance(context).addToQueue(req);
    }
}
