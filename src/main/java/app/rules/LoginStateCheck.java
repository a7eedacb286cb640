/*
 * Answers whether the item at a given index is allowed, using one entitlement per index. A
 * non-zero mode selects the C2C group and mode 0 the ACH group, with the same layout in both: 0
 * edit, 1 and 2 template management, 3 transfer history.
 */
package app.rules;

public final class LoginStateCheck implements IndexPredicate {
    public final int mode;
    public final EntitlementHolder delegate;

    public LoginStateCheck(EntitlementChecker checker, int mode) {
        delegate = checker;
        this.mode = mode;
    }

    @Override
    public boolean test(int v) {
        // Indices 1 and 2 both check template management, so they are always allowed or denied
        // together.
        if (mode != 0) {
            if (v == 0) {
                return ((EntitlementChecker) delegate).canEditC2cTransfer() ? Boolean.TRUE : Boolean.FALSE;
            } else if (v == 1) {
                return ((EntitlementChecker) delegate).canManageC2cTemplates() ? Boolean.TRUE : Boolean.FALSE;
            } else if (v == 2) {
                return ((EntitlementChecker) delegate).canManageC2cTemplates() ? Boolean.TRUE : Boolean.FALSE;
            } else if (v == 3) {
                return ((EntitlementChecker) delegate).canViewTransferHistory() ? Boolean.TRUE : Boolean.FALSE;
            }
        } else {
            if (v == 0) {
                return ((EntitlementChecker) delegate).canEditAchTransfer() ? Boolean.TRUE : Boolean.FALSE;
            } else if (v == 1) {
                return ((EntitlementChecker) delegate).canManageAchTemplates() ? Boolean.TRUE : Boolean.FALSE;
            } else if (v == 2) {
                return ((EntitlementChecker) delegate).canManageAchTemplates() ? Boolean.TRUE : Boolean.FALSE;
            } else if (v == 3) {
                return ((EntitlementChecker) delegate).canViewTransferHistory() ? Boolean.TRUE : Boolean.FALSE;
            }
        }
        // Reached for any index outside 0 to 3 in either mode, including negative ones.
        return Boolean.FALSE;
    }
}
