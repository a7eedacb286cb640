/*
 * Maps a Volley error from fetching transfer templates to a ServiceError using the owning
 * C2CTransferTemplateService's errorParser. It logs the raw error through the owner and reports
 * the mapped error to the TemplateMarker callback.
 */
package app.network.callbacks;


import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.errors2.ServiceError;

public final class TemplatesFetchErrorListener implements Response.ErrorListener {
	
	private final C2CTransferTemplateService owner;
	private final C2CTransferTemplateService.TemplateMarker callback;
	
	public TemplatesFetchErrorListener(final C2CTransferTemplateService owner, final C2CTransferTemplateService.TemplateMarker callback) {
		this.owner = owner;
		this.callback = callback;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		ServiceError mapped = owner.errorParser.mapVolleyError(error);
		owner.print("Error retrieving transfer templates: %s", error);
		callback.onError(mapped);
	}
}
