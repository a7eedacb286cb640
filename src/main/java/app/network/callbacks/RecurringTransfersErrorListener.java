/*
 * Maps a Volley error from a recurring-transfers fetch through the history service's error mapper.
 * It reports the error to didFailForScheduledTransfers only when the mapped error has a non-empty
 * status code that is neither "2031" nor "2037". A null mapped error, an empty code, or either of
 * those two codes ends without any callback.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;
import app.root.StringUtils;

public final class RecurringTransfersErrorListener implements Response.ErrorListener {

  public final TransferHistoryService                  recurringService;
  public final TransferHistoryService.TransferCallback callback;

  public RecurringTransfersErrorListener( final TransferHistoryService recurringService,
                                          final TransferHistoryService.TransferCallback callback ) {

    this.recurringService = recurringService;
    this.callback = callback;
  }

  @Override
  public void onErrorResponse( final VolleyError error ) {

    final ServiceError serviceError = ((ServiceErrorMapper) recurringService.errorParser).mapVolleyError( error );

    final String tag = recurringService.requestName;
    String.format( "Error retrieving recurring transfers: %s", error );

    if (serviceError != null) {
      if (!StringUtils.isEmpty(serviceError.statusCode)) {
        // For example, a statusCode of "2031" returns silently, while "5000" reaches the callback.
        // The comparison ignores case.
        if(!serviceError.statusCode.equalsIgnoreCase("2031") && !serviceError.statusCode.equalsIgnoreCase("2037")){
          callback.didFailForScheduledTransfers(serviceError);
        }
      }
    }
  }
}
