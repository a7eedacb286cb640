/*
 * Read-only pair of a rule string and its value.
 */
package com.obtelio.mobile.volleyws.messages.billers;

public class BillerRules 
{
	String rule;
	String value;
	
	public String getRule()
	{
		return rule;
	}
	
	public String getValue()
	{
		return value;
	}
}
