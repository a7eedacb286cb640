/*
 * Request that sends a signed server challenge along with the biometric authenticator, the device
 * registration ID and the service ID.
 */
package com.obtelio.mobile.volleyws.messages.auth;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

public class BioSignInValidateRequest extends LorveriaRequest {
    private String bioAuthenticator;
    private String deviceBioRegistrationID;
    private String bioServerChallengeSigned;
    private String serviceID;

    /**
     * Stores all four values as given, with no check for null or empty values.
     */
    public BioSignInValidateRequest(String bioAuthenticator, String deviceBioRegistrationID, String bioServerChallengeSigned, String serviceID) {
        this.bioAuthenticator = bioAuthenticator;
        this.deviceBioRegistrationID = deviceBioRegistrationID;
        this.bioServerChallengeSigned = bioServerChallengeSigned;
        this.serviceID = serviceID;
    }
}
