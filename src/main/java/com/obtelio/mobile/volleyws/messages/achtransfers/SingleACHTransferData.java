/*
 * One-time ACH transfer payload that adds no fields to BaseACHTransferData; its distinct type lets
 * CreateACHTransferRequestDTO hold it in a slot separate from recurring data, and SingleACHUpdate
 * extends it.
 */
package com.obtelio.mobile.volleyws.messages.achtransfers;

import com.obtelio.mobile.volleyws.messages.common.BeneficiaryData;
import com.obtelio.mobile.volleyws.messages.historyandupcoming.BeneficiaryBankDetailsDTO;
import com.obtelio.mobile.volleyws.messages.models.accounts.DollarAmount;

public class SingleACHTransferData extends BaseACHTransferData {

    public SingleACHTransferData() {

    }

    /**
     * Passes all ten arguments straight to the base constructor in the same order.
     */
    public SingleACHTransferData(String houseHoldId, String fromAccountKey, String effectiveDate, DollarAmount amount,
                                 String bankCode, String senderNote, String clientMemo, BeneficiaryData beneficiary,
                                 String transferName, BeneficiaryBankDetailsDTO beneficiaryBank) {
        super(houseHoldId, fromAccountKey, effectiveDate, amount, bankCode, senderNote, clientMemo, beneficiary,
                transferName, beneficiaryBank);
    }
}
