/*
 * Wraps the list of PvqQuestion entries that make up a challenge.
 */
package com.obtelio.mobile.volleyws.messages.auth;

import java.util.List;

public class PvqChallenge {
    public List<PvqQuestion> question;
}
