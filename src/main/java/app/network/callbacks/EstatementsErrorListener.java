/*
 * Turns a Volley failure while fetching e-statements into a ServiceError using the owning
 * ContextService's errorParser. It logs the raw error through the owner and passes the mapped
 * error to the caller's listener.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.errors2.ServiceError;

public final class EstatementsErrorListener implements Response.ErrorListener {
	
	private final ContextService owner;
	private final ContextService.ErrorListener callback;
	
	public EstatementsErrorListener(final ContextService owner, final ContextService.ErrorListener callback) {
		this.owner = owner;
		this.callback = callback;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		ServiceError mapped = owner.errorParser.mapVolleyError(error);
		owner.print("Error retrieving estatements: %s", error);
		callback.onError(mapped);
	}
}
