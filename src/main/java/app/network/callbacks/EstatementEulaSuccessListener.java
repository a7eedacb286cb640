package app.network.callbacks;

import android.widget.Toast;

import com.android.volley.Response;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.estatements.ui.ManageEstatementEulaFragment;
import com.obtelio.mobile.bud.framework.Application;

/**
 * Success handler for accepting the eStatement EULA: shows a confirmation, then leaves the screen.
 */
public final class EstatementEulaSuccessListener implements Response.Listener {
    public final EstatementService.EulaListener callback;

    public EstatementEulaSuccessListener(ManageEstatementEulaFragment.EulaCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Object o) {
        ManageEstatementEulaFragment.EulaCallback eulaCallback = (ManageEstatementEulaFragment.EulaCallback) this.callback;
        Application app = Application.instance;
        ManageEstatementEulaFragment fragment = eulaCallback.fragment;
        // The toast uses the application context, so it stays valid after the fragment is gone.
        Toast.makeText(app, fragment.getString(R.string.updated_sucessfully), Toast.LENGTH_LONG).show();
        // Goes back two steps once the toast is shown.
        fragment.baseActivity.goBack(2);
    }
}
