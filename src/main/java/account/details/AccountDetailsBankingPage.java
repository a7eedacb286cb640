/*
 * Builds the account details screen for banking accounts on top of the pager base class.
 * bindSummary fills the inherited pager with an overview list and a transactions list, and both
 * share the same AccountValue. setupLayout runs the base layout first and then adds a floating
 * transfer menu to the same container. The wrapped fragment supplies the child fragment manager,
 * resources and activity, and TransferMenuClickListener reads it back through the public field to
 * navigate.
 */
package account.details;

import android.view.Gravity;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.account.details.banking.AccountDetailsBankingTransactionsFragment;
import com.obtelio.mobile.bud.account.details.common.AccountDetailsFragment;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.controls.FloatingMenu;

import account.AccountValue;
import app.rules.PaymentStateCheck;
import app.transactions.AccountDetailsPager;
import app.transactions.TabsPagerAdapter;

/**
 * Account details page for banking accounts: shows an overview tab and a transactions tab,
 * plus a floating menu with transfer shortcuts.
 */
public final class AccountDetailsBankingPage extends AccountDetailsPager {

    /**
     * Creates a new instance.
     *
     * @param accDetailsFragment the containing fragment
     */
    public AccountDetailsBankingPage(AccountDetailsFragment accDetailsFragment) {
        super();
        this.fragment = accDetailsFragment;
    }

    /**
     * Public so TransferMenuClickListener can call navigateTo on it. It is typed as BaseFragment
     * even though the constructor receives an AccountDetailsFragment.
     */
    public final BaseFragment fragment;

    @Override
    public final int getMenuLayoutId() {
        return 0;
    }


    @Override
    public final void bindSummary(AccountValue msg) {
        // The child fragment manager is used because the tab fragments are nested inside the
        // account details fragment.
        TabsPagerAdapter adapter = new TabsPagerAdapter(fragment.getChildFragmentManager());
        AccountDetailsListFragment detailsFragment = new AccountDetailsListFragment();
        // Both tabs get the same AccountValue reference, assigned before the adapter creates their
        // views.
        detailsFragment.message = msg;
        adapter.addPage(detailsFragment, fragment.getResources().getString(R.string.overview));
        AccountDetailsBankingTransactionsFragment transactionsFragment = new AccountDetailsBankingTransactionsFragment();
        transactionsFragment.accountDetailsMessage = msg;
        adapter.addPage(transactionsFragment, fragment.getResources().getString(R.string.transactions));

        pager.setAdapter(adapter);
        // Pages were added overview first (index 0) and transactions second (index 1), so the
        // screen opens on the transactions tab.
        pager.setCurrentItem(1);
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void setupLayout(CoordinatorLayout container, AccountValue model) {
        super.setupLayout(container, model);
        // The payment state check is built from the session's entitlement checker obtained through
        // Utils2.getSession.
        FloatingMenu floatingMenu = new FloatingMenu(fragment.getActivity(), new PaymentStateCheck(Utils2.getSession(), 0));

        CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.WRAP_CONTENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT);
        // Gravity.BOTTOM | Gravity.END
        layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
        // The order of the label and icon arrays has to match the positions 0 to 5 that
        // TransferMenuClickListener.onItemClick handles.
        floatingMenu.configure(R.array.fam_account_detail_banking_labels, R.array.fam_account_detail_banking_icons, layoutParams);

        // The listener keeps a reference to this page so it can reach the fragment when an item is
        // tapped.
        floatingMenu.setOnItemClickListener(new TransferMenuClickListener(this));
        container.addView(floatingMenu);
    }
}
