/*
 * Request that carries four biometric registration strings on top of LorveriaRequest: service id,
 * device registration id, public key and hashed public key. They can be set together through the
 * constructor or one by one through the setters, and any left unset stay null.
 */
package com.obtelio.mobile.volleyws.messages.biometrics;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

public class RBCBiometricsRegistrationRequestDTO extends LorveriaRequest {

	private String serviceID;
    private String deviceBioRegistrationID;
    private String publicKey;
    private String hashedPublicKey;
    
    public RBCBiometricsRegistrationRequestDTO() {
    	super();
	}
    
    /**
     * Parameters map one to one onto the fields in the order service id, device registration id,
     * public key, hashed public key; since all four are strings, the compiler cannot catch two
     * passed in the wrong order.
     */
    public RBCBiometricsRegistrationRequestDTO(String serviceId,String deviceBioRegistrationID,String publicKey,String hashedPublicKey) {
    	
    	this.serviceID = serviceId;
        this.deviceBioRegistrationID = deviceBioRegistrationID;
        this.publicKey = publicKey;
        this.hashedPublicKey = hashedPublicKey;
    }

	public String getDeviceBioRegistrationID() {
		return deviceBioRegistrationID;
	}

	public String getHashedPublicKey() {
		return hashedPublicKey;
	}

	public String getPublicKey() {
		return publicKey;
	}
	
	public String getServiceId() {
		return serviceID;
	}
	
	public void setDeviceBioRegistrationID(String deviceBioRegistrationID) {
		this.deviceBioRegistrationID = deviceBioRegistrationID;
	}

	public void setHashedPublicKey(String hashedPublicKey) {
		this.hashedPublicKey = hashedPublicKey;
	}

	public void setPublicKey(String publicKey) {
		this.publicKey = publicKey;
	}
	
	public void setServiceId(String serviceID) {
		this.serviceID = serviceID;
	}
}
