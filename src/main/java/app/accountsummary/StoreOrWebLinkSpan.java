/*
 * A link span in the summary dialog. On a click it dismisses the dialog and clears the
 * congratulations flag. It then either opens a fixed app's store listing or shows the given title
 * and URL in an in-app web view. It also draws without an underline.
 */
package app.accountsummary;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import com.obtelio.mobile.bud.account.summary.AccountSummaryFragment;
import com.obtelio.mobile.bud.common.DefaultWebViewFragment;

public final class StoreOrWebLinkSpan extends URLSpan {
  public final boolean openStore;
  public final String title;
  public final String url;
  public final com.obtelio.mobile.bud.account.summary.AccountSummaryFragment fragment;

  public StoreOrWebLinkSpan(
      AccountSummaryFragment fragment, boolean openStore, String title, String url) {
    super("");
    this.fragment = fragment;
    this.openStore = openStore;
    this.title = title;
    this.url = url;
  }

  @Override
  public final void onClick(View widget) {
    try {
      // The base URLSpan click is tried first; if no activity can handle it, the error is printed
      // and the custom handling below still runs.
      super.onClick(widget);
    } catch (android.content.ActivityNotFoundException e) {
      e.printStackTrace();
    }

    var f = this.fragment;
    f.summaryDialog.dismiss();
    // Clearing the static flag undoes what RefreshSummaryRunnable sets.
    AccountSummaryFragment.congratsShown = false;

    if (this.openStore) {
      // The store app's market scheme is tried first. If no activity handles it, the same listing
      // opens as an https web page.
      try {
        f.startActivity(new Intent("android.intent.action.VIEW",
            Uri.parse("market://details?id=com.entrust.identityGuard.mobile")));
      } catch (ActivityNotFoundException e) {
        f.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(
            "https://play.google.com/store/apps/details?id=com.entrust.identityGuard.mobile")));
      }
    } else {
      // When openStore is false, the title and url are shown in an in-app web view.
      DefaultWebViewFragment fragment = DefaultWebViewFragment.newInstance(this.title, this.url);
      f.navigateTo(fragment, true);
    }
  }

  @Override
  public final void updateDrawState(TextPaint ds) {
    super.updateDrawState(ds);
    // Disable underline
    ds.setUnderlineText(false);
  }
}
