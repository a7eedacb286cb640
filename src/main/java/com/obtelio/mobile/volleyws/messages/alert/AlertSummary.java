/*
 * A mutable bean for one alert in a summary list, as held by RBCGetAlertSummariesResponse. Its
 * fields are protected, so subclasses can read them directly.
 */
package com.obtelio.mobile.volleyws.messages.alert;

public class AlertSummary {
	
	protected String alertId;
	protected String alertType;
	protected String date;
	protected String messageType;
	protected String title;
	/**
	 * This is a primitive, so it reads false until setIsRead is called, while the String fields
	 * start as null. RBCGetAlertDetailsResponse keeps its read flag as a String instead.
	 */
	protected boolean isRead;

	public AlertSummary(){
		
	}
	
	
	
	public String getAlertID(){
		return alertId;
	}
	
	public String getAlertType(){
		return alertType;
	}
	
	public String getDate(){
		return date;
	}
	
	public String getMessageType(){
		return messageType;
	}
	
	public String getTitle(){
		return title;
	}
	
	public boolean isRead(){
		return isRead;
	}
	
	public void setAlertID(String alertId){
		this.alertId = alertId;
	}
	
	public void setAlertType(String alertType){
		this.alertType = alertType;
	}
	
	public void setDate(String date){
		this.date = date;
	}
	
	public void setIsRead(boolean isRead){
		this.isRead = isRead;
	}
	
	public void setMessageType(String messageType){
		this.messageType = messageType;
	}
	
	public void setTitle(String title){
		this.title = title;
	}

}
