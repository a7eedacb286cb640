package com.obtelio.mobile.volleyws.messages.alert;

/**
 * One key and value pair of a PROPERTIES alert, for example key "AMOUNT" with value "1250".
 */
public class Property {
	private String key;
	private String value;

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
