/*
 * Holds a LorveriaResponse's list of BeneficiaryBankDetailsDTO in a public field, which
 * getBeneficiaryBanks returns as is; it stays null until assigned.
 */
package com.obtelio.mobile.volleyws.messages.beneficiarybanks;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;
import com.obtelio.mobile.volleyws.messages.historyandupcoming.BeneficiaryBankDetailsDTO;

import java.util.List;

public class GetBeneficiaryBanksResponse extends LorveriaResponse {
	
	public List<BeneficiaryBankDetailsDTO> beneficiaryBanks;

	public List<BeneficiaryBankDetailsDTO> getBeneficiaryBanks() {
    	return beneficiaryBanks;
    }
	
}
