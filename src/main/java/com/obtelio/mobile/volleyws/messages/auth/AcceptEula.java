/*
 * Holds the EULA URL and version for the acceptEula login condition.
 */
package com.obtelio.mobile.volleyws.messages.auth;

public class AcceptEula {
    public String eulaUrl;
    public String eulaVersion;
}
