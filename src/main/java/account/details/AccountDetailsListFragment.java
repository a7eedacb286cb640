/*
 * Shows an account's balances as a vertical list of label and value rows. The owning page sets
 * message before the fragment is shown. onCreate restores message from saved state and
 * onSaveInstanceState writes it back under the same key. onViewCreated builds an
 * AccountDetailsAdapter and fills it through populateBalances. Each balance appears only when its
 * field on the account is non-null, in a fixed order, so a missing balance leaves no row.
 */
package account.details;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;

import account.Account;
import account.AccountValue;
import app.annotation.LayoutRes;
import app.endpoint.DateUtils;
import app.payments.pending.Money;
import app.session.SessionManager;
import app.transactions.AccountDetailsAdapter;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Implements a fragment that displays the balances of an account as a list.
 */
@LayoutRes(R.layout.account_details_list)
public class AccountDetailsListFragment extends BaseFragment implements AccountDetailsAdapter.DetailsNavigator {

    /**
     * The details to display.
     */
    public AccountValue message;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh creation has no bundle, so message keeps whatever the banking page assigned
        // before the fragment was attached.
        Bundle bundle = savedInstanceState;
        if (bundle != null) {
            this.message = (AccountValue) bundle.getSerializable("accountDetailsMessage");
        }

    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // The key must match the one read in onCreate, or a restored fragment would come back with
        // a null message.
        outState.putSerializable("accountDetailsMessage", this.message);
    }

    /**
     * Adds one row per non-null balance field of the account to the adapter, always in the order
     * written below. It requires message and message.account to be non-null and runs before the
     * adapter is attached to the list. All rows except holds go through addLinkedRow.
     */
    public final void populateBalances(AccountDetailsAdapter adapter) {
        Account account = this.message.account;
        if (account.balanceTimestamp != null)
        {
            String text = this.getResources().getString(R.string.current_balance_date);
            String balanceDate = account.balanceTimestamp;
            // The timestamp string is parsed twice: once as a date for the first line and once as
            // a date-time for the second line. The time is formatted as "h:mmaa" and lower-cased,
            // so "3:05PM" is shown as "3:05pm".
            String value = DateUtils.formatLocalDate(DateUtils.parseIsoDate(balanceDate)) + "\n"
                    + new SimpleDateFormat("h:mmaa", Locale.getDefault(Locale.Category.DISPLAY))
                            .format(DateUtils.parseIsoDateTime(balanceDate)).toLowerCase();
            adapter.addLinkedRow(text, value);
        }

        if (account.openingBalance != null) {
            String label = this.getResources().getString(R.string.opening_balance);
            String value = account.openingBalance.getDisplayAmount();
            adapter.addLinkedRow(label, value);
        }
        if (account.currentBalance != null) {
            String label = this.getResources().getString(R.string.current_balance);
            String value = account.currentBalance.getDisplayAmount();
            adapter.addLinkedRow(label, value);
        }
        if (account.clearedBalance != null) {
            String label = this.getResources().getString(R.string.cleared_balance);
            String value = account.clearedBalance.getDisplayAmount();
            adapter.addLinkedRow(label, value);
        }
        if (account.holdTotal != null) {
            String label = this.getResources().getString(R.string.holds);
            Money holds = account.holdTotal;
            // alternate row shading, then add a row that keeps the holds amount
            adapter.alternateBand ^= true;
            // LinkedItem is an inner class of the adapter, so it has to be created through the
            // adapter instance.
            AccountDetailsAdapter.LinkedItem row = adapter.new LinkedItem(label, holds.getDisplayAmount(), adapter.alternateBand);
            // Unlike rows made by addLinkedRow, this row also keeps the Money object itself, not
            // just its display string.
            row.holdSummary = holds;
            // The row is appended straight to the adapter's item list, so it lands after the rows
            // added above and before the overdraft rows.
            adapter.items.add(row);
        }
        if (account.overdraftLimit != null) {
            String label = this.getResources().getString(R.string.overdraft_limit);
            String value = account.overdraftLimit.getDisplayAmount();
            adapter.addLinkedRow(label, value);
        }
        if (account.wclUnusedBalance != null) {
            String label = this.getResources().getString(R.string.wcl_available_credit);
            String value = account.wclUnusedBalance.getDisplayAmount();
            adapter.addLinkedRow(label, value);
        }
        if (account.wclCreditLimit != null) {
            String label = this.getResources().getString(R.string.wcl_credit_limit);
            String value = account.wclCreditLimit.getDisplayAmount();
            adapter.addLinkedRow(label, value);
        }
        if (account.wclUtilizedAmount != null) {
            String label = this.getResources().getString(R.string.utilized_wcl_amount);
            String value = account.wclUtilizedAmount.getDisplayAmount();
            adapter.addLinkedRow(label, value);
        }
        if (account.overdraftUtilizedAmount != null) {
            String label = this.getResources().getString(R.string.utilized_overdraft_amount);
            String value = account.overdraftUtilizedAmount.getDisplayAmount();
            adapter.addLinkedRow(label, value);
        }
        if (account.overdraftAvailableBalance != null) {
            String label = this.getResources().getString(R.string.overdraft_available_balance);
            String value = account.overdraftAvailableBalance.getDisplayAmount();
            adapter.addLinkedRow(label, value);
        }
        if (account.plocAvailableCredit != null) {
            String label = this.getResources().getString(R.string.ploc_available_credit);
            String value = account.plocAvailableCredit.getDisplayAmount();
            adapter.addLinkedRow(label, value);
        }
        if (account.plocCreditLimit != null) {
            String label = this.getResources().getString(R.string.ploc_credit_limit);
            String value = account.plocCreditLimit.getDisplayAmount();
            adapter.addLinkedRow(label, value);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Init Recycler
        RecyclerView rv = view.findViewById(R.id.listView);
        // The list's size does not depend on how many rows the adapter holds.
        rv.setHasFixedSize(true);

        LinearLayoutManager llm = new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false);
        rv.setLayoutManager(llm);

        // The hold list flag comes from the session configuration and is handed to the adapter
        // when it is constructed.
        boolean holdListEnabled = SessionManager.getInstance().config.getBoolean("common.holdlist.enabled");
        // The fragment is passed twice, once as itself and once as the DetailsNavigator it
        // implements.
        AccountDetailsAdapter adapter = new AccountDetailsAdapter(this, this, holdListEnabled);
        // Rows are filled in before setAdapter, so they already exist when the list first binds.
        this.populateBalances(adapter);
        rv.setAdapter(adapter);
    }
}
