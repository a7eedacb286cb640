/*
 * Builds and queues the account details request and wires its outcome to an
 * AccountDetailsCallback. fetchAccountDetails creates the request from EndpointFactory and adds a
 * paging parameter when one is asked for. It then prepares the request with the service's context
 * and installs AccountDetailsResponseListener for success and an inline listener that maps errors
 * through the inherited errorParser. Only after both listeners are set is the request handed to
 * the VolleyManager queue.
 */
package app.network.callbacks;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.volleyws.messages.accounts.RBCAccountDetailRequest;
import com.obtelio.mobile.volleyws.messages.accounts.RBCAccountDetailsResponse;
import com.obtelio.mobile.volleyws.messages.models.accounts.Parameter;

import java.util.ArrayList;

import account.AccountValue;
import app.endpoint.EndpointFactory;
import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;

public final class AccountDetailsService2 extends BaseRequest {

    public AccountDetailsService2(Context context) {
        super(context);
    }

    /**
     * page is sent to the server only when it is greater than 1.
     */
    public final void fetchAccountDetails(String accountId, int page, AccountDetailsCallback callback) {
        // The tag set on the request is the same value getTag returns.
        LorveriaVolleyRequest endpoint = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.ACCOUNT_DETAILS, RBCAccountDetailsResponse.class);
        endpoint.setTag("p");

        RBCAccountDetailRequest rbcAccountDetailRequest = new RBCAccountDetailRequest(accountId);
        // For page of 1 or less, negatives included, the request carries no parameter list at all.
        // For example, page = 3 adds the parameter ("1001", "3").
        if (page > 1) {
            rbcAccountDetailRequest.setParameters(new ArrayList<>());
            rbcAccountDetailRequest.getParameters()
                    .add(new Parameter("1001", Integer.toString(page)));
        }

        // The parameter list is complete before prepareRequest receives the body, so any page
        // parameter is already in place.
        endpoint.prepareRequest(rbcAccountDetailRequest, this.context);
        endpoint.successListener = new AccountDetailsResponseListener(callback);

        endpoint.errorListener = new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError error) {
                BaseRequest service = AccountDetailsService2.this;
                // errorParser is cast to ServiceErrorMapper, so the inherited parser must be of
                // that type. The mapped error, not the raw VolleyError, reaches onFailure.
                ServiceError serviceError = ((ServiceErrorMapper) service.errorParser).mapVolleyError(error);
                String requestName = service.requestName;
                String.format("Error retrieving account details: %s", error);
                callback.onFailure(serviceError);
            }
        };
        VolleyManager.getInstance(this.context).addToQueue(endpoint);
    }

    @Override
    public final String getTag() {
        return "p";
    }

    /**
     * onSuccess is called from AccountDetailsResponseListener once parameters are read; onFailure
     * is called from the error listener in fetchAccountDetails.
     */
    public interface AccountDetailsCallback {
        void onFailure(ServiceError serviceError);
        void onSuccess(AccountValue value);
    }
}
