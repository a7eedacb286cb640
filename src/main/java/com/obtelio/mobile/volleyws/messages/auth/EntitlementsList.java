/*
 * List of granted entitlement names, read from SignInResponse.entitlements.
 */
package com.obtelio.mobile.volleyws.messages.auth;

import java.util.List;

public class EntitlementsList {
    public List<String> grant;
}
