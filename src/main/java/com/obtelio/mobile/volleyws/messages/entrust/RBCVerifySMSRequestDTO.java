/*
 * Request carrying a user id and a one-time password, plus a language field.
 */
package com.obtelio.mobile.volleyws.messages.entrust;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

public class RBCVerifySMSRequestDTO extends LorveriaRequest {

    private String userId;
    private String OTP;
    private String lang;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVerifyOTP(String verifyOTP) {
        this.OTP = verifyOTP;
        // The language is set to "en" only here, so it stays null until setVerifyOTP has been
        // called.
        lang = "en";
    }
}
