/*
 * Carries the server challenge string for biometric login and is held in LoginCondition.bioLogin.
 */
package com.obtelio.mobile.volleyws.messages.auth;

public class BioLogin {

    public String bioServerChallenge;
}
