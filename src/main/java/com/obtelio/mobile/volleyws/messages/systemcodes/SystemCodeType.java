/*
 * Enumerates the system code categories, each bound to a fixed string that toString returns, so
 * string concatenation or String.valueOf yields that string instead of the constant name.
 */
package com.obtelio.mobile.volleyws.messages.systemcodes;

public enum SystemCodeType {
	PERSONAL_TRANSFER_FREQUENCY_CODES("PersonalTransferFrequencyCodes"),
	BILL_PAYMENT_FREQUENCY_CODES("BillPayTransferFrequencyCodes"),
	C2C_TRANSFER_FREQUENCY_CODES("C2CTransferFrequencyCodes"),
	WIRE_TRANSFER_FREQUENCY_CODES("WireTransferFrequencyCodes"),
	ACH_TRANSFER_FREQUENCY_CODES("ACHTransferFrequencyCodes"),
	PERSONAL_TRANSFER_CODES("PersonalTransferBankCodes"),
	BILL_PAY_CODES("BillPayTransferBankCodes"),
	C2C_TRANSFER_CODES("C2CTransferBankCodes"),
	ACH_TRANSFER_CODES("ACHTransferBankCodes"),
	WIRE_TRANSFER_CODES("WireTransferBankCodes"),
	REQUEST_TYPE_CODES("MakeRequestTypes"),
	REQUEST_TYPE_COUNTRY_CODES("MailingRequestCountries");
	
	private String value;
	
	private SystemCodeType(String value) {
		this.value = value;
	}
	
	/**
	 * name() and valueOf(String) still use the constant name, so
	 * PERSONAL_TRANSFER_CODES.toString() gives PersonalTransferBankCodes, while
	 * valueOf("PersonalTransferBankCodes") throws IllegalArgumentException.
	 */
	public String toString() {
		return value;
	}
}
