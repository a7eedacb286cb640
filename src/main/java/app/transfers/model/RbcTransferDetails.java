/*
 * Copies the beneficiary, wrapped as a Beneficiary, and the originator-to-beneficiary text out of
 * an RBC details DTO into a serializable, fixed-after-construction model.
 */
package app.transfers.model;

import com.obtelio.mobile.volleyws.messages.historyandupcoming.RbcDetailsDTO;

import java.io.Serializable;

import beneficiary.Beneficiary;

public final class RbcTransferDetails implements Serializable {
    public final Beneficiary beneficiary;
    public final String originatorToBeneficiaryInfo;

    public RbcTransferDetails(RbcDetailsDTO rbcDetails) {
        beneficiary = new Beneficiary(rbcDetails.getBeneficiary());
        originatorToBeneficiaryInfo = rbcDetails.getOrigToBenInfo();
    }
}
