/*
 * Carries one contact change as six package-private fields, all set by the constructor. It has no
 * accessors, so afterwards only code in this package can read or change them.
 */
package com.obtelio.mobile.volleyws.messages.alertsnotifications;

public class ProcessContactDetailsDTO {
    String CompanyID;
    String Email;
    String PhoneNumber;
    String ContactType;
    String CountryCode;
    String Action;


    public ProcessContactDetailsDTO(String CompanyID, String Email, String PhoneNumber, String ContactType, String CountryCode, String Action) {
        this.CompanyID = CompanyID;
        this.Email = Email;
        this.PhoneNumber = PhoneNumber;
        this.ContactType = ContactType;
        this.CountryCode = CountryCode;
        this.Action = Action;
    }
}
