/*
 * Request body for an account-detail lookup: it carries the account key given at construction plus
 * an optional parameter list that callers attach through the setter, with no logic beyond field
 * access.
 */
package com.obtelio.mobile.volleyws.messages.accounts;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;
import com.obtelio.mobile.volleyws.messages.models.accounts.Parameter;

import java.util.List;

/**
 * This class is a message class for the request message of the account details service.
 */

public class RBCAccountDetailRequest extends LorveriaRequest {

    private String accountKey;
    /**
     * The field is named Parameter while its accessors say parameters; it stays null until
     * setParameters is called.
     */
    private List<Parameter> Parameter;

    public RBCAccountDetailRequest(String accountKey) {
        this.accountKey = accountKey;
    }

    public String getAccountKey() {
        return accountKey;
    }

    public void setAccountKey(String accountKey) {
        this.accountKey = accountKey;
    }

    public List<Parameter> getParameters() {
        return Parameter;
    }

    public void setParameters(List<Parameter> parameters) {
        this.Parameter = parameters;
    }
}
