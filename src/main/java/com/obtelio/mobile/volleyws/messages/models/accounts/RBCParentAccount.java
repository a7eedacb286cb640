/*
 * Holds a parent account's id, number and type name. The class sets these only in the full
 * constructor, so the no-argument form leaves all three null.
 */
package com.obtelio.mobile.volleyws.messages.models.accounts;

public class RBCParentAccount {
    private String id;
    private String accountNumber;
    private String typeName;

    public RBCParentAccount() {}

    public RBCParentAccount(String id, String accountNumber, String typeName) {
        super();
        this.id = id;
        this.accountNumber = accountNumber;
        this.typeName = typeName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }

}
