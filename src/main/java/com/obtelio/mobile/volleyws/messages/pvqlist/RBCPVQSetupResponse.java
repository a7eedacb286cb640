/*
 * Adds nothing, so this reply has exactly the shape of SignInResponse.
 */
package com.obtelio.mobile.volleyws.messages.pvqlist;

import com.obtelio.mobile.volleyws.messages.auth.SignInResponse;

public class RBCPVQSetupResponse extends SignInResponse {
}
