/*
 * Update payload for an existing one-time ACH transfer: the single-transfer data plus the transfer
 * id and approval id that identify what is changed. Unlike RecurringACHUpdate, which carries one
 * id, this keeps both.
 */
package com.obtelio.mobile.volleyws.messages.achtransfers;

import com.obtelio.mobile.volleyws.messages.common.BeneficiaryData;
import com.obtelio.mobile.volleyws.messages.historyandupcoming.BeneficiaryBankDetailsDTO;
import com.obtelio.mobile.volleyws.messages.models.accounts.DollarAmount;

public class SingleACHUpdate extends SingleACHTransferData {

    private String transferId;

    private String approvalId;

    public SingleACHUpdate() {
    }

    /**
     * The last two arguments are transferId then approvalId; the body assigns them in the opposite
     * order, which makes no difference since the two fields are independent.
     */
    public SingleACHUpdate(String houseHoldId, String fromAccountKey, String effectiveDate, DollarAmount amount,
                           String bankCode, String senderNote, String clientMemo, BeneficiaryData beneficiary,
                           String transferName, BeneficiaryBankDetailsDTO beneficiaryBank, String transferId,
                           String approvalId) {
        super(houseHoldId, fromAccountKey, effectiveDate, amount, bankCode, senderNote, clientMemo, beneficiary,
                transferName, beneficiaryBank);

        this.approvalId = approvalId;
        this.transferId = transferId;
    }

    public String getApprovalId() {
        return this.approvalId;
    }

    public String getTransferId() {
        return this.transferId;
    }

    public void setApprovalId(String approvalId) {
        this.approvalId = approvalId;
    }

    public void setTransferId(String transferId) {
        this.transferId = transferId;
    }
}
