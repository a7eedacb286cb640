/*
 * Describes a payee by biller, account number, holder name, household and payee identifier.
 * RBCProcessPayeeRequestDTO uses it in its create, update and delete slots. The three constructors
 * fill different subsets of the fields, and every field also has a getter and setter.
 */
package com.obtelio.mobile.volleyws.messages.payees;

public class PayeeDTO {

    private String payeeId;
    private String billerId;
    private String accountNumber;
    private String accountHolderName;
    private String houseHoldId;

    /**
     * Fills every field except payeeId, which stays null until the setter or the five-argument
     * constructor sets it.
     */
    public PayeeDTO(String billerId, String accountNumber, String accountHolderName, String houseHoldId) {
        this.billerId = billerId;
        this.accountNumber = accountNumber;
        this.accountHolderName = accountHolderName;
        this.houseHoldId = houseHoldId;
    }

    /**
     * Delegates to the four-argument form first and then sets payeeId, which comes last in this
     * argument list.
     */
    public PayeeDTO(String billerId, String accountNumber, String accountHolderName, String houseHoldId, String payeeId) {
        this(billerId, accountNumber, accountHolderName, houseHoldId);
        this.payeeId = payeeId;
    }

    /**
     * Sets only payeeId, and the other four fields stay null.
     */
    public PayeeDTO(String payeeId) {
        this.payeeId = payeeId;
    }

    public String getAccountHolderName() {
        return accountHolderName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getBillerId() {
        return billerId;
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

    public void setHouseHoldId(String houseHoldId) {
        this.houseHoldId = houseHoldId;
    }

    public void setPayeeId(String payeeId) {
        this.payeeId = payeeId;
    }
}
