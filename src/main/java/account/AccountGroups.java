package account;

/**
 * This class keeps track of accounts grouped by category.
 */
public final class AccountGroups {

    /**
     * Group of the DDA category
     */
    public final AccountGroup ddaGroup;

    /**
     * Group of the VSA category
     */
    public final AccountGroup vsaGroup;

    /**
     * Group of the LOAN category
     */
    public final AccountGroup loanGroup;

    /**
     * Group of the INV category
     */
    public final AccountGroup invGroup;

    /**
     * Every group gets its category here. groupAccountsByProduct needs a category present in
     * productTypesByCategory before it can run.
     */
    public AccountGroups() {
        ddaGroup = new AccountGroup();
        ddaGroup.category = AccountGroup.AccountCategory.DDA;
        vsaGroup = new AccountGroup();
        vsaGroup.category = AccountGroup.AccountCategory.VSA;
        loanGroup = new AccountGroup();
        loanGroup.category = AccountGroup.AccountCategory.LOAN;
        invGroup = new AccountGroup();
        invGroup.category = AccountGroup.AccountCategory.INV;
    }
}
