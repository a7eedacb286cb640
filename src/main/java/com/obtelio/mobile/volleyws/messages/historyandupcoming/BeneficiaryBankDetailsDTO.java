package com.obtelio.mobile.volleyws.messages.historyandupcoming;

import com.obtelio.mobile.volleyws.messages.common.AddressData;

/**
 * Wire form of a beneficiary or intermediary bank: the bank id (e.g. a BIC/SWIFT or ABA code), the
 * type of that id, the bank name and its address. Every field is null after the empty constructor.
 */
public class BeneficiaryBankDetailsDTO {

    private String bankId;
    private String bankIdCode;
    private String name;
    private AddressData address;

    public BeneficiaryBankDetailsDTO() {
    }

    public String getBankId() {
        return this.bankId;
    }

    public String getBankIdCode() {
        return this.bankIdCode;
    }

    public String getName() {
        return this.name;
    }

    public AddressData getAddress() {
        return this.address;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public void setBankIdCode(String bankIdCode) {
        this.bankIdCode = bankIdCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(AddressData address) {
        this.address = address;
    }
}
