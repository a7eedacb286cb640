package com.obtelio.mobile.volleyws.messages.alert;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

public class RBCDeleteAlertRequest extends LorveriaRequest {
	private String alertId;
	private String alertType;

	/**
	 * The alert to delete and its scope, sent as given.
	 */
	public RBCDeleteAlertRequest(String alertId, String alertType) {
		this.alertId = alertId;
		this.alertType = alertType;
	}

	public String getAlertID() {
		return alertId;
	}

	public String getAlertType() {
		return alertType;
	}

	public void setAlertID(String alertId) {
		this.alertId = alertId;
	}

	public void setAlertType(String alertType) {
		this.alertType = alertType;
	}

}
