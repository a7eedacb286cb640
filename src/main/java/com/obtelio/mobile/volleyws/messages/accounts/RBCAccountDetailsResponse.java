package com.obtelio.mobile.volleyws.messages.accounts;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;
import com.obtelio.mobile.volleyws.messages.models.accounts.Parameter;
import com.obtelio.mobile.volleyws.messages.models.accounts.RBCAccount;

import java.util.List;

/**
 * This class is a message class for the response message of the account details service.
 */

public class RBCAccountDetailsResponse extends LorveriaResponse {

    private RBCAccount RBCAccount;
    private List<Parameter> Parameter;

    /**
     * Neither field is assigned in this class. The getters return null unless the fields are
     * filled from outside it.
     */
    public List<Parameter> getParameters() {
        return Parameter;
    }

    public RBCAccount getRBCAccount() {
        return RBCAccount;
    }
}
