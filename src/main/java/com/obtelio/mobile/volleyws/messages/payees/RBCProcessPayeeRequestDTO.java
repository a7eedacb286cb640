/*
 * Wraps a payee change in the shared request base type: an operation string plus three PayeeDTO
 * slots for create, delete and update. The operation is fixed at construction and has no getter or
 * setter. Each slot starts null and is filled through its setter.
 */
package com.obtelio.mobile.volleyws.messages.payees;

import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

public class RBCProcessPayeeRequestDTO extends LorveriaRequest {

    private PayeeDTO createPayee;
    private PayeeDTO deletePayee;
    private PayeeDTO updatePayee;
    private String operation;

    public RBCProcessPayeeRequestDTO(String operation) {
        this.operation = operation;
    }

    public PayeeDTO getCreatePayee() {
        return createPayee;
    }

    public PayeeDTO getDeletePayee() {
        return deletePayee;
    }

    public PayeeDTO getUpdatePayee() {
        return updatePayee;
    }

    public void setCreatePayee(PayeeDTO createPayee) {
        this.createPayee = createPayee;
    }

    public void setDeletePayee(PayeeDTO deletePayee) {
        this.deletePayee = deletePayee;
    }

    public void setUpdatePayee(PayeeDTO updatePayee) {
        this.updatePayee = updatePayee;
    }
}
