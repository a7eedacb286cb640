/*
 * Challenge details made of a type string, a cells string and an array of TokenInfo entries.
 */
package com.obtelio.mobile.volleyws.messages.auth;

public class EntrustChallenge {
    public String challengeType;
    public String cells;
    public TokenInfo[] tokenInfo;
}
