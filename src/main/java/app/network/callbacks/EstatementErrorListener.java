/*
 * Error listener for e-statement downloads that hands the raw VolleyError, not mapped to a
 * ServiceError, to the same download callback that EstatementDownloader reports copy failures to.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.bud.estatements.ui.ViewEstatementFragment;

public final class EstatementErrorListener implements Response.ErrorListener {
    public final ViewEstatementFragment.DownloadTask.DownloadCallback callback;

    public EstatementErrorListener(ViewEstatementFragment.DownloadTask.DownloadCallback downloadCallback) {
        this.callback = downloadCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.callback.onError(volleyError);
    }
}
