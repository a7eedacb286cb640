/*
 * Passes a successful route-flag reply to the listener after mirroring its routeToApiGateway value
 * into SessionState.loggedIn, so the two agree when the listener runs.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.obtelio.mobile.volleyws.messages.auth.RouteToAPIGatewayResponse;

import app.lorveria.volley.SessionState;

public final class RouteResponseListener implements Response.Listener {
    public final AuthSessionService.RouteListener listener;

    public RouteResponseListener(AuthSessionService.RouteListener routeListener) {
        this.listener = routeListener;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object obj) {
        RouteToAPIGatewayResponse response = (RouteToAPIGatewayResponse) obj;
        SessionState.getInstance().loggedIn = response.isRouteToApiGateway();
        listener.onRoute(response);
    }
}
