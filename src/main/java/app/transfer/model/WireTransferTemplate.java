package app.transfer.model;

import account.Account;

import app.payments.pending.Money;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * A saved wire transfer template: the beneficiary, its banks and the transfer defaults.
 */
public class WireTransferTemplate implements Serializable {

    public String id;
    public String templateId;
    public String templateName;
    public String name;
    public String sequenceId;
    public String status;
    public String verifyReason;

    public Account sourceAccount;
    public Account account;
    public Money amount;
    public TransferCategory bankCode;
    public TransferCategory bank;
    public FeePayer swiftCharges;
    public FeePayer charges;
    public Date effectiveDate;
    public int numberOfPayments;

    public String beneficiaryName;
    public String beneficiaryAccountNumber;
    public String accountNumber;
    public String address1;
    public String address2;
    public String address3;
    public String addressLine1;
    public String addressLine2;
    public String city;
    public BankOption country;
    public List countries;
    public BankOption bankOption;
    public BankDetails beneficiaryBank;
    public BankDetails intermediaryBank;
    public BankDetails bankDetails;

    public String clientMemo;
    public String memo;
    public String reference;
    public String senderNote;
    public String comment;
    public String purpose;
    public String focusName;

    /** Set when the template was edited and not saved yet. */
    public boolean dirty;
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
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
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

    public void setSourceAccount(Account sourceAccount) {
        this.sourceAccount = sourceAccount;
    }

    public void setAmount(Money amount) {
        this.amount = amount;
    }

    public void setBankCode(TransferCategory bankCode) {
        this.bankCode = bankCode;
    }

    public void setTransferCategory(TransferCategory category) {
        this.bankCode = category;
    }

    public void setFeePayer(FeePayer feePayer) {
        this.swiftCharges = feePayer;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public void setBeneficiaryAccountNumber(String beneficiaryAccountNumber) {
        this.beneficiaryAccountNumber = beneficiaryAccountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public BankOption getCountry() {
        return country;
    }

    public void setCountry(BankOption country) {
        this.country = country;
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

    public void setClientMemo(String clientMemo) {
        this.clientMemo = clientMemo;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }
}
