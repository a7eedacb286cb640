/*
 * Holds up to three address lines plus a country code and country name.
 */
package com.obtelio.mobile.volleyws.messages.common;

public class AddressData {
	private String address1;
	private String address2;
	private String address3;
	private String countryISO;
	private String countryName;

	/**
	 * A null line is read back as a single space, never null; an empty string is returned as it
	 * was stored.
	 */
	public String getAddress1() {
		
		if(address1==null)
			return " ";
		else
		return address1;
		
	}
	/**
	 * Same null-to-space rule as getAddress1.
	 */
	public String getAddress2() {
		if(address2==null)
			return " ";
		else
		return address2;
	}
	public String getAddress3() {
		if(address3==null)
			return " ";
		else
		return address3;
	}
	/**
	 * Unlike the address lines, the country values are returned as stored, so they can be null.
	 */
	public String getCountryISO() {
		return countryISO;
	}
	public String getCountryName() {
		return countryName;
	}
	public void setAddress1(String address1) {
		this.address1 = address1;
	}
	public void setAddress2(String address2) {
		this.address2 = address2;
	}
	public void setAddress3(String address3) {
		this.address3 = address3;
	}
	public void setCountryISO(String countryISO) {
		this.countryISO = countryISO;
	}
	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}
}
