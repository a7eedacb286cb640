/*
 * Request carrying one two-factor name; the setter setTwoFactorDeviceName stores its argument into
 * the field twoFactorName.
 */
package com.obtelio.mobile.volleyws.messages.entrust;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

public class RBCCreateTokenRequestDTO extends LorveriaRequest {
    String twoFactorName;

    public void setTwoFactorDeviceName(String twoFactorName) {
        this.twoFactorName = twoFactorName;
    }
}
