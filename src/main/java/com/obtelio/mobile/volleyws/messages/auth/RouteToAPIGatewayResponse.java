/*
 * Response with one flag saying whether to route to the API gateway. The flag is false unless it
 * is set.
 */
package com.obtelio.mobile.volleyws.messages.auth;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

public class RouteToAPIGatewayResponse extends LorveriaResponse {
    public boolean routeToApiGateway;

    public boolean isRouteToApiGateway() {
        return routeToApiGateway;
    }
}
