/*
 * Plain holder of a recipient account's id, alias, balance, number and type.
 */
package com.obtelio.mobile.volleyws.messages.models.accounts;

public class RecipientAccount {

    public String id;
    public String alias;
    public DollarAmount balance;
    public String accountNumber;
    public String typeName;

}
