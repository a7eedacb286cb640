package com.obtelio.mobile.volleyws.messages.systemcodes;

/**
 * One entry of a system code table: the code sent back to the server and the label shown for it.
 */
public class SystemCodeItem {
	private String code;
	private String label;

	public String getCode() {
		return code;
	}

	public String getLabel() {
		return label;
	}

	/**
	 * The code followed by its label, for example "001 - Harbour Savings Bank". A missing label gives the
	 * code alone.
	 */
	public String getFormattedCodeLabel() {
		if (label == null || label.isEmpty()) {
			return code;
		}
		return code + " - " + label;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setLabel(String label) {
		this.label = label;
	}
}
