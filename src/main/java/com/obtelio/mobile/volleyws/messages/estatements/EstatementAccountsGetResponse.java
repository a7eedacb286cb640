/*
 * Response holding a list of RBCTransferAccount entries, reached through getAccountList and
 * setAccountList although the field is named account.
 */
package com.obtelio.mobile.volleyws.messages.estatements;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;
import com.obtelio.mobile.volleyws.messages.models.accounts.RBCTransferAccount;

import java.util.ArrayList;
import java.util.List;

public class EstatementAccountsGetResponse extends LorveriaResponse {
    private List<RBCTransferAccount> account;

    public EstatementAccountsGetResponse() {}

    /**
     * Keeps a reference to the given list rather than copying it, so later changes the caller
     * makes show through getAccountList.
     */
    public EstatementAccountsGetResponse(ArrayList<RBCTransferAccount> account) {
        this.account = account;
    }

    public List<RBCTransferAccount> getAccountList() {
        return account;
    }

    public void setAccountList(List<RBCTransferAccount> account) {
        this.account = account;
    }
}
