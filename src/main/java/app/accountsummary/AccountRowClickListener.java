/*
 * Opens the account details screen for a tapped summary row. The session's entitlements are
 * checked first. The chosen account is set on a new AccountDetailsFragment before the summary
 * fragment navigates to it.
 */
package app.accountsummary;

import com.obtelio.mobile.bud.account.details.common.AccountDetailsFragment;

public final class AccountRowClickListener implements android.view.View.OnClickListener {
  public final app.accountsummary.AccountListAdapter.AccountViewHolder holder;
  public final account.Account account;
  public final com.obtelio.mobile.bud.account.summary.AccountSummaryFragment fragment;

  public AccountRowClickListener(
      app.accountsummary.AccountListAdapter.AccountViewHolder holder,
      account.Account account,
      com.obtelio.mobile.bud.account.summary.AccountSummaryFragment fragment) {
    this.holder = holder;
    this.account = account;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(android.view.View v) {
    var loggedInSession = app.session.SessionManager.getInstance();
    var entitlements = loggedInSession.getEntitlementChecker();
    // Without the entitlement the tap does nothing and gives no message.
    if (entitlements.canViewAccountDetails()) {
      var accountDetailsFragment = new AccountDetailsFragment();
      // The account must be set before navigateTo, so the details screen has it once it is shown.
      accountDetailsFragment.account = this.account;

      fragment.navigateTo(accountDetailsFragment, true);
    }
  }
}
