/*
 * Reshapes an account list response into grouped accounts for the summary screen. The flat list is
 * sorted, then each account that names a parent found in the list is moved under that parent, so
 * only top-level accounts remain in the list. The remaining accounts are converted to Account
 * models and sorted into four groups by product type. The loan group is then flattened so that
 * children follow their parent, and the result goes to the AccountsListCallback taken in the
 * constructor.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.obtelio.mobile.bud.account.summary.AccountSummaryFragment;
import com.obtelio.mobile.bud.common.CommonHelper;
import com.obtelio.mobile.volleyws.messages.accounts.RBCAccountListResponse;
import com.obtelio.mobile.volleyws.messages.models.accounts.RBCAccount;
import com.obtelio.mobile.volleyws.messages.models.accounts.RBCParentAccount;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import account.Account;
import account.AccountGroup;
import account.AccountGroups;

public final class AccountSummaryListener implements Response.Listener {
    public final TransferRequestHandler presenter;
    public final TransferRequestHandler.AccountsListCallback callback;

    public AccountSummaryListener(TransferRequestHandler transferRequestManager, TransferRequestHandler.AccountsListCallback accountsListCallback) {
        this.presenter = transferRequestManager;
        this.callback = accountsListCallback;
    }

    @Override
    public final void onResponse(Object object) {
        List<RBCAccount> rbcAccounts = ((RBCAccountListResponse) object).getAccounts();
        this.presenter.getClass();
        /* flat account list to hierarchical account list */
        if (rbcAccounts != null) {
            // Sorting first fixes the order in which children are attached, and so the order of
            // each parent's child list.
            Collections.sort(rbcAccounts, new AccountShortNumberComparator());
            // The loop walks a copy because accounts are removed from rbcAccounts inside it;
            // removing from the list being walked would throw ConcurrentModificationException.
            for (RBCAccount rbcAccount : new ArrayList<>(rbcAccounts)) {
                RBCParentAccount rbcParentAccount = rbcAccount.getParentAccountId();
                if (rbcParentAccount != null) {
                    String rbcParentAccountId = rbcParentAccount.getId();
                    RBCAccount rbcParentAccInList = null;
                    Iterator<RBCAccount> iterator;
                    if (rbcParentAccountId != null) {
                        // The search covers only accounts still in rbcAccounts. An account already
                        // moved under another parent can no longer be found, so its own children
                        // take the else branch below.
                        iterator = rbcAccounts.iterator();
                        while (iterator.hasNext()) {
                            RBCAccount rbcAccountInList = iterator.next();
                            // IDs are compared ignoring case, and the first match wins.
                            if (rbcAccountInList.getId().equalsIgnoreCase(rbcParentAccountId)) {
                                rbcParentAccInList = rbcAccountInList;
                                break;
                            }
                        }
                    }
                    if (rbcParentAccInList != null) {
                        if (rbcParentAccInList.getChildAccounts() == null)
                            rbcParentAccInList.setChildAccounts(new ArrayList<>());

                        rbcParentAccInList.getChildAccounts().add(rbcAccount);
                        rbcAccounts.remove(rbcAccount);
                        rbcAccount.setChild(true);
                    } else {
                        // A parent that is not in the list is cleared, so the account stays
                        // top-level and is treated as having no parent.
                        rbcAccount.setParentAccountId(null);
                    }
                }
            }
        }

        List<Account> hierarchicalRBCAccountList = CommonHelper.toAccountModels(rbcAccounts);
        Hashtable accountTypeTable = AccountGroup.productTypesByCategory;

        /* group the accounts by type */
        AccountGroups accountGroups = new AccountGroups();
        // Only top-level accounts reach this loop, since children were removed above. Product
        // types outside the listed cases land in no group.
        for (Account account : hierarchicalRBCAccountList) {
            switch (account.productType) {
                case CreditAccount:
                    accountGroups.vsaGroup.accounts.add(account);
                    break;
                case DemandDeposit:
                    accountGroups.ddaGroup.accounts.add(account);
                    break;
                case LoanAccount:
                case MortgageAccount:
                case HomelineAccount:
                case LineOfCredit:
                    accountGroups.loanGroup.accounts.add(account);
                    break;
                case InvestmentAccount:
                case SpecialDeposit:
                    accountGroups.invGroup.accounts.add(account);
                    break;
                default:
                    break;
            }
        }

        List<Account> loanAccounts = accountGroups.loanGroup.accounts;
        ArrayList<Account> mixedList = new ArrayList<>();

        // each loan account is followed by its child accounts
        Iterator iterator = loanAccounts.iterator();
        while (iterator.hasNext()) {
            Account loanAccount = (Account) iterator.next();
            mixedList.add(loanAccount);
            List<Account> childAccounts = loanAccount.childAccounts;
            if (childAccounts != null) {
                // For example, loans L1 with children C1 and C2, followed by L2, become L1, C1,
                // C2, L2.
                mixedList.addAll(childAccounts);
            }
        }

        // The flattened list replaces the loan group's list, so the callback sees loan children
        // inline.
        accountGroups.loanGroup.accounts = mixedList;

        /* DORMANT */
        boolean showHeaderFlag = false;
        Iterator it = rbcAccounts.iterator();
        while (it.hasNext()) {
            RBCAccount rbcaccount = (RBCAccount) it.next();

            if (rbcaccount.isDormant()) {
                showHeaderFlag = true;
                break;
            }
        }

        // The callback stores the summary, counts the response and rebuilds the summary list.
        this.callback.onAccounts(accountGroups);
    }
}
