/*
 * Status code plus text; the text is stored in value but read and written as description.
 */
package com.obtelio.mobile.volleyws.messages.common;

public class LorveriaStatus {
	private String code;
	private String value;

	public String getCode() {
		return code;
	}

	public String getDescription() {
		return value;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setDescription(String value) {
		this.value = value;
	}

}
