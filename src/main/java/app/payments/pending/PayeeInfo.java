/*
 * A mutable payee record: names, memo, account and institution, an active flag and a scope.
 */
package app.payments.pending;

public final class PayeeInfo {
    public String nickname;
    public String memo;
    public String accountNumber;
    public String institution;
    public boolean active;
    public ScopeType scope;
}
