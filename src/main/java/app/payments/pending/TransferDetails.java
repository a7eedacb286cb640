/*
 * A mutable transfer detail record: reference, texts, the ValueKind of its value, the recipient
 * account detail and a scope.
 */
package app.payments.pending;

import account.AccountDetail;

import java.io.Serializable;

public final class TransferDetails implements Serializable {
    public String referenceId;
    public String description;
    public ValueKind kind;
    public String label;
    public String payeeName;
    public String notes;
    public AccountDetail recipient;
    public ScopeType scope;
}
