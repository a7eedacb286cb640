/*
 * A LorveriaRequest that carries a contact change in one of two forms. The first is flat fields,
 * filled by setCreateContactDetails with an int for email or by setCreateContactDetailsMobile for
 * phone. The second is ProcessContactDetailsDTO objects in the create, update and delete slots.
 * The two forms write separate fields, so setting one never clears the other.
 */
package com.obtelio.mobile.volleyws.messages.alertsnotifications;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

public class RBCProcessContactDetailsRequestDTO extends LorveriaRequest {
    String houseHoldId;
    String email;
    String contactType;
    String countryCode;
    String phoneNumber;
    private String operation;
    String flagIdentifier;
    String action;
    int contactId;
    private ProcessContactDetailsDTO createContactDetails;
    private ProcessContactDetailsDTO updateContactDetails;
    private ProcessContactDetailsDTO deleteContactDetails;

    public void setCreateContactDetails(int contactId, String CompanyID, String Email, String ContactType, String Action) {
        // A contactId of zero or below leaves the field unchanged, which is 0 on a fresh object.
        // For example, 0 keeps 0, while 42 is stored.
        if (contactId > 0) {
            this.contactId = contactId;
        }

        // The CompanyID argument is stored as the household id.
        houseHoldId = CompanyID;
        this.email = Email;
        this.contactType = ContactType;
        this.action = Action;
    }

    public void setCreateContactDetails(ProcessContactDetailsDTO createContactDetails) {
        this.createContactDetails = createContactDetails;
    }

    public ProcessContactDetailsDTO getCreateContactDetails() {
        return createContactDetails;
    }

    public ProcessContactDetailsDTO getDeleteContactDetails() {
        return deleteContactDetails;
    }

    public ProcessContactDetailsDTO getUpdateContactDetails() {
        return updateContactDetails;
    }

    /**
     * The phone variant follows the same contactId rule, but it sets the phone number, country
     * code and flag identifier where the email variant sets email. Any fields the email variant
     * set earlier are kept.
     */
    public void setCreateContactDetailsMobile(int contactId, String CompanyID, String PhoneNumber, String ContactType, String CountryCode, String flagIdentifier, String Action) {

        if (contactId > 0) {

            this.contactId = contactId;
        }
        houseHoldId = CompanyID;
        phoneNumber = PhoneNumber;
        contactType = ContactType;
        countryCode = CountryCode;
        this.flagIdentifier = flagIdentifier;
        this.action = Action;
    }

    public void setDeleteContactDetails(ProcessContactDetailsDTO deleteContactDetails) {
        this.deleteContactDetails = deleteContactDetails;
    }

    public void setUpdateContactDetails(ProcessContactDetailsDTO updateContactDetails) {
        this.updateContactDetails = updateContactDetails;
    }


}
