/*
 * A LorveriaRequest for verifying or suspending a contact. Each of its three setters stores the
 * contact id plus its own value. Values written earlier by the other setters stay in place.
 */
package com.obtelio.mobile.volleyws.messages.alertsnotifications;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

public class RBCVerifyEmailSMSRequestDTO extends LorveriaRequest {
    int contactId;
    private String encryptedOTP;
    private String suspendStatus;

    public void setVerifyEmail(int contactId) {
        this.contactId = contactId;
    }

    public void setVerifyOTP(int contactId, String encryptedOTP) {
        this.contactId = contactId;
        this.encryptedOTP = encryptedOTP;
    }

    public void suspendAlert(int contactId, String suspendStatus) {
        this.contactId = contactId;
        this.suspendStatus = suspendStatus;

    }


}
