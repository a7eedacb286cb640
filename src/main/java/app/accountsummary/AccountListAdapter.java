/*
 * Shows the account summary list in a RecyclerView, one row per account. getItemViewType sorts
 * rows by whether an account has child accounts, and onCreateViewHolder indents rows of type 1.
 * onBindViewHolder fills the amount, currency, title and masked number, and stripes row
 * backgrounds by position. Each bound row gets an AccountRowClickListener that opens the account's
 * details.
 */
package app.accountsummary;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import display.AccountTextFormatter;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.framework.Application;

import account.format.AccountFormatter;

public final class AccountListAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
  public final java.util.List<account.Account> accounts;
  public final android.content.Context context;
  public final com.obtelio.mobile.bud.account.summary.AccountSummaryFragment fragment;

  /**
   * The activity supplies the Context used for colors. The fragment supplies strings, the
   * formatting context and navigation for click listeners.
   */
  public AccountListAdapter(
      androidx.fragment.app.FragmentActivity activity,
      java.util.ArrayList<account.Account> accounts,
      com.obtelio.mobile.bud.account.summary.AccountSummaryFragment fragment) {
    this.fragment = fragment;
    this.accounts = accounts;
    this.context = activity;
  }

  /**
   * Looks up the row's views once at creation, so binding does not search the layout again.
   */
  public static final class AccountViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final android.widget.TextView amountView;
    public final android.widget.TextView currencyView;
    public final android.widget.TextView numberView;
    public final android.view.View noindentRow;
    public final android.widget.TextView titleView;

    /**
     * noindent_row is looked up here because binding always sets its background color.
     */
    public AccountViewHolder(android.widget.LinearLayout view) {
      super(view);
      this.titleView = view.findViewById(R.id.account_title);
      this.numberView = view.findViewById(R.id.account_number);
      this.amountView = view.findViewById(R.id.account_amount);
      this.currencyView = view.findViewById(R.id.account_currency);
      this.noindentRow = view.findViewById(R.id.noindent_row);
    }
  }

  @Override
  public int getItemCount() {
    return this.accounts.size();
  }

  @Override
  public int getItemViewType(int position) {
    var account = this.accounts.get(position);
    var usages = account.childAccounts;
    boolean hasUsages = ((usages != null) && !usages.isEmpty());
    // Type 1 means no child accounts (null or empty list) and type 0 means some. The XOR flips the
    // flag: has child accounts gives 1 ^ 1 = 0.
    return ((hasUsages) ? 1 : 0) ^ 1;
  }

  @Override
  public void onBindViewHolder(
      androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
    var viewHolder = (AccountViewHolder) holder;
    var f = this.fragment;

    var account = this.accounts.get(position);
    var session = helpers.Utils.currentSession();
    var fragmentActivity = f.getContext();
    var accountDisplay = AccountTextFormatter.describe(account, session, fragmentActivity);
    viewHolder.amountView.setText(accountDisplay.amount);
    viewHolder.amountView.setContentDescription(accountDisplay.amountDescription);
    viewHolder.amountView.setVisibility(android.view.View.VISIBLE);
    viewHolder.currencyView.setText(accountDisplay.currency);
    viewHolder.currencyView
        .setContentDescription(app.endpoint.MoneyFormatter.spaceOutCharacters(accountDisplay.currencyDescription));

    // The title starts from productName. When both accountId and productName are set, only card
    // names get the id prefix, compared without case. For example, id "1234" with "Visa" gives
    // "1234 - Visa", while "Checking" stays "Checking". When accountId is empty and productName is
    // set, productName is shown as is.
    String paymentType = account.productName;
    if (!app.root.StringUtils.isEmpty(account.accountId)
        && !app.root.StringUtils.isEmpty(paymentType)) {
      String normalizedPaymentType = paymentType.toLowerCase();
      switch (normalizedPaymentType) {
        case "mastercard", "visa" -> paymentType = account.accountId + " - " + paymentType;
        default -> { }
      }
    } else if (app.root.StringUtils.isEmpty(paymentType)) {
      if (!app.root.StringUtils.isEmpty(account.accountId)) {
        paymentType = account.accountId;
      } else if (!app.root.StringUtils.isEmpty(account.productCode)) {
        switch (account.productCode) {
          case "CD":
            paymentType = Application.instance.getString(R.string.cert_of_deposit);
            break;
          default:
            paymentType = "";
            break;
        }
      } else {
        paymentType = "";
      }
    }
    viewHolder.titleView.setText(paymentType);

    // The masked number drives both the number text and its accessibility description.
    String maskedAccount = AccountFormatter.maskAccount(account);

    // When the masked number is empty, the number view is cleared.
    SpannableStringBuilder text = new SpannableStringBuilder();
    if (!app.root.StringUtils.isEmpty(maskedAccount)) {
      text.append(maskedAccount);
      // An IndexOutOfBoundsException while adding the dormant suffix is printed and ignored. The
      // masked number alone is still shown.
      try {
        // Dormant accounts get a suffix in the error color, appended right after the masked number.
        if (account.isDormant) {
          String closedString = f.getString(R.string.dormant);
          var spannable = new SpannableString(closedString);
          int color = this.context.getColor(R.color.error);
          spannable.setSpan(new ForegroundColorSpan(color), 0, closedString.length(), 0);
          text.append(spannable);
        }
      } catch (IndexOutOfBoundsException e) {
        e.printStackTrace();
      }
      // use SPANNABLE for SpannableText
      viewHolder.numberView.setText(text, TextView.BufferType.SPANNABLE);
      // The spoken description adds the masked number with its characters spaced out, so screen
      // readers read it digit by digit.
      viewHolder.numberView
        .setContentDescription(f.getString(R.string.access_account_number) + app.endpoint.MoneyFormatter.spaceOutCharacters(maskedAccount));
    } else {
      viewHolder.numberView.setText("");
      // The description is cleared along with the text, so a recycled row does not keep the
      // previous account's description.
      viewHolder.numberView.setContentDescription(null);
    }

    // A new listener is set on every bind, so a recycled row opens the account now bound to it and
    // not an earlier one.
    viewHolder.itemView.setOnClickListener(new AccountRowClickListener(viewHolder, account, this.fragment));
    viewHolder.noindentRow.getContext().getResources();
    // Zebra striping
    if (position % 2 == 0) {
      viewHolder.itemView.setBackgroundResource(R.drawable.bg_list_item_even);
      viewHolder.noindentRow.setBackgroundColor(this.context.getColor(R.color.list_item_bg_dark));
    } else {
      viewHolder.itemView.setBackgroundResource(R.drawable.bg_list_item_odd);
      viewHolder.noindentRow.setBackgroundColor(this.context.getColor(R.color.list_item_bg_light));
    }
  }

  @Override
  public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(
      android.view.ViewGroup parent, int viewType) {
    var view = (android.widget.LinearLayout) helpers.Utils.inflateView(parent,
        R.layout.row_account_summary, parent, false);

    // Type 1 means no child accounts, and such rows get a keyline5 left inset while keeping the
    // layout's other padding.
    if (viewType == 1) {
      view.setPadding(this.fragment.getActivity().getResources().getDimensionPixelOffset(R.dimen.keyline5),
          view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
    }

    return new app.accountsummary.AccountListAdapter.AccountViewHolder(view);
  }
}
