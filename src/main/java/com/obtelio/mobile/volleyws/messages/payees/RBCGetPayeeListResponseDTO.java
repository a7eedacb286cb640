/*
 * Carries a payee list as a public field.
 */
package com.obtelio.mobile.volleyws.messages.payees;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

import java.util.List;

public class RBCGetPayeeListResponseDTO extends LorveriaResponse {

    public List<RBCPayeeAccountDTO> rbcPayee;

    /**
     * Returns the stored list itself, not a copy, or null if the field was never filled.
     */
    public List<RBCPayeeAccountDTO> getPayeeList()
    {
        return rbcPayee;
    }
}
