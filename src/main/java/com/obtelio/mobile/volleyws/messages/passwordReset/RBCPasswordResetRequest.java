/*
 * Wraps a new password in the shared request base type, setting the value in the constructor and
 * letting the setter replace it.
 */
package com.obtelio.mobile.volleyws.messages.passwordReset;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

public class RBCPasswordResetRequest extends LorveriaRequest {
    private String newPassword;

    public RBCPasswordResetRequest(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
