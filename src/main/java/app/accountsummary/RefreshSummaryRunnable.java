/*
 * When the dialog action runs, marks the congratulations as shown on the shared static flag and
 * then asks the fragment to offer biometrics if needed.
 */
package app.accountsummary;

import com.obtelio.mobile.bud.account.summary.AccountSummaryFragment;

public final class RefreshSummaryRunnable implements app.dialogs.ActionCallback {
  public final com.obtelio.mobile.bud.account.summary.AccountSummaryFragment fragment;

  public RefreshSummaryRunnable(com.obtelio.mobile.bud.account.summary.AccountSummaryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    // The flag is set before the offer, so the fragment already sees the congratulations as shown.
    AccountSummaryFragment.congratsShown = true;
    this.fragment.showBiometricsOfferIfNeeded();
  }
}
