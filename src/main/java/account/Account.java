package account;

import app.payments.pending.Money;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Serializable holder of one account's fields. Equality depends only on the account number, so two
 * instances with different names or amounts but the same number are equal.
 */
public final class Account implements Serializable {

    public String accountId;

    public String accountName;

    public String accountNumber;

    public Money availableBalance;

    public ProductType productType;

    public AccountKind accountKind;

    /**
     * Key used to order accounts within a group.
     */
    public String sortKey;

    public String issueDate;

    public String termYears;

    public String termDays;

    public String investmentBalanceDate;

    public String investmentNav;

    public String lastStatementDate;

    public String lastPaymentDate;

    public String branchId;

    public String operatingAccount;

    public Money amountA;

    public Money amountB;

    /**
     * Product code the account is grouped by.
     */
    public String productCode;

    public Money limitAmount;

    public Money amountC;

    public Money amountD;

    public Money amountE;

    public Money amountF;

    public Money amountG;

    public Money amountH;

    public Money amountI;

    public String extraInfoD;

    public String extraInfoI;

    public String productName;

    public Money amountJ;

    public Money amountK;

    public Money amountL;

    public Money amountM;

    public Money amountX;

    public String investmentUnitBalance;

    public String description;

    public String servicingAccount;

    public boolean isDormant;

    public Money lastStatementBalance;

    public Money creditLimit;

    public Money amountR;

    public String amountS;

    public Money additionalCreditLimit;

    public Money paymentDue;

    public String paymentDueDate;

    public String interestRate;

    public String interestDueDate;

    public String nextPaymentDate;

    public String balanceTimestamp;

    public String label;

    public Money availableFunds;

    public List<AccountLink> transactions;

    /**
     * Balances named by type in the account's additional balance data; each is null when the
     * service does not send that type.
     */
    public Money openingBalance;

    public Money currentBalance;

    public Money clearedBalance;

    public Money originalLoanAmount;

    public Money overdraftLimit;

    public Money wclUnusedBalance;

    public Money holdTotal;

    public Money wclCreditLimit;

    public Money wclUtilizedAmount;

    public Money overdraftUtilizedAmount;

    public Money overdraftAvailableBalance;

    public Money plocAvailableCredit;

    public Money plocCreditLimit;

    /**
     * Available credit of a credit account.
     */
    public Money availableCredit;

    public Money lastPaymentAmount;

    /**
     * Reward points of a card account, as sent by the service.
     */
    public String rewardPoints;

    public String nickname;

    /**
     * When non-null, AccountGroup.groupAccountsByProduct sorts this list in place by sort key.
     */
    public List<Account> childAccounts;

    /**
     * Used for product-typed accounts. accountKind and every field not passed in stay null.
     */
    public Account(String accountId, String name, String number, Money availableBalance, ProductType type,
        String branchId, String sortKey, String prodCode) {
        this.accountId = accountId;
        this.accountName = name;
        this.accountNumber = number;
        this.availableBalance = availableBalance;
        this.productType = type;
        this.sortKey = sortKey;
        this.branchId = branchId;
        this.productCode = prodCode;
    }

    /**
     * Used for kind-typed accounts. productType, sortKey, productCode and branchId stay null,
     * so such accounts are grouped under a null product code.
     */
    public Account(String accountId, String accountName, String accountNumber, Money availableBalance,
        AccountKind accountKind) {
        this.accountId = accountId;
        this.accountName = accountName;
        this.accountNumber = accountNumber;
        this.availableBalance = availableBalance;
        this.accountKind = accountKind;
    }

    /**
     * Leaves every field at its default, including a null account number.
     */
    public Account(){

    }

    public final String getAccountNumber() {
        return accountNumber;
    }

    /**
     * The account's display name. The mapping code passes the service's account name as the
     * first constructor argument, so it is held in accountId.
     */
    public final String getName() {
        return accountId;
    }

    @Override
    public final boolean equals(Object callback) {
        if (!(callback instanceof Account)) {
            return false;
        } else if (callback == this) {
            return true;
        }
        Account account = (Account) callback;
        return Objects.equals(this.accountNumber, account.accountNumber);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(accountNumber);
    }

    public final String getLabel() {
        return label;
    }
}
