/*
 * A LorveriaResponse with the full details of one alert: the summary fields plus content, its
 * content type and a list of Property entries. Each field has a getter and a setter, none of which
 * checks its value.
 */
package com.obtelio.mobile.volleyws.messages.alert;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

import java.util.List;

public class RBCGetAlertDetailsResponse extends LorveriaResponse {
	private String alertId;
	private String alertType;
	private String content;
	private String date;
	private String messageType;
	private String title;
	/**
	 * This is kept as a String, unlike the boolean in AlertSummary, so callers compare text rather
	 * than test a flag, and it is null until set.
	 */
	private String read;
	private String contentType;
	/**
	 * This is exposed as getAlertProperties and setAlertProperties, and the list passed in is
	 * stored as given.
	 */
	private List<Property> properties;

	public String getAlertID() {
		return alertId;
	}

	public List<Property> getAlertProperties() {
		return properties;
	}

	public String getAlertType() {
		return alertType;
	}

	public String getContent() {
		return content;
	}

	public String getContentType() {
		return contentType;
	}

	public String getDate() {
		return date;
	}

	public String getMessageType() {
		return messageType;
	}

	public String getRead() {
		return read;
	}

	public String getTitle() {
		return title;
	}

	public void setAlertID(String alertId) {
		this.alertId = alertId;
	}

	public void setAlertProperties(List<Property> properties) {
		this.properties = properties;
	}

	public void setAlertType(String alertType) {
		this.alertType = alertType;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}

	public void setRead(String read) {
		this.read = read;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
