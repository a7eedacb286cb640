package app.rules;

/**
 * Entitlement checks of the payee manager's floating menu: 0 adds and 1 deletes payees, 2 opens
 * the transfer history. Any other index is denied.
 */
public final class PayeeStateCheck implements IndexPredicate {
    public final EntitlementChecker delegate;

    public PayeeStateCheck(EntitlementChecker checker) {
        delegate = checker;
    }

    @Override
    public boolean test(int v) {
        if (v == 0 || v == 1) {
            return delegate.canManageBillpayPayees();
        } else if (v == 2) {
            return delegate.canViewTransferHistory();
        }
        return false;
    }
}
