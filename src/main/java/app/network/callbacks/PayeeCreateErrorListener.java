/*
 * Handles a failed create-payee request by mapping the Volley error with the owner's errorParser
 * and logging it. Instead of calling a callback method, it shows the mapped error through the
 * progressHelper of the fragment held by the RequestDetailsListener.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.bud.kyc.RequestDetailsListener;
import app.errors2.ServiceError;

public final class PayeeCreateErrorListener implements Response.ErrorListener {
	
	private final PlaceholderHandler owner;
	private final RequestDetailsListener callback;
	
	public PayeeCreateErrorListener(final PlaceholderHandler owner, final RequestDetailsListener callback) {
		this.owner = owner;
		this.callback = callback;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		ServiceError mapped = owner.errorParser.mapVolleyError(error);
		owner.print("Error create Payee: %s", error);
		callback.fragment.progressHelper.showError(mapped);
	}
}
