package app.transfer.model;

import app.network.callbacks.WireTemplateManager;
import app.transfer.details.PostalAddress;

import com.obtelio.mobile.volleyws.messages.historyandupcoming.BeneficiaryBankDetailsDTO;

import java.io.Serializable;

/**
 * A bank as transfers, templates and bank searches show it: its id and id type, name, address
 * and country.
 */
public class BankDetails implements Serializable {

    public String bankId;
    public String bankIdCode;
    public String bankIdType;
    public String name;
    public String address1;
    public String address2;
    public String address3;
    public String country;
    public String countryISO;
    public String countryName;
    /** One-line address, as the bank lookup list shows it. */
    public String address;
    public String accountNumber;
    public String city;
    public String codeLabel;
    public String extraInfo;
    public String region;
    public String routingNumber;
    public String selectedName;
    public String shortName;
    public String summary;
    public String aba;
    public String bic;
    /** Bank id followed by the address, as lists show it. */
    public String bankNameDisplay;

    public BankDetails() {
    }

    /** Bank details read from a service response; a null response gives empty details. */
    public BankDetails(BeneficiaryBankDetailsDTO dto) {
        if (dto != null) {
            WireTemplateManager.readBankDetails(this, dto);
        }
    }

    /** These details as a service request part. */
    public BeneficiaryBankDetailsDTO toDto() {
        BeneficiaryBankDetailsDTO dto = new BeneficiaryBankDetailsDTO();
        WireTemplateManager.fillBankDetails(this, dto);
        return dto;
    }

    public String getBankId() {
        return bankId;
    }

    public String getName() {
        return name;
    }

    /** The bank's name, as the bank picker's rows show it. */
    @Override
    public String toString() {
        return name;
    }

    /** The kind of bank id, for example BIC or ABA. */
    public String getCodeType() {
        return bankIdCode;
    }

    /** The bank's address lines and country; null when none of them is known. */
    public PostalAddress getAddress() {
        if (address1 == null && address2 == null && address3 == null && countryName == null) {
            return null;
        }
        return new PostalAddress(address1, address2, address3, countryName);
    }
}
