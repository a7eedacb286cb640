/*
 * Fetches the country list and hands it to a CountriesCallback as BankOption entries.
 * fetchCountries builds and tags the request, prepares an empty GetCountriesRequest, and sets an
 * inline success listener that converts each country. It also sets an inline error listener that
 * maps the failure, then queues the request with VolleyManager.
 */
package app.network.callbacks;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.volleyws.messages.wiretransfers.CountryDTO;
import com.obtelio.mobile.volleyws.messages.wiretransfers.GetCountriesRequest;
import com.obtelio.mobile.volleyws.messages.wiretransfers.GetCountriesResponse;

import java.util.ArrayList;
import java.util.List;

import app.endpoint.EndpointFactory;
import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;
import app.transfer.model.BankOption;

public final class CountriesService extends BaseRequest {
    public CountriesService(Context context) {
        super(context);
    }

    public final void fetchCountries(CountriesCallback callback) {
        LorveriaVolleyRequest endpoint = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.COUNTRIES,
                GetCountriesResponse.class);
        // The tag matches the value getTag returns.
        endpoint.setTag("q0");

        endpoint.prepareRequest(new GetCountriesRequest(), this.context);
        endpoint.successListener = new Response.Listener() {
            @Override
            public final void onResponse(Object object) {
                GetCountriesResponse getCountriesResponse = (GetCountriesResponse) object;
                String requestName = CountriesService.this.requestName;
                String.format("Received getCountriesResponse: %s", getCountriesResponse);
                // A null or empty country list gives an empty list to onSuccess, not a failure.
                List<CountryDTO> countries = getCountriesResponse.countryList.country;
                ArrayList<BankOption> bankOptions = new ArrayList<>();

                if (countries != null && !countries.isEmpty()) {
                    for (CountryDTO countryDTO : countries) {
                        BankOption bankOption = new BankOption();

                        // code takes the country's name and label takes its two-letter ISO code;
                        // for example, a country named Canada with code CA becomes code "Canada"
                        // and label "CA".
                        bankOption.code = countryDTO.getName();
                        bankOption.label = countryDTO.getISO2LetterCode();
                        String country = countryDTO.getISO3LetterCode();
                        String xCode = countryDTO.getISONumericCode();
                        // Entries keep the order of the response.
                        bankOptions.add(bankOption);
                    }
                }

                callback.onSuccess(bankOptions);
            }
        };

        endpoint.errorListener = new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError error) {
                BaseRequest service = CountriesService.this;
                // The raw VolleyError is mapped through the inherited errorParser, cast to
                // ServiceErrorMapper, so callers only see a ServiceError.
                ServiceError serviceError = ((ServiceErrorMapper) service.errorParser).mapVolleyError(error);
                String requestName = service.requestName;
                String.format("Error retrieving getCountries: %s", error);
                callback.onFailure(serviceError);
            }
        };
        VolleyManager.getInstance(this.context).addToQueue(endpoint);
    }

    @Override
    public final String getTag() {
        return "q0";
    }

    /**
     * onSuccess receives a raw ArrayList holding BankOption objects, and onFailure receives the
     * mapped error.
     */
    public interface CountriesCallback {
        void onSuccess(ArrayList countries);
        void onFailure(ServiceError serviceError);
    }
}
