/*
 * Reuses the sign-in response shape unchanged for the password-reset result.
 */
package com.obtelio.mobile.volleyws.messages.passwordReset;

import com.obtelio.mobile.volleyws.messages.auth.SignInResponse;

public class RBCPasswordResetResponse extends SignInResponse {
}
