/*
 * Plain data holder for one jurisdiction entry: five public strings, no behavior.
 */
package com.obtelio.mobile.volleyws.messages.jurisdiction;

public class JurisdictionDTO {
	public String jurisdictionId;

	public String displayName;

	public String countryCode;

	public String languageCode;

	public String selectionMessage;
}
