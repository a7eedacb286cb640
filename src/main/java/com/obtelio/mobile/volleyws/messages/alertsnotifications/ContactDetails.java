package com.obtelio.mobile.volleyws.messages.alertsnotifications;

/**
 * One contact (an email address or a phone number) from the contact details list. Filled from the
 * response JSON; read through the getters.
 */
public class ContactDetails {
    int contactId;
    String contactType;
    String email;
    String phone;
    String countryCode;
    String flagIdentifier;
    String status;
    String suspendStatus;

    public int getContactId() {
        return contactId;
    }

    /** "email" or "phone". */
    public String getContactType() {
        return contactType;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getFlagIdentifier() {
        return flagIdentifier;
    }

    /** "pending" until the contact has been verified. */
    public String getStatus() {
        return status;
    }

    /** "Y" when alerts to this contact are suspended. */
    public String getSuspendStatus() {
        return suspendStatus;
    }
}
