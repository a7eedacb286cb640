/*
 * Describes one payee account: holder name, account number, biller identifier and name, currency
 * code, household, payee identifier and the biller's rules. RBCGetPayeeListResponseDTO holds a
 * list of these, and RBCProcessPayeeResponseDTO holds one. Each field has a getter, and all fields
 * but billerRules have a setter.
 */
package com.obtelio.mobile.volleyws.messages.payees;

import com.obtelio.mobile.volleyws.messages.billers.BillerRules;

import java.util.List;

public class RBCPayeeAccountDTO {

    private String accountHolderName;
    private String accountNumber;
    private String billerId;
    private String billerName;
    /**
     * Read only through getBillerRules, because this class offers no setter for it.
     */
    private List<BillerRules> billerRules;
    /**
     * Kept as a plain string, and nothing here checks its format.
     */
    private String currencyCode;
    private String houseHoldId;
    private String payeeId;

    public String getAccountHolderName() {
        return accountHolderName;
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

    /**
     * Returns the stored list itself, so changes made through it reach this object, or null when
     * unset.
     */
    public List<BillerRules> getBillerRules() {
        return billerRules;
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

    public void setAccountHolderName(String accountHolderName) {
        this.accountHolderName = accountHolderName;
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
