/*
 * Request for an exchange rate between two accounts for a given amount and transfer type. The
 * constructor fills the two account keys, the amount and the type. Every field is private and
 * there are no setters, so these four values cannot be changed through this class once the object
 * is built.
 */
package com.obtelio.mobile.volleyws.messages.exchangerate;

import com.obtelio.mobile.volleyws.messages.common.AmountItem;
import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;
import com.obtelio.mobile.volleyws.messages.common.TransactionTypeDTO;

import app.transfer.model.CrossBorderTransfer;

public class GetExchangeRateRequest extends LorveriaRequest {
    private CrossBorderTransfer personalTransfer;
    private String fromAccountKey;
    private String toAccountKey;
    private AmountItem amount;
    private TransactionTypeDTO transferType;

    /**
     * Constructor GetExchangeRateRequest.
     *
     * @param fromAccountKey String
     * @param toAccountKey   String
     * @param amount         AmountItem
     * @param transferType   TransactionTypeDTO
     */
    public GetExchangeRateRequest(String fromAccountKey, String toAccountKey, AmountItem amount, TransactionTypeDTO transferType){
        this.fromAccountKey = fromAccountKey;
        this.toAccountKey = toAccountKey;
        this.amount = amount;
        this.transferType = transferType;
    }
}
