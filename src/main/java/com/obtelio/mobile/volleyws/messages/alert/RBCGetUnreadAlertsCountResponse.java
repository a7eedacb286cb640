/*
 * A LorveriaResponse with an unread alert count and a polling interval. Both are Strings, so
 * callers must parse them before any arithmetic.
 */
package com.obtelio.mobile.volleyws.messages.alert;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

public class RBCGetUnreadAlertsCountResponse extends LorveriaResponse {
	private String unreadCount;
	/**
	 * The unit, seconds, appears only in this field name; getPollingInterval and
	 * setPollingInterval do not carry it.
	 */
	private String pollingIntervalInSeconds;

	public RBCGetUnreadAlertsCountResponse() {

	}

	public String getCount() {
		return unreadCount;
	}

	public String getPollingInterval() {
		return pollingIntervalInSeconds;
	}

	public void setCount(String unreadCount) {
		this.unreadCount = unreadCount;
	}

	public void setPollingInterval(String pollingIntervalInSeconds) {
		this.pollingIntervalInSeconds = pollingIntervalInSeconds;
	}
}
