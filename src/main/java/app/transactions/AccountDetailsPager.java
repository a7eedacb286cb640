package app.transactions;

import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.controls.FloatingMenu;

import account.Account;
import account.AccountValue;
import account.format.AccountFormatter;
import app.root.StringUtils;

// Base for account detail screens that show their content in a tabbed ViewPager,
// with an optional floating menu.
public abstract class AccountDetailsPager implements AccountDetailsView {

    public TabLayout tabs;
    public ViewPager pager;

    @Override
    public final void bindAccount(final AccountHeaderView header, final Account account) {
        // availableBalance must be non-null. Its value becomes the balance, and the account label
        // becomes the currency.
        String balance = account.availableBalance.getEditAmount();
        header.setBalance(balance, account.label);
        header.setNickname(account);

        String mask = AccountFormatter.maskAccount(account);
        String accountNumber;
        // A non-blank prefix goes on its own line above the masked number, as prefix + "\n" +
        // mask.
        if (!StringUtils.isBlank(account.extraInfoD)) {
            accountNumber = account.extraInfoD + "\n" + mask;
        } else {
            accountNumber = mask;
        }
        header.setAccountNumber(accountNumber);
    }

    // Layout of the floating menu, or 0 for none.
    public abstract int getMenuLayoutId();

    public abstract void bindSummary(AccountValue accountValue);

    @Override
    public void setupLayout(CoordinatorLayout layout, AccountValue accountValue) {
        tabs = (TabLayout) layout.findViewById(R.id.tabs);
        LayoutInflater inflater = LayoutInflater.from(layout.getContext());
        // Inflated without attaching and then added explicitly, so the pager becomes a direct
        // child of the coordinator.
        pager = (ViewPager) inflater.inflate(R.layout.account_details_view_pager, layout, false);
        layout.addView(pager);
        // A menu is added only when the id is non-zero, and the inflated root must be a
        // FloatingMenu or the cast throws.
        if (getMenuLayoutId() != 0) {
            View menu = inflater.inflate(getMenuLayoutId(), layout, false);
            layout.addView((FloatingMenu) menu);
        }
        // setupWithViewPager builds tabs from the pager's adapter, so anything bindSummary sets on
        // the pager is already in place then.
        bindSummary(accountValue);
        tabs.setVisibility(View.VISIBLE);
        tabs.setupWithViewPager(pager);
        tabs.addOnTabSelectedListener(new TabSelectionListener(this));
    }
}
