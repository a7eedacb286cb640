/*
 * Drives the collapsing header of the account details screen. The constructor fills the backdrop
 * and title and registers ToolbarHeightListener and CollapsingHeightListener, which write
 * collapsedHeight, scrollThreshold and toolbarHeight after the first layout. It also registers
 * this object for app bar offsets. onOffsetChanged uses those measurements to cross-fade the large
 * balance views into the small ones while scrolling. setBalance formats the amount and chooses
 * between the normal and alternate balance views by width, recording the choice in useAltBalance
 * for onOffsetChanged to follow.
 */
package app.transactions;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.framework.Application;

import account.Account;
import app.endpoint.MoneyFormatter;
import app.rules.EntitlementChecker;
import app.root.StringUtils;
import app.util.NullableStrings;
import app.session.SessionManager;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

// Header of the account details screen: backdrop, title, balance, nickname and account number.
// Listens to the AppBarLayout offset to fade the balance views while collapsing.
public final class AccountHeaderView implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Its width is compared with the balance view's width in setBalance.
     */
    public final View root;
    public final ImageView backdrop;
    public final TextView balance;
    public final TextView balanceLabel;
    public final TextView currencyLabel;
    public final TextView altCurrencyLabel;
    public final TextView smallBalance;
    public final TextView altSmallBalance;
    public final TextView smallCurrency;
    public final TextView accountNickName;
    public final TextView accountNumber;

    /**
     * Measured once by ToolbarHeightListener to derive collapsedHeight and scrollThreshold.
     */
    public Toolbar toolbar;
    public AppBarLayout appBar;
    /**
     * The toolbar's measured height. It stays 0 until ToolbarHeightListener runs.
     */
    public int collapsedHeight;
    /**
     * The collapsing layout's measured height, set by CollapsingHeightListener. While it is 0,
     * onOffsetChanged ignores offsets.
     */
    public int toolbarHeight;
    /**
     * Set by setBalance and read by onOffsetChanged, so the fade reaches whichever balance and
     * currency views are visible.
     */
    public boolean useAltBalance = false;
    /**
     * Half of collapsedHeight, divided as integers before conversion: a 57-pixel toolbar gives
     * 28.0.
     */
    public float scrollThreshold;

    public AccountHeaderView(View root, String title) {
        this.root = root;
        backdrop = root.findViewById(R.id.backdrop);
        backdrop.setBackgroundResource(R.drawable.accountdetails_header);
        backdrop.setScaleType(ImageView.ScaleType.CENTER_CROP);

        TextView t = root.findViewById(R.id.title);
        t.setText(title);
        t.setFocusable(true);
        // TYPE_VIEW_FOCUSED announces the title to accessibility services.
        t.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);

        toolbar = root.findViewById(R.id.toolbar_actionbar);
        // An empty title and content description keep the toolbar from showing or announcing its
        // own text next to the custom title view.
        toolbar.setTitle("");
        toolbar.setContentDescription("");
        toolbar.getViewTreeObserver().addOnGlobalLayoutListener(new ToolbarHeightListener(this));

        CollapsingToolbarLayout layout = (CollapsingToolbarLayout) root.findViewById(R.id.collapsing_toolbar);
        appBar = (AppBarLayout) root.findViewById(R.id.appbar);
        // The collapsing layout is measured from the app bar's layout pass, and
        // CollapsingHeightListener unregisters from that same observer.
        appBar.getViewTreeObserver().addOnGlobalLayoutListener(new CollapsingHeightListener(this, layout));
        appBar.addOnOffsetChangedListener(this);

        balance       = root.findViewById(R.id.balance);
        balanceLabel  = root.findViewById(R.id.balanceLabel);
        currencyLabel = root.findViewById(R.id.currencyLabel);
        altCurrencyLabel = root.findViewById(R.id.altCurrencyLabel);
        smallBalance  = root.findViewById(R.id.smallBalance);
        altSmallBalance = root.findViewById(R.id.altSmallBalance);
        smallCurrency = root.findViewById(R.id.smallCurrency);
        accountNickName = root.findViewById(R.id.accountNickName);
        accountNumber = root.findViewById(R.id.accountNumber);
    }

    // Fades the large balance out and the small balance in as the app bar collapses.
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if (toolbarHeight == 0) return;
        float scroll = (float) (-offset);
        // Example: toolbarHeight 300, collapsedHeight 100, offset -50 gives scroll 50 and alpha 1
        // - 50/200 = 0.75. At offset -200 the large balance is fully transparent.
        float alpha = 1.0F - scroll / (float) (toolbarHeight - collapsedHeight);
        balance.setAlpha(alpha);

        if (useAltBalance) {
            altCurrencyLabel.setAlpha(alpha);
        } else {
            currencyLabel.setAlpha(alpha);
        }
        balanceLabel.setAlpha(alpha);

        float threshold = scrollThreshold;
        if (scroll >= threshold) {
            float sizeRatio = scroll - threshold;
            float threshHeight = (float) (toolbarHeight - collapsedHeight);
            // The small views fade in over the span from the threshold to full collapse. With
            // threshold 50 and range 200, scroll 125 gives (125 - 50) / (200 - 50) = 0.5.
            float relative = sizeRatio / (threshHeight - threshold);
            smallCurrency.setAlpha(relative);
            if (useAltBalance) {
                altSmallBalance.setAlpha(relative);
            } else {
                smallBalance.setAlpha(relative);
            }
        } else {
            // Below the threshold the small currency and balance stay fully transparent.
            smallCurrency.setAlpha(0);
            if (useAltBalance) {
                altSmallBalance.setAlpha(0);
            } else {
                smallBalance.setAlpha(0);
            }
        }
    }

    /**
     * Falls back from nickname to accountId. If both are null: an InvestmentAccount with
     * productCode "CD" shows the certificate-of-deposit string, any other investment shows an
     * empty string, and every other product type sets null text.
     */
    public final void setNickname(Account account) {
        String nickname = account.nickname;
        if (nickname == null) nickname = account.accountId;
        if (nickname == null) {
            String fallback = null;
            switch (account.productType) {
                case InvestmentAccount:
                    if (account.productCode.equals("CD")) {
                        fallback = Application.instance.getString(R.string.cert_of_deposit);
                        break;
                    }
                    fallback = "";
                    break;
                default:
                    break;
            }
            nickname = fallback;
        }
        accountNickName.setText(nickname);
    }

    /**
     * The spoken form puts the access_account_number string before the number run through
     * MoneyFormatter.spaceOutCharacters.
     */
    public final void setAccountNumber(String accountNumber) {
        this.accountNumber.setText(accountNumber);
        this.accountNumber.setContentDescription(
                backdrop.getContext().getString(R.string.access_account_number) + " " +
                MoneyFormatter.spaceOutCharacters(accountNumber));
    }

    /**
     * A null currency becomes an empty string on all three labels but is passed unchanged to
     * balanceDescription.
     */
    public final void setBalance(String value, String currency) {
        String cur = currency == null ? "" : currency;
        currencyLabel.setText(cur);
        altCurrencyLabel.setText(cur);
        smallCurrency.setText(cur);

        SessionManager.getInstance();
        EntitlementChecker account = SessionManager.getEntitlementChecker();
        String amount = display.AccountTextFormatter.balanceText(value, account, backdrop.getContext());
        String text = display.AccountTextFormatter.balanceDescription(value, currency, account, backdrop.getContext());

        // An empty amount and the not-applicable text pass through unchanged. Otherwise a blank
        // amount or the not-available text (any case) becomes null.
        if (!NullableStrings.isNullOrEmpty(amount) &&
                !amount.equals(backdrop.getContext().getString(R.string.not_applicable))) {
            Context ctx = backdrop.getContext();
            if (!StringUtils.isBlank(amount) && !ctx.getString(R.string.not_available).equalsIgnoreCase(amount)) {
                try {
                    // The amount is parsed exactly and formatted by the default locale's currency
                    // format with the symbol removed, since the separate currency labels show it.
                    // For example, "1234.5" in a US locale gives "1,234.50".
                    BigDecimal bd = new BigDecimal(amount);
                    NumberFormat currencyFormat = NumberFormat.getCurrencyInstance();
                    DecimalFormatSymbols dfs = ((DecimalFormat) currencyFormat)
                            .getDecimalFormatSymbols();
                    dfs.setCurrencySymbol("");
                    ((DecimalFormat) currencyFormat).setDecimalFormatSymbols(dfs);
                    amount = currencyFormat.format(bd);
                } catch (NumberFormatException e) {
                    String.format("NumberFormatException trying to convert this Dollar editAmount %s", amount);
                    // Text that BigDecimal cannot parse leaves the balance views empty.
                    amount = null;
                }
            } else {
                amount = null;
            }
        }

        balance.setText(amount);
        // Share of the header width taken by the large balance, in percent.
        float widthPercent = 75.0F;
        // Before the root has been laid out, its width is 0 and the default 75 keeps the normal
        // views. The widths come from the last layout pass, not from the text just set.
        if (root.getWidth() > 0) {
            widthPercent = balance.getWidth() * 100.0F / root.getWidth();
        }

        // At 76 percent or more, the alternate currency and small-balance views are used.
        // The unused alt small balance is INVISIBLE, so it still keeps its space.
        if (widthPercent >= 76.0F) {
            useAltBalance = true;
            smallBalance.setVisibility(View.GONE);
            altSmallBalance.setVisibility(View.VISIBLE);
            currencyLabel.setVisibility(View.GONE);
            altCurrencyLabel.setVisibility(View.VISIBLE);
        } else {
            useAltBalance = false;
            smallBalance.setVisibility(View.VISIBLE);
            altSmallBalance.setVisibility(View.INVISIBLE);
            currencyLabel.setVisibility(View.VISIBLE);
            altCurrencyLabel.setVisibility(View.GONE);
        }

        // The large balance and both small balances share one spoken description, whichever of
        // them is visible.
        balance.setContentDescription(text);
        smallBalance.setText(amount);
        smallBalance.setContentDescription(text);
        altSmallBalance.setText(amount);
        altSmallBalance.setContentDescription(text);
    }
}
