/*
 * Serializable holder of one biller's id, name and list of BillerRules, exposed through getters
 * only, with no setters or constructor.
 */
package com.obtelio.mobile.volleyws.messages.billers;

import java.io.Serializable;
import java.util.List;

public class BillerResult implements Serializable
{

	private String billerId;
	private String billerName;
	private List<BillerRules> billerRules;

	public String getBillerId() {
		return billerId;
	}

	public String getBillerName() {
		return billerName;
	}

	public List<BillerRules> getBillerRules() {
		return billerRules;
	}	
}
