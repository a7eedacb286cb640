/*
 * A one-time wire that adds nothing to the shared wire fields. Both constructors only delegate to
 * BaseWireTransferData, and SingleWireUpdate extends this class with a transfer id.
 */
package com.obtelio.mobile.volleyws.messages.wiretransfers;

import com.obtelio.mobile.volleyws.messages.common.BeneficiaryData;
import com.obtelio.mobile.volleyws.messages.historyandupcoming.BeneficiaryBankDetailsDTO;
import com.obtelio.mobile.volleyws.messages.models.accounts.DollarAmount;

public class SingleWireTransferData extends BaseWireTransferData {
    public SingleWireTransferData() {
    }

    /**
     * Forwards all eleven values unchanged, so the intermediary fields and dominionSecurity keep
     * their defaults and must be set afterwards if needed.
     */
    public SingleWireTransferData(
            String householdId,
            String sourceAccount,
            String effectiveDate,
            DollarAmount amount,
            String bankCode,
            String senderNote,
            String clientMemo,
            BeneficiaryData beneficiaryData,
            String transferName,
            BeneficiaryBankDetailsDTO beneficiaryBankDetailsDTO,
            String swiftCharges) {
        super(householdId, sourceAccount, effectiveDate, amount, bankCode, senderNote, clientMemo, beneficiaryData, transferName, beneficiaryBankDetailsDTO, swiftCharges);
    }
}
