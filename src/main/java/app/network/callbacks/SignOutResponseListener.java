/*
 * Reports a successful surrogate sign-out to its listener, ignoring the reply's contents.
 */
package app.network.callbacks;

import com.android.volley.Response;

public final class SignOutResponseListener implements Response.Listener {
    public final AuthSessionService.SignOutListener listener;

    public SignOutResponseListener(AuthSessionService.SignOutListener signOutListener) {
        this.listener = signOutListener;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object obj) {
        listener.onSuccess();
    }
}
