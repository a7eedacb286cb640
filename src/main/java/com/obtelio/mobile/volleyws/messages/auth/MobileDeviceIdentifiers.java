/*
 * Describes the device: platform, OS, name, model, IDs, biometric and SDK flags, and an optional
 * rooted report.
 */
package com.obtelio.mobile.volleyws.messages.auth;

public class MobileDeviceIdentifiers {
    public String devicePlatform;
    public String deviceOSVersion;
    public String deviceName;
    public String deviceModel;
    public String uniqueDeviceID;
    public String userAgent;
    public boolean touchIDEnabled;
    public boolean faceIDEnabled;
    /**
     * Boxed Boolean, so unlike the primitive flags it can stay null instead of defaulting to
     * false.
     */
    public Boolean deviceRooted;
    public boolean SDKEnabled;
    public DeviceRootedReport deviceRootedReport;

    public MobileDeviceIdentifiers() {
        // Presets the platform to "Android", and every other field keeps its default.
        devicePlatform = "Android";
    }
}
