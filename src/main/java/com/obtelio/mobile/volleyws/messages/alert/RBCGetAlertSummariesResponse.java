/*
 * A LorveriaResponse holding a list of AlertSummary. The getter and setter pass the list reference
 * straight through, so it is null until set.
 */
package com.obtelio.mobile.volleyws.messages.alert;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

import java.util.List;

public class RBCGetAlertSummariesResponse extends LorveriaResponse {

	private List<AlertSummary> alertSummary;

	public RBCGetAlertSummariesResponse() {

	}

	public List<AlertSummary> getAlertSummary() {
		return alertSummary;
	}

	public void setAlertSummary(List<AlertSummary> alertSummary) {
		this.alertSummary = alertSummary;
	}

}
