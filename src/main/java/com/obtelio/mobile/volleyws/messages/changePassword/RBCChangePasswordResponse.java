/*
 * Adds nothing to SignInResponse; it carries only the inherited fields.
 */
package com.obtelio.mobile.volleyws.messages.changePassword;

import com.obtelio.mobile.volleyws.messages.auth.SignInResponse;

public class RBCChangePasswordResponse extends SignInResponse {

}
