/*
 * Pairs a balance type label with a DollarAmount; the constructor takes the type first, then the
 * amount, and stores the amount's reference, which stays mutable.
 */
package com.obtelio.mobile.volleyws.messages.models.accounts;

/**
 * The <code>AdditionalBalanceData</code> object contains additional balance data for an account.
 *
 */

public class AdditionalBalanceData{

    private DollarAmount amount;

    private String balanceDataType;

    public AdditionalBalanceData(String balanceDataType, DollarAmount balanceAmount){
        this.amount = balanceAmount;
        this.balanceDataType = balanceDataType;
    }

    public DollarAmount getAmount() {
        return amount;
    }

    public String getBalanceDataType() {
        return balanceDataType;
    }

}
