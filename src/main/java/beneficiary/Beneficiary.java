package beneficiary;

import com.obtelio.mobile.volleyws.messages.common.BeneficiaryData;

import java.io.Serializable;

import app.transfer.details.PostalAddress;

/**
 * The receiver of a transfer as transfer details show it: name, account number, reference number
 * and postal address. Built from the service's beneficiary data.
 */
public final class Beneficiary implements Serializable {
    public String name;
    public String accountNumber;
    public String reference;
    public PostalAddress address;
    /** Country name of the address; null without an address. */
    public String country;

    public Beneficiary() {
    }

    public PostalAddress getAddress() {
        return address;
    }

    public String getReference() {
        return reference;
    }

    /** A null data gives an empty beneficiary with an empty address. */
    public Beneficiary(BeneficiaryData data) {
        if (data != null) {
            this.name = data.getName();
            this.accountNumber = data.getAccountNumber();
            this.reference = data.getBeneReferenceNumber();
            this.address = new PostalAddress(data.getAddress());
            if (data.getAddress() != null) {
                this.country = data.getAddress().getCountryName();
            }
        } else {
            this.address = new PostalAddress();
        }
    }
}
