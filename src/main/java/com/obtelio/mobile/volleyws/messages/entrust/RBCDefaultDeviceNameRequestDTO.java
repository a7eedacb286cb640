/*
 * Request holding an action, profile id, serial number and two-factor device name on top of
 * LorveriaRequest. The fields are private with setters only, so values can be put in but this
 * class offers no way to read them back.
 */
package com.obtelio.mobile.volleyws.messages.entrust;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

public class RBCDefaultDeviceNameRequestDTO extends LorveriaRequest {
    private String action;
    private String profileId;
    private String serialNumber;
    private String twoFactorDeviceName;

    public void setAction(String action) {
        this.action = action;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setTwoFactorDeviceName(String twoFactorDeviceName) {
        this.twoFactorDeviceName = twoFactorDeviceName;
    }
}
