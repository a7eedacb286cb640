/*
 * Fetches the list of valid jurisdictions and converts each JurisdictionDTO into a
 * JurisdictionItem. fetchJurisdictions builds a JURISDICTION_LIST request, tags it, attaches
 * anonymous success and error listeners and queues it. Entries that fail to convert are logged and
 * left out. A failure of the whole request reaches the callback as an argument-free onError.
 */
package app.network.callbacks;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import app.endpoint.EndpointFactory;
import app.jurisdiction.JurisdictionItem;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.volleyws.messages.jurisdiction.GetJurisdictionListRequest;
import com.obtelio.mobile.volleyws.messages.jurisdiction.GetJurisdictionListResponse;
import com.obtelio.mobile.volleyws.messages.jurisdiction.JurisdictionDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * The JurisdictionSevice provides for the fetching of the list of valid jurisdictions
 * from the middleware.
 *
 */
public final class JurisdictionListService extends BaseRequest {
    /**
     * Callback for jurisdiction items.
     */
    public interface JurisdictionListCallback {
        /**
         * If a list of jurisdictions is available, this method is invoked with success.
         *  @param accounts A list of jurisdiction item objects.
         *
         */
        void onSuccess(ArrayList<JurisdictionItem> accounts);


        /**
         * If the jurisdictions can't be retrieved, this method is invoked.
         */
        void onError();
    }

    @Override
    public String getTag() {
        // Each jurisdiction request carries this tag, which marks it in the shared queue as coming
        // from this service.
        return "i2";
    }

    /**
     * @param context the activity, used for the access to the volley request queue
     */
    public JurisdictionListService(FragmentActivity context) {
        // The activity is handed to BaseRequest as the context used to prepare requests and reach
        // the request queue.
        super(context);
    }

    public void fetchJurisdictions(final JurisdictionListCallback callback){
        LorveriaVolleyRequest<GetJurisdictionListResponse> req = EndpointFactory
                .createRequest(EndpointFactory.ServiceOperation.JURISDICTION_LIST, GetJurisdictionListResponse.class);

        req.setTag(getTag());

        GetJurisdictionListRequest requestBody = new GetJurisdictionListRequest();

        req.prepareRequest(requestBody, context);

        req.setSuccessListener(new Response.Listener<GetJurisdictionListResponse>() {
            @Override
            public void onResponse(GetJurisdictionListResponse response) {
                // The response itself is not null-checked; only the list inside it is.
                List<JurisdictionDTO> list = response.getJurisdictionList();

                logRequestResponse("Received GetJurisdictionListResponse: %s", list);
                ArrayList<JurisdictionItem> items = new ArrayList<>();

                if (list != null){
                    for (JurisdictionDTO jurisdiction : list) {
                        // Each entry is converted in its own try, so an IllegalArgumentException
                        // or NullPointerException drops only that entry; a null element also lands
                        // here, at the field access. For example, if the second of three entries
                        // throws, onSuccess receives the other two in their original order.
                        try {
                            JurisdictionItem jurisdictionItem = new JurisdictionItem(
                                    jurisdiction.jurisdictionId,
                                    jurisdiction.displayName);

                            items.add(jurisdictionItem);
                        }catch (IllegalArgumentException e){
                            Log.e(getClass().getSimpleName(), String.format("Exception parsing fields to convert Jurisdiction: %s", e));
                        }catch (NullPointerException e){
                            Log.e(getClass().getSimpleName(), String.format("Exception parsing fields to convert Jurisdiction: %s", e));
                        }
                    }
                }

                // onSuccess runs even when the list was null or every entry failed; in that case
                // it gets an empty list.
                callback.onSuccess(items);
            }
        });
        req.setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                // The result of mapVolleyError is not kept, and onError takes no arguments, so
                // callers learn only that the fetch failed.
                errorParser.mapVolleyError(e);
                logRequestResponse("Error retrieving jurisdictions: %s", e);
                callback.onError();
            }
        });

        VolleyManager.getInstance(context).addToQueue(req);

    }
}
