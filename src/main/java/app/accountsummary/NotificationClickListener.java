/*
 * Chooses where a tapped notification row goes by the icon drawable of its SummaryItem, and
 * navigates through the summary fragment. Alert and secure-message icons open their own screens.
 * The message icon opens either the approvals tutorial or the pending transfers screen, depending
 * on a saved session preference and the bulk-approve entitlement. An icon that matches none of
 * these does nothing.
 */
package app.accountsummary;

import android.content.Context;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.alert.ui.AlertFragment;
import com.obtelio.mobile.bud.framework.Application;
import com.obtelio.mobile.bud.pendingtransfers.ui.PendingTransferBaseFragment;
import com.obtelio.mobile.bud.secure_msg.SecureMessagingFragment;
import com.obtelio.mobile.bud.tutorials.ApprovalsTutorialFragment;

import app.session.SessionManager;

public final class NotificationClickListener implements android.view.View.OnClickListener {
  public final app.accountsummary.NotificationSummaryAdapter.NotificationViewHolder holder;
  public final app.accountsummary.NotificationSummaryAdapter.SummaryItem item;
  public final com.obtelio.mobile.bud.account.summary.AccountSummaryFragment fragment;

  public NotificationClickListener(app.accountsummary.NotificationSummaryAdapter.NotificationViewHolder viewHolder,
      app.accountsummary.NotificationSummaryAdapter.SummaryItem summaryItem,
      com.obtelio.mobile.bud.account.summary.AccountSummaryFragment fragment) {
    this.holder = viewHolder;
    this.item = summaryItem;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(android.view.View v) {
    var fragmentManager = this.fragment;
    // The icon resource id acts as the item's kind, so these branches must match the drawables
    // used when the items are built.
    if (this.item.icon == R.drawable.alert) {
      fragmentManager.navigateTo(new AlertFragment(), true);
    } else if (this.item.icon == R.drawable.message) {
      var activity = this.fragment.getContext();
      var prefName = Application.instance.getResources().getString(R.string.sharedprefs_sessioninfo);
      // Reads the session-info preferences file by a name taken from string resources, in private
      // mode.
      var prefs = activity.getSharedPreferences(prefName, Context.MODE_PRIVATE);
      var key = Application.instance.getResources().getString(R.string.approvals_tutorial_checked);
      // A missing key reads as true, so the tutorial counts as due until the preference is stored
      // as false.
      var showTutorial = prefs.getBoolean(key, true);

      // The tutorial is shown only when it is still due and the user can bulk approve. Otherwise
      // the tap goes straight to pending transfers.
      if (showTutorial && SessionManager.getInstance().getEntitlementChecker().canBulkApprove()) {
        fragmentManager.navigateTo(new ApprovalsTutorialFragment(), true);
      } else {
        fragmentManager.navigateTo(new PendingTransferBaseFragment(), true);
      }
    } else if (this.item.icon == R.drawable.secure_msg_count) {
      var secureMsg = new SecureMessagingFragment();
      fragmentManager.navigateTo(secureMsg, true);
    }
  }
}
