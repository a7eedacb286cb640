package com.obtelio.mobile.volleyws.messages.changePassword;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

/**
 * Carries the encrypted current password and the encrypted new one.
 */
public class RBCChangePasswordRequest extends LorveriaRequest {
    private String oldPassword;
    private String newPassword;

    public RBCChangePasswordRequest(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }
}
