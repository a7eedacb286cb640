package com.obtelio.mobile.volleyws.messages.accounts;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;
import com.obtelio.mobile.volleyws.messages.models.accounts.AccountHoldDetail;

import java.util.List;

/**
 * This class is a message class for the response message of the account hold details service.
 */

public class RBCHoldDetailsResponse extends LorveriaResponse {

    private List<AccountHoldDetail> accountHoldDetail;

    /**
     * The field name is singular but it holds a list. It is null until populated.
     */
    public List<AccountHoldDetail> getAccountHoldDetailList() {
        return accountHoldDetail;
    }
}
