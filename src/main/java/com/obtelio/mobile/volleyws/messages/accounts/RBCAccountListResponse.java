package com.obtelio.mobile.volleyws.messages.accounts;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;
import com.obtelio.mobile.volleyws.messages.models.accounts.RBCAccount;

import java.util.List;

/**
 * This class is a message class for the response message of the accounts list service.
 */

public class RBCAccountListResponse extends LorveriaResponse {

    private List<RBCAccount> accountList;

    /**
     * Exposes the field accountList under the name getAccounts. It is null until populated.
     */
    public List<RBCAccount> getAccounts() {
        return accountList;
    }
}
