/*
 * Response holding a list of ManageEstatementData, reached through getAccountList and
 * setAccountList; the list stays null until it is set.
 */
package com.obtelio.mobile.volleyws.messages.estatements;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

import java.util.List;

public class ManageEstatementResponse extends LorveriaResponse {

    private List<ManageEstatementData> account;

    public List<ManageEstatementData> getAccountList() {
        return account;
    }

    public void setAccountList(List<ManageEstatementData> account) {
        this.account = account;
    }

}
