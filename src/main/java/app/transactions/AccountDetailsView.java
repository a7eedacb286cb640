package app.transactions;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import account.Account;
import account.AccountValue;

// Screen section that fills the account header and sets up the details layout.
public interface AccountDetailsView {
    void bindAccount(AccountHeaderView header, Account account);
    void refresh();

    /**
     * Implementations add their own views into the given CoordinatorLayout.
     */
    void setupLayout(CoordinatorLayout layout, AccountValue value);
}
