/*
 * Two scopes, GLOBAL or USER, used by the payee and transfer detail records.
 */
package app.payments.pending;

public enum ScopeType {
    GLOBAL,
    USER
}
