/*
 * Describes a bill payee: biller, account, currency and ID values, all held as strings. It is
 * Serializable and orders itself by biller name, so a list of payees can be sorted with
 * Collections.sort.
 */
package com.obtelio.mobile.volleyws.messages.models.payees;

import java.io.Serializable;

public class Payee implements Serializable, Comparable<Payee> {

    private String accountNumber;
    private String billerId;
    private String billerName;
    private String currencyCode;
    private String houseHoldId;
    private String payeeId;

    /**
     * Compares biller names with String.compareTo, which is case-sensitive, so "Zeta" sorts before
     * "alpha" because uppercase letters have lower char values. A null biller name on either side
     * throws NullPointerException. Two payees with the same name compare as 0 even when their IDs
     * differ.
     */
    public int compareTo(Payee payee) {
        return getBillerName().compareTo(payee.getBillerName());
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getBillerId() {
        return billerId;
    }

    public String getBillerName() {
        return billerName;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getHouseHoldId() {
        return houseHoldId;
    }

    public String getPayeeId() {
        return payeeId;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setBillerId(String billerId) {
        this.billerId = billerId;
    }

    public void setBillerName(String billerName) {
        this.billerName = billerName;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setHouseHoldId(String houseHoldId) {
        this.houseHoldId = houseHoldId;
    }

    public void setPayeeId(String payeeId) {
        this.payeeId = payeeId;
    }
}
