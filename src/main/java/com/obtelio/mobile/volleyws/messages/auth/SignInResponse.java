/*
 * Sign-in result holding user details, entitlements, a config tree, a surrogate, and any pending
 * login condition, challenge, questions or password update.
 */
package com.obtelio.mobile.volleyws.messages.auth;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

import java.util.List;

public class SignInResponse extends LorveriaResponse {

    /**
     * Stored as an int, and the getter below returns this int unchanged.
     */
    public int entrustEnabledSuccessfully;
    public String surrogate;
    public UserInfo userInfo;
    public EntitlementsList entitlements;
    public AppConfigTreeDTO appConfigTree;
    public LoginCondition loginCondition;
    public EntrustChallenge entrustChallenge;
    public EntrustOTPRequired entrustOTPRequired;
    public List<PvqQuestion> question;
    public UpdatePassword updatePassword;

    public int isEntrustEnabledSuccessfully() {
        return entrustEnabledSuccessfully;
    }
}
