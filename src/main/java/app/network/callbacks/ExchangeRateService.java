package app.network.callbacks;

import android.content.Context;

import app.endpoint.EndpointFactory;
import app.errors2.ServiceError;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;
import app.payments.pending.Money;
import app.transfer.model.AmountHolder;
import app.transfer.model.TransferType;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.volleyws.messages.common.AmountItem;
import com.obtelio.mobile.volleyws.messages.common.TransactionTypeDTO;
import com.obtelio.mobile.volleyws.messages.exchangerate.GetExchangeRateRequest;
import com.obtelio.mobile.volleyws.messages.exchangerate.GetExchangeRateResponse;

/**
 * Retrieve the conversion rates in the middleware
 *
 */
public final class ExchangeRateService extends BaseRequest {
    /**
     * Callback for the exchange rate.
     */
    public interface ExchangeRateSuccessCallback extends ExchangeRateErrorCallback {
        /**
         * Displays the exchange rate
         */
        void onSuccess(AmountHolder exchangeRate);
    }

    /**
     * ExchangeRateSuccessCallback extends this, so every success callback must also handle errors.
     */
    public interface ExchangeRateErrorCallback {
        /**
         * Alert the error to the user
         * @param err The error to display
         */
        void onError(ServiceError err);
    }


    @Override
    public String getTag() {
        return "i5";
    }

    /**
     * @param context the application context, used for the access to the volley request queue
     */
    public ExchangeRateService(Context context) {
        super(context);
    }

    /**
     * The amount is sent as its cents value with the currency code, so 12.50 goes out as 1250.
     */
    public void fetchExchangeRate(String source, String destination, Money amount, TransferType type, final ExchangeRateSuccessCallback callback) {

        AmountItem amountItem = new AmountItem(amount.cents, amount.getCurrency().getCode());

        LorveriaVolleyRequest<GetExchangeRateResponse> req = EndpointFactory
                .createRequest(EndpointFactory.ServiceOperation.EXCHANGE_RATE, GetExchangeRateResponse.class);

        req.setTag(getTag());

        // TransactionTypeDTO.valueOf throws IllegalArgumentException, before anything is queued,
        // if type.toString() matches no TransactionTypeDTO constant.
        GetExchangeRateRequest requestBody = new GetExchangeRateRequest(source, destination, amountItem, TransactionTypeDTO.valueOf(type.toString()));

        req.prepareRequest(requestBody, context);

        req.setSuccessListener(new Response.Listener<GetExchangeRateResponse>() {
            @Override
            public void onResponse(GetExchangeRateResponse response) {
                logRequestResponse("Received exchangeRateResponse: %s", response);

                // The response is converted to the model before the callback, so callers never see
                // the wire DTO.
                AmountHolder exchangeAmount = copyDTO(response);

                callback.onSuccess(exchangeAmount);
            }
        });
        req.setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                ServiceError err = errorParser.mapVolleyError(e);
                logRequestResponse("Error retrieving exchange rates: %s", e);
                callback.onError(err);
            }
        });

        VolleyManager.getInstance(context).addToQueue(req);
    }

    /**
     * Copies the converted amount, the rate and the special rate flag of the response into a model object.
     */
    private AmountHolder copyDTO(GetExchangeRateResponse response) {
        // A null response yields an empty AmountHolder rather than null, so onSuccess never
        // receives null.
        AmountHolder exchangeAmount = new AmountHolder();
        if (response != null) {
            exchangeAmount.amount = new Money(Long.valueOf(response.getConvertedAmount().getAmount()),
                    response.getConvertedAmount().getCurrency());
            // The holder keeps the rate text in currency and the special rate flag in locked.
            exchangeAmount.currency = response.getExchangeRate();
            exchangeAmount.locked = response.isSpecialRate();
        }
        return exchangeAmount;
    }
}
