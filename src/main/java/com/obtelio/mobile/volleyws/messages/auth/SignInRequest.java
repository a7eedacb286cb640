/*
 * Sign-in request bundling the identifier, password, remember choice, jurisdiction, unsecured
 * flags, new-install flag and biometric settings. Both constructors wrap the raw identifier string
 * in an Identifier whose type comes from the surrogate flag, for example surrogate=true gives type
 * "surrogate".
 */
package com.obtelio.mobile.volleyws.messages.auth;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

public class SignInRequest extends LorveriaRequest {

    private Identifier identifier;
    private String password;
    private boolean remember;
    private String jurisdictionId;
    private BioIdentifiers bioIdentifiers;
    private boolean unSecured;
    private boolean unSecuredAccepted;
    private boolean isNewInstall;

    public SignInRequest(String identifer, String password, boolean remember, boolean surrogate, String jurisdiction, boolean unSecured, boolean unSecuredAccepted, boolean isNewInstall, BioIdentifiers bioIdentifiers){
        this.identifier = new Identifier(identifer, surrogate);
        this.password = password;
        this.remember = remember;
        this.jurisdictionId = jurisdiction;
        this.unSecured = unSecured;
        this.unSecuredAccepted = unSecuredAccepted;
        this.isNewInstall = isNewInstall;
        // Keeps bioIdentifiers only when its delete flag is true, and otherwise the field stays
        // null. A null argument throws NullPointerException at this call.
        if(bioIdentifiers.isDeleteRecord()) this.bioIdentifiers = bioIdentifiers;
    }

    /**
     * Passwordless form in which password and jurisdictionId stay null and isNewInstall stays
     * false. Here bioIdentifiers is stored whatever its delete flag is, and null is accepted.
     */
    public SignInRequest(String identifer, boolean remember, boolean surrogate, boolean unSecured, boolean unSecuredAccepted, BioIdentifiers bioIdentifiers){
        this.identifier = new Identifier(identifer, surrogate);
        this.remember = remember;
        this.unSecured = unSecured;
        this.unSecuredAccepted = unSecuredAccepted;
        this.bioIdentifiers = bioIdentifiers;
    }
}
