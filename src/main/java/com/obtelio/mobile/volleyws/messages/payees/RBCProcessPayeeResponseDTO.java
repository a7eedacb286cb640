/*
 * Carries one payee account in a response, readable only through its getter.
 */
package com.obtelio.mobile.volleyws.messages.payees;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

public class RBCProcessPayeeResponseDTO extends LorveriaResponse {

    private RBCPayeeAccountDTO rbcPayee;

    public RBCPayeeAccountDTO getRbcPayee() {
        return rbcPayee;
    }
}
