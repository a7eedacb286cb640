package com.obtelio.mobile.volleyws.messages.common;

/**
 * Holder for the payee of a transfer template. Nothing is validated or defaulted. The AddressData
 * is kept by reference, not copied. Its lines never return null, but getAddress itself returns
 * null when no address was set.
 */
public class BeneficiaryData {
	private String accountNumber;
	private String name;
	private AddressData address;
	private String beneReferenceNumber;

	/**
	 * @return the accountNumber
	 */
	public String getAccountNumber() {
		return accountNumber;
	}

	/**
	 * @return the address
	 */
	public AddressData getAddress() {
		return address;
	}

	/**
	 * @return the beneReferenceNumber
	 */
	public String getBeneReferenceNumber() {
		return beneReferenceNumber;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param accountNumber
	 *            the accountNumber to set
	 */
	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	/**
	 * @param address
	 *            the address to set
	 */
	public void setAddress(AddressData address) {
		this.address = address;
	}

	/**
	 * @param beneReferenceNumber
	 *            the beneReferenceNumber to set
	 */
	public void setBeneReferenceNumber(String beneReferenceNumber) {
		this.beneReferenceNumber = beneReferenceNumber;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
}
