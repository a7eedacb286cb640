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
     * Orders by biller name only, case-sensitively, so sorted sets treat payees with equal names
     * as duplicates. A null name on either side throws NullPointerException.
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

    public void setAccountNumber(String str) {
        accountNumber = str;
    }

    public void setBillerId(String str) {
        billerId = str;
    }

    public void setBillerName(String str) {
        billerName = str;
    }

    public void setCurrencyCode(String str) {
        currencyCode = str;
    }

    public void setHouseHoldId(String str) {
        houseHoldId = str;
    }

    public void setPayeeId(String str) {
        payeeId = str;
    }
}
