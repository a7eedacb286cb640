/*
 * Groups the possible login conditions, one field per condition, and any field that is not set
 * stays null.
 */
package com.obtelio.mobile.volleyws.messages.auth;

import java.util.List;

public class LoginCondition {
    public EntrustTwoFactorSetpRequired entrustTwoFactorSetpRequired;
    public EntrustOTPRequired entrustOTPRequired;
    public AcceptEula acceptEula;
    public PinScreen pinScreen;
    public UpdatePassword updatePassword;
    /**
     * Typed as plain Object, so callers must cast or inspect it, unlike the string updatePVQsXML
     * beside it.
     */
    public Object updatePVQs;
    public String updatePVQsXML;
    public RobTokenChallenge robTokenChallenge;
    public EntrustChallenge entrustChallenge;
    public List<PvqQuestion> pvqQuestions;
    public PvqChallenge pvqChallenge;
    public BioLogin bioLogin;
}
