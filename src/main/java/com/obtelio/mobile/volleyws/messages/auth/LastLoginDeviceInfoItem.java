/*
 * Platform, model and OS version of the device used at the last login.
 */
package com.obtelio.mobile.volleyws.messages.auth;

public class LastLoginDeviceInfoItem {

    public String devicePlatform;
    public String deviceModel;
    public String deviceOSVersion;
}
