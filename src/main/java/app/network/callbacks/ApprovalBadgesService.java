package app.network.callbacks;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.volleyws.messages.approval_badges.ApprovalBadgesRequest;
import com.obtelio.mobile.volleyws.messages.approval_badges.ApprovalBadgesResponseDTO;
import app.endpoint.EndpointFactory;
import app.errors2.ServiceErrorMapper;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;
import notifications.NotificationCounts;

/**
 * This concrete implementation of {@link BaseRequest} performs the request to retrieve the approval
 * badges.
 *
 * @see BaseRequest
 */
public final class ApprovalBadgesService extends BaseRequest {

  /**
   * Simple constructor.
   *
   * @param context The context that this service uses for its requests.
   */
  public ApprovalBadgesService( final Context context ) {

    super( context );
  }

  /**
   * Returns the tag to use for cancelling volley requests made through this action service.
   *
   * @return The tag this class uses for sending its volley requests.
   */
  @Override
  public String getTag() {

    return "z";
  }

  /**
   * Calls the backend for approval badges.
   *
   * @param forceRefresh Passed on to the approval badges request.
   * @param callback     The callback object to be notified when this request is complete.
   */
  public void fetchApprovalBadges( final boolean forceRefresh, final ApprovalBadgesCallback callback ) {

    final LorveriaVolleyRequest request = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.PENDING_NOTIFICATION,
            ApprovalBadgesResponseDTO.class);
    // "z" matches getTag, so cancelling by the service tag also cancels this request.
    request.setTag("z");
    final ApprovalBadgesRequest requestDTO = new ApprovalBadgesRequest(forceRefresh);
    final Context context = this.context;
    request.prepareRequest(requestDTO, context);

    request.setSuccessListener(new Response.Listener<ApprovalBadgesResponseDTO>() {
      @Override
      public void onResponse(ApprovalBadgesResponseDTO responseDTO) {

        // The polling interval and the count each fall back to 0 when missing or unparseable, and
        // negatives are clamped to 0. For example, "30" gives 30, while "-5" and null give 0.
        int pollingInterval = 0;
        try {
          pollingInterval = Math.max(0, Integer.parseInt(responseDTO.pollingInterval));
        } catch (Exception e) {
        }

        int count = 0;
        try {
          count = Math.max(0, Integer.parseInt(responseDTO.count));
        } catch (Exception e) {
        }

        // getStatus() is dereferenced directly, so a successful response must carry a status.
        final NotificationCounts counts = new NotificationCounts(pollingInterval, count,
                responseDTO.getStatus().getCode(), responseDTO.getStatus().getDescription());
        callback.onBadges(counts);
      }
    });

    request.setErrorListener(new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError volleyError) {

        ((ServiceErrorMapper) errorParser).mapVolleyError(volleyError);
        String.format("Error retrieving approval badges: %s", volleyError);
        callback.onFailure();
      }
    });

    // Queued only after both listeners are attached.
    VolleyManager.getInstance(context).addToQueue(request);
  }

  /**
   * A callback object to receive events from a call for the approval badges.
   */
  public interface ApprovalBadgesCallback {

    /**
     * Invoked when the approval badges for this logged in user are returned.
     *
     * @param badges The payload containing the approval badges and other related data.
     */
    void onBadges( final NotificationCounts badges );

    /**
     * Invoked when this badges request fails.
     */
    void onFailure();
  }
}
