/*
 * Maps an index to one entitlement check and returns whether the user holds it. A non-zero mode
 * uses the wire group: 0 edit, 1 and 2 template management, 3 transfer history. Mode 0 uses six
 * transfer kinds, in the same order as the mode 0 table of CardStateCheck.
 */
package app.rules;

public final class PaymentStateCheck implements IndexPredicate {
    public final int mode;
    public final EntitlementHolder delegate;

    public PaymentStateCheck(EntitlementChecker checker, int mode) {
        delegate = checker;
        this.mode = mode;
    }

    @Override
    public boolean test(int v) {
        // Example: in a non-zero mode, test(4) matches no branch and ends at the final false,
        // while in mode 0 it follows the ACH edit permission.
        if (mode != 0) {
            if (v == 0) {
                return ((EntitlementChecker) delegate).canEditWireTransfer() ? Boolean.TRUE : Boolean.FALSE;
            } else if (v == 1) {
                return ((EntitlementChecker) delegate).canManageWireTemplates() ? Boolean.TRUE : Boolean.FALSE;
            } else if (v == 2) {
                return ((EntitlementChecker) delegate).canManageWireTemplates() ? Boolean.TRUE : Boolean.FALSE;
            } else if (v == 3) {
                return ((EntitlementChecker) delegate).canViewTransferHistory() ? Boolean.TRUE : Boolean.FALSE;
            }
        } else {
            if (v == 0) {
                return ((EntitlementChecker) delegate).canEditPersonalTransfer() ? Boolean.TRUE : Boolean.FALSE;
            } else if (v == 1) {
                return ((EntitlementChecker) delegate).canEditBillpayTransfer() ? Boolean.TRUE : Boolean.FALSE;
            } else if (v == 2) {
                return ((EntitlementChecker) delegate).canEditC2cTransfer() ? Boolean.TRUE : Boolean.FALSE;
            } else if (v == 3) {
                return ((EntitlementChecker) delegate).hasWireDominionSecurities() ? Boolean.TRUE : Boolean.FALSE;
            } else if (v == 4) {
                return ((EntitlementChecker) delegate).canEditAchTransfer() ? Boolean.TRUE : Boolean.FALSE;
            } else if (v == 5) {
                return ((EntitlementChecker) delegate).canEditWireTransfer() ? Boolean.TRUE : Boolean.FALSE;
            }
        }
        // Any index with no branch in the selected mode is denied.
        return Boolean.FALSE;
    }
}
