/*
 * Response with the same shape as ManageEstatementResponse: a ManageEstatementData list under
 * getAccountList and setAccountList, null until set.
 */
package com.obtelio.mobile.volleyws.messages.estatements;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

import java.util.List;

public class ModifyEstatementResponse extends LorveriaResponse {

    private List<ManageEstatementData> account;

    public List<ManageEstatementData> getAccountList() {
        return account;
    }

    public void setAccountList(List<ManageEstatementData> account) {
        this.account = account;
    }





}
