/*
 * Login condition that holds a single token string.
 */
package com.obtelio.mobile.volleyws.messages.auth;

public class RobTokenChallenge {
    public String token;
}
