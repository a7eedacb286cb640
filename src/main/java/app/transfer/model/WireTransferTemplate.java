package app.transfer.model;

import app.payments.pending.Money;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * A saved wire transfer template: the beneficiary, its banks and the transfer defaults. It is a
 * transfer state, so the wire form edits a template the same way it edits a transfer.
 */
public class WireTransferTemplate extends TransferState implements Serializable, Comparable<WireTransferTemplate> {

    public String templateId;
    public String name;
    public String sequenceId;
    public String status;
    public String verifyReason;

    public BankOption bankOption;

    public String senderNote;
    public boolean focusName;

    public boolean modified;
    public boolean newTemplate;
    public boolean locked;

    public WireTransferTemplate() {
    }

    /** True when the template holds edits that are not saved yet. */
    public boolean hasChanges() {
        return dirty || modified;
    }

    public String getTemplateName() {
        return name;
    }

    public void setTemplateName(String templateName) {
        this.name = templateName;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getSequenceId() {
        return sequenceId;
    }

    public void setSequenceId(String sequenceId) {
        this.sequenceId = sequenceId;
    }




    public void setTransferCategory(TransferCategory category) {
        this.bankCode = category;
    }

    public void setFeePayer(FeePayer feePayer) {
        this.swiftCharges = feePayer;
    }


    public void setBeneficiaryAccountNumber(String beneficiaryAccountNumber) {
        this.accountNumber = beneficiaryAccountNumber;
    }


    public void setCity(String city) {
        this.city = city;
    }


    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public BankOption getCountry() {
        return country;
    }


    public void setBankOption(BankOption bankOption) {
        this.bankOption = bankOption;
    }

    public BankDetails getBeneficiaryBank() {
        return beneficiaryBank;
    }

    public void setBeneficiaryBank(BankDetails beneficiaryBank) {
        this.beneficiaryBank = beneficiaryBank;
    }

    public BankDetails getIntermediaryBank() {
        return intermediaryBank;
    }

    public void setIntermediaryBank(BankDetails intermediaryBank) {
        this.intermediaryBank = intermediaryBank;
    }


    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setPaymentInfo(String paymentInfo) {
        if (paymentInfo != null && !paymentInfo.equals(this.paymentInfo)) {
            this.paymentInfo = paymentInfo;
            modified = true;
        }
    }

    public void setOptionalMessage(String optionalMessage) {
        if (optionalMessage != null && !optionalMessage.equals(this.optionalMessage)) {
            this.optionalMessage = optionalMessage;
            modified = true;
        }
    }

    /**
     * A new transfer filled from this template. Accounts, banks and codes are shared, the amount
     * is copied, and the result starts without unsaved changes.
     */
    public MobileTransferRecord toTransferState() {
        MobileTransferRecord record = new MobileTransferRecord();
        record.sourceAccount = sourceAccount;
        record.amount = amount == null ? null : amount.copy();
        record.currency = currency;
        record.bankCode = bankCode;
        record.swiftCharges = swiftCharges;
        if (effectiveDate != null) {
            record.effectiveDate = effectiveDate;
        }
        if (frequency != null) {
            record.frequency = frequency;
        }
        if (recurrenceType != null) {
            record.recurrenceType = recurrenceType;
        }
        if (numberOfPayments > 0) {
            record.numberOfPayments = numberOfPayments;
        }
        record.beneficiaryId = beneficiaryId;
        record.beneficiaryName = beneficiaryName;
        record.accountNumber = accountNumber;
        record.address1 = address1;
        record.address2 = address2;
        record.address3 = address3;
        record.city = city;
        record.cityCountry = cityCountry;
        record.country = country;
        record.countries = countries;
        record.beneficiaryBank = beneficiaryBank;
        record.intermediaryBank = intermediaryBank;
        if (purpose != null) {
            record.purpose = purpose;
        }
        if (reference != null) {
            record.reference = reference;
        }
        record.paymentInfo = paymentInfo;
        record.optionalMessage = optionalMessage;
        record.memo = memo;
        record.clientMemo = clientMemo;
        record.dirty = false;
        return record;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    /**
     * Templates are listed by the name shown for them, ignoring case; a template without a name
     * comes first.
     */
    @Override
    public int compareTo(WireTransferTemplate other) {
        String mine = name == null ? "" : name.toLowerCase();
        String theirs = other.name == null ? "" : other.name.toLowerCase();
        return mine.compareTo(theirs);
    }
}
