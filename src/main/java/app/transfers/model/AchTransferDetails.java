/*
 * Turns an ACH details DTO into app model objects: the beneficiary and bank details are wrapped in
 * Beneficiary and BankDetails, and the sender note is copied as is. Java serialization of this
 * class works only if those two wrapped types are serializable too.
 */
package app.transfers.model;

import com.obtelio.mobile.volleyws.messages.achtransfers.ACHDetailsDTO;

import java.io.Serializable;

import app.transfer.model.BankDetails;
import beneficiary.Beneficiary;

public final class AchTransferDetails implements Serializable {
    public final Beneficiary beneficiary;
    public final BankDetails bankDetails;
    public final String senderNote;

    /**
     * Everything is read in the constructor, so the fields are final and fixed once built.
     */
    public AchTransferDetails(ACHDetailsDTO achDetails) {
        beneficiary = new Beneficiary(achDetails.getBeneficiary());
        bankDetails = new BankDetails(achDetails.getBeneficiaryBankDetails());
        senderNote = achDetails.getSenderNote();
    }

    public Beneficiary getBeneficiary() {
        return beneficiary;
    }

    public BankDetails getBankDetails() {
        return bankDetails;
    }
}
