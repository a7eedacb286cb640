/*
 * A LorveriaResponse holding two public lists, ContactDetails and AlertDetails, each with a getter
 * that returns the list itself.
 */
package com.obtelio.mobile.volleyws.messages.alertsnotifications;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

import java.util.List;

public class RBCGetContactDetailsListResponseDTO extends LorveriaResponse {
    public List<ContactDetails> contactDetails;
    public List<AlertDetails> alertDetails;

    public List<ContactDetails> getContactDetailsList() {
        return contactDetails;
    }

    public List<AlertDetails> getAlertDetails() {
        return alertDetails;
    }
}
