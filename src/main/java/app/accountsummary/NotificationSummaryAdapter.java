package app.accountsummary;

import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.account.summary.AccountSummaryFragment;

import helpers.Utils;
import app.session.SessionManager;

import java.util.ArrayList;

/**
 * Rows are built once, at construction, in this order: alerts, approvals, unread messages, banner,
 * dormant notice. Each row is added only when its condition holds.
 */
public final class NotificationSummaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public final AccountSummaryFragment fragment;
  public final ArrayList items = new ArrayList();
  public final SummaryItem alertItem;
  public final SummaryItem messageItem;
  public final SummaryItem secureMessageItem;

  public NotificationSummaryAdapter(AccountSummaryFragment rootFragment,
      int alertCount, int messageCount, int secureMessageCount, boolean dormant) {
    this.fragment = rootFragment;

    String begin = rootFragment.getString(R.string.dashboard_beg);
    // The literal "%s" survives this format so the count can be filled in later. With begin "A"
    // and end "B" this gives "A %s B", then count 3 gives "A 3 B". Begin and end must contain no
    // %, since the result is formatted again.
    String alerts = String.format("%s %s %s", begin, "%s", rootFragment.getString(R.string.alert_dashboard_end));
    String toApprove = String.format("%s %s %s", begin, "%s", rootFragment.getString(R.string.transfer_dashboard_end));
    String unread = String.format("%s %s %s", begin, "%s", rootFragment.getString(R.string.unread_dashboard_end));

    // All three items are built even for zero counts, but only nonzero counts are listed.
    this.alertItem = new SummaryItem(alerts, alertCount, R.drawable.alert);
    this.messageItem = new SummaryItem(toApprove, messageCount, R.drawable.message);
    this.secureMessageItem = new SummaryItem(unread, secureMessageCount, R.drawable.secure_msg_count);

    if (alertCount > 0) {
      this.items.add(this.alertItem);
    }
    // Approvals and secure messages also need the matching entitlement. Alerts need only a count.
    if (messageCount > 0 && SessionManager.getInstance().getEntitlementChecker().canAccessTransfers()) {
      this.items.add(this.messageItem);
    }
    if (secureMessageCount > 0 && SessionManager.getInstance().getEntitlementChecker().canSecureMessage()) {
      this.items.add(this.secureMessageItem);
    }

    var properties = SessionManager.getInstance().config;
    // The banner shows unless the property disables it, and only when its text is non-empty.
    boolean bannerDisabled = properties.getBoolean("common.account_summary.message_banner.disabled");
    String bannerMessage = properties.getString("common.account_summary.message_banner.mobile");
    if (!bannerDisabled && !app.root.StringUtils.isEmpty(bannerMessage)) {
      var bannerItem = new SummaryItem();
      bannerItem.html = bannerMessage;
      this.items.add(bannerItem);
    }

    String dormantMessage = properties.getString("common.account_summary.dormant.message");
    // The dormant notice needs both the dormant flag and a non-empty property text.
    if (dormant && !app.root.StringUtils.isEmpty(dormantMessage)) {
      var dormantItem = new SummaryItem(dormantMessage);
      this.items.add(dormantItem);
    }
  }

  @Override
  public int getItemCount() {
    return this.items.size();
  }

  @Override
  public int getItemViewType(int position) {
    var item = (SummaryItem) this.items.get(position);
    // Type 1 is any item with html, which is the banner. Every other item, including the dormant
    // notice, is type 0.
    if (!app.root.StringUtils.isEmpty(item.html)) {
      return 1;
    } else {
      return 0;
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    var item = (SummaryItem) this.items.get(position);
    // This must give the same type used in onCreateViewHolder, or the holder cast below fails.
    var viewType = this.getItemViewType(position);
    if (viewType == 0) {
      var notificationViewHolder = (NotificationViewHolder) holder;
      notificationViewHolder.titleView.setText(item.title);
      notificationViewHolder.iconView.setBackgroundResource(item.icon);
      // A dormant notice item has a null title and icon 0, so the title shows empty and the
      // background is cleared.
      if (!app.root.StringUtils.isEmpty(item.message)) {
        notificationViewHolder.dormantMessageView.setText(item.message);
        notificationViewHolder.dormantMessageView.setVisibility(android.view.View.VISIBLE);
        notificationViewHolder.itemView.findViewById(R.id.noindent_row).setVisibility(android.view.View.GONE);
      } else {
        notificationViewHolder.dormantMessageView.setVisibility(android.view.View.GONE);
      }
      var noindentRow = notificationViewHolder.itemView.findViewById(R.id.noindent_row);
      // Message rows get this listener too. Their icon 0 matches no branch in the handler, so a
      // tap does nothing.
      noindentRow.setOnClickListener(new NotificationClickListener(notificationViewHolder, item, this.fragment));
    } else {
      var bannerViewHolder = (BannerViewHolder) holder;
      Spanned bannerText = android.text.Html.fromHtml(item.html);
      bannerViewHolder.titleView.setText(bannerText);
      // Makes links in the banner HTML tappable.
      MovementMethod movementMethod = LinkMovementMethod.getInstance();
      bannerViewHolder.titleView.setMovementMethod(movementMethod);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == 0) {
      var view = Utils.inflateView(parent, R.layout.row_notification_summary, parent, false);
      return new NotificationViewHolder(view);
    } else {
      var view = Utils.inflateView(parent, R.layout.row_banner, parent, false);
      return new BannerViewHolder(view);
    }
  }

  public final class SummaryItem {
    public String title;
    public String titleFormat;
    public int count;
    public int icon;
    public String html;
    public String message;

    public SummaryItem(String val, int count, int icon) {
      this.titleFormat = val;
      this.count = count;
      // titleFormat is kept so setCount can rebuild the title with a new count.
      this.title = String.format(val, count);
      this.icon = icon;
    }
    public SummaryItem(String message) {
      this.message = message;
    }
    /**
     * Used for banner items, which set only html.
     */
    public SummaryItem() {}

    public final void setCount(int val) {
      this.count = val;
      this.title = String.format(this.titleFormat, val);
    }
  }

  public final class BannerViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;

    public BannerViewHolder(View view) {
      super(view);
      this.titleView = view.findViewById(R.id.banner_title);
    }
  }

  public final class NotificationViewHolder extends RecyclerView.ViewHolder {
    public final ImageView iconView;
    public final TextView dormantMessageView;
    public final TextView titleView;

    public NotificationViewHolder(View view) {
      super(view);
      this.titleView = view.findViewById(R.id.notification_title);
      this.iconView = view.findViewById(R.id.notification_icon);
      this.dormantMessageView = view.findViewById(R.id.dormant_message_text);
    }
  }
}
