/*
 * Handles a failed bank ID search: the Volley error goes through the owning service's error
 * mapper, and the search callback is then told the lookup failed.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.bud.transfers.ui.BankSearchBaseFragment;

import app.errors2.ServiceErrorMapper;

public final class BankIdErrorListener implements Response.ErrorListener {

    /**
     * Service that issued the search; only its errorParser is read, and onErrorResponse casts it
     * to ServiceErrorMapper, so a parser of another type throws ClassCastException.
     */
    public final SettingsService owner;

    public final SettingsService.SettingsMarker callback;

    public BankIdErrorListener(final SettingsService owner, final SettingsService.SettingsMarker callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        ((ServiceErrorMapper) this.owner.errorParser).mapVolleyError(error);
        // onLookupFailed takes no arguments, so the callback learns only that the search failed.
        final Object[] args = new Object[]{error};
        String.format("Error create bankIDsearch: %s", args);
        this.callback.onLookupFailed();
    }
}
