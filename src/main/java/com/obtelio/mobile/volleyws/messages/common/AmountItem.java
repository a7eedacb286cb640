/*
 * Pairs a long amount with a currency string; getAmount and setAmount read and write the public
 * value field.
 */
package com.obtelio.mobile.volleyws.messages.common;

public class AmountItem {

	public String currency;
	public long value;

	/**
	 * Leaves value at 0 and currency null.
	 */
	public AmountItem() {
	}

	public AmountItem(long value, String currency) {
		this.value = value;
		this.currency = currency;
	}

	public long getAmount() {
		return value;
	}

	public String getCurrency() {
		return currency;
	}

	public void setAmount(long value) {
		this.value = value;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}
}
