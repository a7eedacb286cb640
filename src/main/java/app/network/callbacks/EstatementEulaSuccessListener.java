/*
 * Success handler for the e-statement EULA update: the response is ignored, a long toast confirms
 * the update, and then the callback's onSuccess runs.
 */
package app.network.callbacks;

import android.widget.Toast;

import com.android.volley.Response;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.estatements.ui.ManageEstatementEulaFragment;
import com.obtelio.mobile.bud.framework.Application;

public final class EstatementEulaSuccessListener implements Response.Listener {
    public final ContextService.ContextTokenMarker callback;

    public EstatementEulaSuccessListener(ContextService.ContextTokenMarker callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Object o) {
        // The application-wide instance serves as the toast context, so no Activity reference is
        // needed here.
        Application app = Application.instance;
        Toast.makeText(app, app.getString(R.string.updated_sucessfully), Toast.LENGTH_LONG).show();
        // The callback leaves the screen once the toast is shown.
        this.callback.onSuccess();
    }
}
