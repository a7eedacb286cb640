/*
 * Base for server replies: status, session and token values, error details and an optional step-up
 * demand, with toString giving pretty JSON through GsonStatic. The cookie field accumulates, since
 * setCookie and appendCookie join values with "; " rather than overwrite, so the order of calls
 * decides the final text.
 */
package com.obtelio.mobile.volleyws.messages.common;

public class LorveriaResponse {
	/**
	 * With default Gson naming this field maps to the key Status, capital S included.
	 */
	private LorveriaStatus Status;
	private String version;
	private String result;
	private String lang;
	private String rbcSessionId;
	private String cookie;
	private String accessToken;
	private String csrfToken;
	private LorveriaAdditionalStatus additionalStatus;
	private MobilizerFieldErrors fieldErrors;
	private String schemaLocation;

	StepUpAuthRequired stepUpAuthRequired;

	/**
	 * Appends only when a cookie already exists, then returns the result; with no cookie yet the
	 * value is dropped and null is returned. For example, cookie "a=1" plus "b=2" gives "a=1;
	 * b=2".
	 */
	public String appendCookie(String value) {
		if (this.cookie != null) {
			this.cookie = this.cookie.concat("; ").concat(value);
		}

		return this.cookie;
	}

	@Override
	public String toString() {
		return GsonStatic.classToString(this);
	}

	public String getAccessToken() {
		return accessToken;
	}

	public String getCookie() {
		return cookie;
	}

	public String getCsrfToken() {
		return csrfToken;
	}

	public MobilizerFieldErrors getFieldErrors() {
		return fieldErrors;
	}

	public String getLanguage() {
		return lang;
	}

	public LorveriaAdditionalStatus getLorveriaAdditionalStatus() {
		return additionalStatus;
	}

	public String getRbcSessionId() {
		return rbcSessionId;
	}

	public String getResult() {
		return result;
	}

	public LorveriaStatus getStatus() {
		return Status;
	}

	public StepUpAuthRequired getStepUpAuthRequired() {
		return stepUpAuthRequired;
	}

	public String getVersion() {
		return version;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setCSRFToken(String csrfToken) {
		this.csrfToken = csrfToken;
	}

	/**
	 * Unlike appendCookie, the first call stores the value outright; later calls append, so calls
	 * with "a=1" then "b=2" leave "a=1; b=2".
	 */
	public void setCookie(String cookie) {
		if (this.cookie != null) {
			this.cookie = this.cookie.concat("; ").concat(cookie);
		} else {
			this.cookie = cookie;
		}
	}

	public void setFieldErrors(MobilizerFieldErrors fieldErrors) {
		this.fieldErrors = fieldErrors;
	}

	public void setLanguage(String lang) {
		this.lang = lang;
	}

	public void setLorveriaAdditionalStatus(LorveriaAdditionalStatus lorveriaAdditionalStatus) {
		this.additionalStatus = lorveriaAdditionalStatus;
	}

	public void setRBCSessionId(String rbcSessionId) {
		this.rbcSessionId = rbcSessionId;
	}

	public void setStatus(LorveriaStatus status) {
		this.Status = status;
	}

	public void setStepUpAuthRequired(StepUpAuthRequired stepUpAuthRequired) {
		this.stepUpAuthRequired = stepUpAuthRequired;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
