/*
 * A LorveriaResponse holding one beneficiary together with its bank and an intermediary bank.
 * DominionSecurityResponseDTO keeps one instance under cad and one under usd.
 */
package com.obtelio.mobile.volleyws.messages.wiretransfers;

import com.obtelio.mobile.volleyws.messages.common.BeneficiaryData;
import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;
import com.obtelio.mobile.volleyws.messages.historyandupcoming.BeneficiaryBankDetailsDTO;

public class DominionSecurityDetailDTO extends LorveriaResponse {
    private BeneficiaryData beneficiary;
    /**
     * beneficiaryBank and intermediaryBank share the BeneficiaryBankDetailsDTO type, so only the
     * field used tells them apart. Any of the three fields may stay null.
     */
    private BeneficiaryBankDetailsDTO beneficiaryBank;
    private BeneficiaryBankDetailsDTO intermediaryBank;

    public BeneficiaryData getBeneficiary() {
        return beneficiary;
    }

    public BeneficiaryBankDetailsDTO getBeneficiaryBank() {
        return beneficiaryBank;
    }

    public BeneficiaryBankDetailsDTO getIntermediaryBank() {
        return intermediaryBank;
    }

    public void setBeneficiary(BeneficiaryData beneficiary) {
        this.beneficiary = beneficiary;
    }

    public void setBeneficiaryBank(BeneficiaryBankDetailsDTO beneficiaryBank) {
        this.beneficiaryBank = beneficiaryBank;
    }

    public void setIntermediaryBank(BeneficiaryBankDetailsDTO intermediaryBank) {
        this.intermediaryBank = intermediaryBank;
    }
}
