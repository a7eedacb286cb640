package com.obtelio.mobile.volleyws.messages.common;

/**
 * Secondary status of a reply: the context that raised it (for example "ANDR", "HTTP" or
 * "DEVICE") and that context's own code.
 */
public class LorveriaAdditionalStatus {
	private String context;
	private String code;

	public LorveriaAdditionalStatus() {
	}

	public LorveriaAdditionalStatus(String context, String code) {
		this.context = context;
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	public String getContext() {
		return context;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setContext(String context) {
		this.context = context;
	}

	@Override
	public String toString() {
		return GsonStatic.classToString(this);
	}
}
