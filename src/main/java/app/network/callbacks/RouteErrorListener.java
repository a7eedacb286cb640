/*
 * Turns a failed feature-flag request into a route decision instead of an error, so the
 * RouteListener always gets onRoute.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.volleyws.messages.auth.RouteToAPIGatewayResponse;

import app.lorveria.volley.SessionState;

public final class RouteErrorListener implements Response.ErrorListener {
    public final AuthSessionService.RouteListener listener;

    public RouteErrorListener(AuthSessionService.RouteListener routeListener) {
        this.listener = routeListener;
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        // Only an error whose message equals "NETWORK 404", ignoring case, yields
        // routeToApiGateway false with loggedIn false. Any other failure, including one with a
        // null message, yields true for both.
        boolean notFound = "NETWORK 404".equalsIgnoreCase(volleyError.getMessage());
        AuthSessionService.RouteListener routeListener = listener;
        if (notFound) {
            SessionState.getInstance().loggedIn = false;
            RouteToAPIGatewayResponse response = new RouteToAPIGatewayResponse();
            response.routeToApiGateway = false;
            routeListener.onRoute(response);
        } else {
            SessionState.getInstance().loggedIn = true;
            RouteToAPIGatewayResponse response = new RouteToAPIGatewayResponse();
            response.routeToApiGateway = true;
            routeListener.onRoute(response);
        }
    }
}
