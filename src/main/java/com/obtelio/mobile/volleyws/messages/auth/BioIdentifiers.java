/*
 * Biometric sign-in settings for a service, with a delete flag that SignInRequest reads through
 * isDeleteRecord.
 */
package com.obtelio.mobile.volleyws.messages.auth;

public class BioIdentifiers {
    boolean deleteRecord;
    boolean bioEnabled;
    String serviceID;
    String deviceBioRegistrationID;

    public BioIdentifiers(boolean bioEnabled, String serviceID, String deviceBioRegistrationID, boolean deleteRecord) {
        this.bioEnabled = bioEnabled;
        this.serviceID = serviceID;
        this.deviceBioRegistrationID = deviceBioRegistrationID;
        this.deleteRecord = deleteRecord;
    }
    /**
     * Sets only the delete flag, so bioEnabled stays false and both IDs stay null.
     */
    public BioIdentifiers(boolean deleteRecord) {
        this.deleteRecord = deleteRecord;
    }

    public boolean isDeleteRecord() {
        return deleteRecord;
    }
}
