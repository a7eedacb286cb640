/*
 * A serializable transfer account whose equals and hashCode both use only the number. Two
 * instances with the same number but different names or balances are therefore equal. Balance and
 * currency are kept as strings and combined into a DollarAmount on request.
 */
package com.obtelio.mobile.volleyws.messages.models.accounts;

import java.io.Serializable;

import app.util.NullableStrings;

public class RBCTransferAccount implements Serializable {

    private static final long serialVersionUID = -402251975655465050L;
    private String value, key, number, currency, balance, type, houseHoldId, houseHoldName;


    public RBCTransferAccount(String value, String key, String number,
                              String currency, String type, String balance) {
        super();
        this.value = value;
        this.key = key;
        this.number = number;
        this.currency = currency;
        this.balance = balance;
        this.type = type;
    }

    public RBCTransferAccount(String value, String key, String number,
                              String currency, String type, String balance, String houseHoldId, String houseHoldName) {

        super();
        this.value = value;
        this.key = key;
        this.number = number;
        this.currency = currency;
        this.balance = balance;
        this.type = type;
        this.houseHoldId = houseHoldId;
        this.houseHoldName = houseHoldName;


    }

    public RBCTransferAccount() {
    }

    @Override
    public boolean equals(Object o) {

        // This test comes before the cast and also rejects null.
        if (!(o instanceof RBCTransferAccount)) {
            return false;
        }

        if (o == this)
            return true;

        RBCTransferAccount t = (RBCTransferAccount) o;

        // This instance's number must be non-null. A null number on the other side just gives
        // false.
        if (this.getNumber().equals(t.getNumber()))
            return true;
        else
            return false;
    }

    @Override
    public int hashCode() {
        // Kept in step with equals: 0 for a null number, otherwise the number's hash.
        return getNumber() == null ? 0 : getNumber().hashCode();
    }

    /**
     * Builds a new DollarAmount on each call. It returns null when balance or currency is null or
     * empty.
     */
    public DollarAmount getBalance() {

        DollarAmount amount = null;
        if (this.balance != null && !this.balance.isEmpty() &&
                this.currency != null && !this.currency.isEmpty())
            amount = new DollarAmount(this.balance, this.currency);
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getHouseHoldId() {
        return houseHoldId;
    }

    public String getHouseHoldName() {
        return houseHoldName;
    }

    public String getKey() {
        return key;
    }

    /**
     * Falls back to an empty string whenever NullableStrings.isNullOrEmpty(value) is true.
     */
    public String getName() {
        String v = "";
        if (!NullableStrings.isNullOrEmpty(value))
            v = value;
        return v;
    }

    public String getNumber() {
        return number;
    }

    public String getType() {
        return type;
    }

    /**
     * Stores the cents string and currency that getBalance later rebuilds from. A null argument
     * throws NullPointerException.
     */
    public void setBalance(DollarAmount a) {
        this.balance = a.getAmountInCents();
        this.currency = a.getCurrency();
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setHouseHoldId(String houseHoldId) {
        this.houseHoldId = houseHoldId;
    }

    public void setHouseHoldName(String houseHoldName) {
        this.houseHoldName = houseHoldName;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String value) {
        this.value = value;
    }

    public void setType(String type) {
        this.type = type;
    }

}
