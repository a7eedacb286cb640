/*
 * Wraps an AlertFragment in an AlertActionMarker. AlertListAdapter gives one to the success and
 * error listeners of each alert-details request.
 */
package app.alert;

import app.network.callbacks.AlertService;

import com.obtelio.mobile.bud.alert.ui.AlertFragment;

public final class AlertDetailsCallback implements AlertService.AlertActionMarker {
    public final AlertFragment fragment;

    public AlertDetailsCallback(AlertFragment fragment) {
        this.fragment = fragment;
    }
}
