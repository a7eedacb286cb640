/*
 * Converts a wire details DTO into app models: beneficiary, beneficiary bank details and, when
 * present, intermediary bank details, plus the sender note and SWIFT charges text. Only the
 * intermediary field can be assigned after construction.
 */
package app.transfers.model;

import com.obtelio.mobile.volleyws.messages.wiretransfers.WireDetailsDTO;

import java.io.Serializable;

import app.transfer.model.BankDetails;
import beneficiary.Beneficiary;

public final class WireTransferDetails implements Serializable {
    public final Beneficiary beneficiary;
    public final BankDetails bankDetails;
    /**
     * Not final, because it is assigned only when the DTO has an intermediary bank; otherwise it
     * stays null.
     */
    public BankDetails intermediaryBankDetails;
    public final String senderNote;
    public final String swiftCharges;

    public Beneficiary getBeneficiary() { return beneficiary; }

    public BankDetails getBankDetails() { return bankDetails; }

    public BankDetails getIntermediaryBankDetails() { return intermediaryBankDetails; }

    public String getSwiftCharges() { return swiftCharges; }

    public WireTransferDetails(WireDetailsDTO wireDetails) {
        beneficiary = new Beneficiary(wireDetails.getBeneficiary());
        bankDetails = new BankDetails(wireDetails.getBeneficiaryBankDetails());
        // The guard keeps a missing intermediary as null instead of passing null into BankDetails.
        // The beneficiary and beneficiary bank details get no such guard.
        if (wireDetails.getIntermediaryBankDetails() != null) {
            intermediaryBankDetails = new BankDetails(wireDetails.getIntermediaryBankDetails());
        }
        senderNote = wireDetails.getSenderNote();
        swiftCharges = wireDetails.getSwiftCharges();
    }
}
