/*
 * Turns any successful Volley response into a parameterless success call on the secure message
 * action callback, ignoring the response body.
 */
package app.network.callbacks;

import com.android.volley.Response;

public final class ActionResponseListener implements Response.Listener {
    public final SecureMessageService.ActionCallback callback;

    public ActionResponseListener(SecureMessageService.ActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        callback.onSuccess();
    }
}
