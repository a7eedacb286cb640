/*
 * Handles a failed request on the security question setup screen. The Volley error is mapped
 * through the owning service's mapper and passed to the setup fragment's progress helper. Each
 * failure installs a new ErrorDialogHandler, bound to the fragment's activity, before handleError
 * runs.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.bud.signin.PvqSetupFragment;
import com.obtelio.mobile.bud.signin.PvqSetupQuestionsInitializer;

import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;
import app.transfer.templates.SignInAdapter;
import app.ui.flow.ErrorDialogHandler;

public final class PvqSetupErrorListener implements Response.ErrorListener {
    public final MiscService owner;

    public final MiscService.MiscMarker callback;

    public PvqSetupErrorListener(final MiscService owner, final SignInAdapter callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        final ServiceError serviceError = ((ServiceErrorMapper) owner.errorParser).mapVolleyError(error);
        // The fragment is reached through the adapter's listener, which must be a
        // PvqSetupQuestionsInitializer or the cast throws.
        final PvqSetupFragment fragment = ((PvqSetupQuestionsInitializer) ((SignInAdapter) this.callback).listener).fragment;
        // Installed before handleError so that this call uses a handler tied to the fragment's
        // current activity.
        fragment.progressHelper.errorHandler = new ErrorDialogHandler(fragment.getActivity(), fragment);
        fragment.progressHelper.handleError(serviceError);
    }
}
