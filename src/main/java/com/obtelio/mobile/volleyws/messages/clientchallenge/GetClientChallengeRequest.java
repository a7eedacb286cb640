/*
 * LorveriaRequest that builds an Identifier from the user id and ipc flag at construction and
 * records whether this is a new install; neither field has accessors.
 */
package com.obtelio.mobile.volleyws.messages.clientchallenge;

import com.obtelio.mobile.volleyws.messages.auth.Identifier;
import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

public class GetClientChallengeRequest extends LorveriaRequest {

    private Identifier identifier;
    private final boolean isNewInstall;

    public GetClientChallengeRequest(String userid, boolean ipc, boolean isNewInstall) {
        super();
        this.identifier = new Identifier(userid, ipc);
        this.isNewInstall = isNewInstall;
    }

}
