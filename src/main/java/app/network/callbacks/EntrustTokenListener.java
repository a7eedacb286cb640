/*
 * On any successful response, tells the token callback to submitPin. The listener is raw-typed, so
 * the response object is ignored whatever its type.
 */
package app.network.callbacks;

import com.android.volley.Response;
import app.network.callbacks.EntrustTokenService.TokenEmptyCallback;

/**
 * When the request succeeds, makes the callback.
 */
public final class EntrustTokenListener implements Response.Listener {
    public final EntrustTokenService.TokenEmptyCallback callback;

    public EntrustTokenListener(TokenEmptyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        callback.submitPin();
    }

}
