/*
 * Decides whether a card at a given index is allowed, by asking the entitlement checker for the
 * one permission tied to that index. The mode picks between two tables: any non-zero mode allows
 * only index 0, while mode 0 maps indices 0 to 5 to six transfer kinds.
 */
package app.rules;

public final class CardStateCheck implements IndexPredicate {
    public final int mode;
    public final EntitlementHolder delegate;

    public CardStateCheck(EntitlementChecker checker, int mode) {
        delegate = checker;
        this.mode = mode;
    }

    @Override
    public boolean test(int v) {
        // Example: with mode 1, test(0) follows the personal-transfer permission, and test(1) is
        // false whatever the user's entitlements are.
        if (mode != 0) {
            return v == 0 && ((EntitlementChecker) delegate).canEditPersonalTransfer() ? Boolean.TRUE : Boolean.FALSE;
        }

        if (v == 0)
        {
            return ((EntitlementChecker) delegate).canEditPersonalTransfer() ? Boolean.TRUE : Boolean.FALSE;
        }
        else if (v == 1)
        {
            return ((EntitlementChecker) delegate).canEditBillpayTransfer() ? Boolean.TRUE : Boolean.FALSE;
        }
        else if (v == 2)
        {
            return ((EntitlementChecker) delegate).canEditC2cTransfer() ? Boolean.TRUE : Boolean.FALSE;
        }
        else if (v == 3)
        {
            return ((EntitlementChecker) delegate).hasWireDominionSecurities() ? Boolean.TRUE : Boolean.FALSE;
        }
        else if (v == 4)
        {
            return ((EntitlementChecker) delegate).canEditAchTransfer() ? Boolean.TRUE : Boolean.FALSE;
        }
        else if (v == 5)
        {
            return ((EntitlementChecker) delegate).canEditWireTransfer() ? Boolean.TRUE : Boolean.FALSE;
        }

        return Boolean.FALSE;
    }
}
