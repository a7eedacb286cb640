/*
 * Sends contact-detail requests through the shared Volley queue. One call creates or updates an
 * email or phone contact; the other asks the server to resend an email verification code. Each
 * method builds a request DTO, wraps it in an endpoint request, tags it with TAG, attaches success
 * and error listeners, and then queues it. Errors are mapped to ServiceError by the inherited
 * error parser before the callback sees them. The nested interfaces are the callbacks that
 * listeners in this package implement.
 */
package app.network.callbacks;

import android.content.Context;

import app.endpoint.EndpointFactory;
import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.volleyws.messages.alertsnotifications.RBCProcessContactDetailsRequestDTO;
import com.obtelio.mobile.volleyws.messages.alertsnotifications.RBCProcessContactDetailsResponseDTO;
import com.obtelio.mobile.volleyws.messages.alertsnotifications.RBCVerifyEmailSMSRequestDTO;
import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

/**
 * Updates contact details and requests new verification codes for them.
 */
public final class ContactDetailsManager extends BaseRequest {
    /**
     * Used as the Volley tag on each request and also returned by getTag, so every request from
     * this manager carries the same tag.
     */
    private static final String TAG = "u2";
    /**
     * Passed to prepareRequest. The queue itself is looked up through the inherited context field.
     */
    public final Context requestContext;
    public static final int DEFAULT_VALUE =0 ;

    public ContactDetailsManager(final Context context) {
        super(context);
        this.requestContext = context;
    }


    /**
     * Creates or updates one contact. type picks the payload: "email" in any case, such as
     * "EMAIL", fills the email form with email and optionIn. Any other value fills the mobile form
     * with phone, phoneType, optOut and optionIn. type must be non-null, because equalsIgnoreCase
     * is called on it. The server's response object goes to callback.onSuccess, and failures
     * arrive as a mapped ServiceError.
     */
    public void updateContactDetails(final int contactId, final String address, final String email,
                                     final String phone, final String type, final String phoneType, final String optOut, final String optionIn, final ContactUpdateCallback callback) {
        final RBCProcessContactDetailsRequestDTO request;
        final LorveriaVolleyRequest call;


        request = new RBCProcessContactDetailsRequestDTO();

        if (type.equalsIgnoreCase("email")) {
            request.setCreateContactDetails(contactId, address, email, type, optionIn);
        } else {
            request.setCreateContactDetailsMobile(contactId, address, phone, type, phoneType, optOut, optionIn);
        }

        call = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.NOTIFICATION_UPDATE_CONTACT,
                RBCProcessContactDetailsResponseDTO.class);

        call.prepareRequest(request, this.requestContext);
        // The Volley tag lets requests be matched in the queue, for example by
        // RequestQueue.cancelAll.
        call.setTag(TAG);
        call.successListener = new Response.Listener<RBCProcessContactDetailsResponseDTO>() {
            @Override
            public void onResponse(final RBCProcessContactDetailsResponseDTO response) {
                final String tag = requestName;
                String.format("Received processContactDetailsRequestDTO: %s", response.toString());

                callback.onSuccess(response);
            }
        };
        call.errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                final ServiceError serviceError =
                        ((ServiceErrorMapper) errorParser).mapVolleyError(error);
                final String tag = requestName;
                String.format("Error create Payee: %s", error);
                callback.onError(serviceError);
            }
        };

        // Queueing is the last step, after both listeners are attached.
        VolleyManager.getInstance(this.context).addToQueue(call);
    }

    /**
     * Request for a new code to be generated for email verification.
     */
    public void resendEmailVerification(final int contactId, final VerifyEmailCallback callback) {
        final RBCVerifyEmailSMSRequestDTO request;
        final LorveriaVolleyRequest call;

        request = new RBCVerifyEmailSMSRequestDTO();

        // Only the contact id is sent. The reply body is not passed on, so onSuccess carries no
        // data.
        request.setVerifyEmail(contactId);

        call = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.NOTIFICATION_VERIFY_RESEND,
                LorveriaResponse.class);

        call.prepareRequest(request, this.requestContext);
        call.setTag(TAG);
        call.successListener = new Response.Listener<LorveriaResponse>() {
            @Override
            public void onResponse(final LorveriaResponse response) {

                final String tag = requestName;
                String.format("Received processContactDetailsRequestDTO: %s", response.toString());

                callback.onSuccess();
            }
        };
        call.errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                final ServiceError serviceError = ((ServiceErrorMapper) errorParser).mapVolleyError(error);

                final String tag = requestName;
                String.format("Error create Payee: %s", error);

                callback.onError(serviceError);
            }
        };

        VolleyManager.getInstance(this.context).addToQueue(call);
    }

    /**
     * Returns the same TAG that is set on each request.
     */
    @Override
    public final String getTag() {
        return TAG;
    }


    /**
     * Result of resendEmailVerification: onSuccess with no data, or the mapped ServiceError.
     */
    public interface VerifyEmailCallback {
        void onSuccess();

        void onError(ServiceError error);
    }

    /**
     * The error path carries no details; CreatePayeeErrorListener4 calls onError with no argument.
     */
    public interface PayeeCreateCallback {
        void onSuccess();

        void onError();
    }

    /**
     * Receives the contacts and alert settings, or the error that stopped them loading.
     */
    public interface ContactsCallback {
        void onAlertsLoaded(java.util.List<com.obtelio.mobile.volleyws.messages.alertsnotifications.ContactDetails> contacts,
                            java.util.List<com.obtelio.mobile.volleyws.messages.alertsnotifications.AlertDetails> alerts);

        void onError(ServiceError error);
    }

    /**
     * Told whether the entered security code was verified.
     */
    public interface SignInCallback {
        void onSuccess();

        void onError(ServiceError error);
    }

    /**
     * Result of updateContactDetails: the server's response DTO, or the mapped ServiceError.
     */
    public interface ContactUpdateCallback {
        void onSuccess(RBCProcessContactDetailsResponseDTO response);

        void onError(ServiceError error);
    }
}
