/*
 * Shows an account's details as a vertical list of label and value rows. The AccountValue in
 * message is handed in by the pager fragment before the view exists, saved under
 * "accountDetailsMessage" and read back in onCreate after re-creation. onViewCreated builds an
 * adapter, has addDetailRows fill it from message.account, then attaches it. message must be
 * non-null by the time onViewCreated runs, because addDetailRows reads message.account without a
 * check.
 */
package accountdetails2;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.DateUtils;

import account.Account;
import account.AccountValue;
import app.annotation.LayoutRes;
import account.format.AccountFormatter;
import app.transactions.AccountDetailsAdapter;
import app.root.StringUtils;

@LayoutRes(R.layout.account_details_list)
public class AccountDetailsOverviewFragment extends BaseFragment {
    /**
     * Only the account inside is read here; a null account gives the placeholder row, not a crash.
     */
    public AccountValue message;

    // Adds a row for each non-blank account field, or a placeholder message if none
    public final void addDetailRows(AccountDetailsAdapter accountDetailsAdapter) {
        Resources resources = getResources();
        Account account = this.message.account;
        // Stays true unless some row is added, so a null account or all fields blank gives exactly
        // one message row; with only termDays set to "90", there is one row and no message.
        boolean empty = true;
        if (account != null) {
            if (!StringUtils.isBlank(account.interestRate)) {
                // The rate row shows the formatter's output, built from the whole account, rather
                // than the raw interestRate string.
                accountDetailsAdapter.addSimpleRow(resources.getString(R.string.interest_rate), AccountFormatter.formatRate(account));
                empty = false;
            }
            if (!StringUtils.isBlank(account.termDays)) {
                accountDetailsAdapter.addSimpleRow(resources.getString(R.string.term_days), account.termDays);
                empty = false;
            }
            if (!StringUtils.isBlank(account.termYears)) {
                accountDetailsAdapter.addSimpleRow(resources.getString(R.string.term_years), account.termYears);
                empty = false;
            }
            if (!StringUtils.isBlank(account.issueDate)) {
                // This value and the next are parsed as ISO date strings and reformatted for
                // display; every other value, the balance date included, is shown as stored.
                accountDetailsAdapter.addSimpleRow(resources.getString(R.string.issue_dt), DateUtils.formatIsoDateString(account.issueDate));
                empty = false;
            }
            if (!StringUtils.isBlank(account.nickname)) {
                accountDetailsAdapter.addSimpleRow(resources.getString(R.string.maturity_date), DateUtils.formatIsoDateString(account.nickname));
                empty = false;
            }
            if (!StringUtils.isBlank(account.investmentUnitBalance)) {
                accountDetailsAdapter.addSimpleRow(resources.getString(R.string.unit_balance), account.investmentUnitBalance);
                empty = false;
            }
            if (!StringUtils.isBlank(account.investmentNav)) {
                accountDetailsAdapter.addSimpleRow(resources.getString(R.string.NAV), account.investmentNav);
                empty = false;
            }
            if (!StringUtils.isBlank(account.investmentBalanceDate)) {
                accountDetailsAdapter.addSimpleRow(resources.getString(R.string.balance_date), account.investmentBalanceDate);
                empty = false;
            }
        }
        if (empty) {
            String noDetailsText = resources.getString(R.string.no_details_to_display);
            // MessageItem is an inner class of the adapter, so it is created through the adapter
            // instance and appended straight to its items list.
            AccountDetailsAdapter.MessageItem messageItem = accountDetailsAdapter.new MessageItem(noDetailsText);
            accountDetailsAdapter.items.add(messageItem);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // bundle is null on first creation, which keeps the message set by the pager; after
        // re-creation the saved value replaces it.
        if (bundle != null) {
            this.message = (AccountValue) bundle.getSerializable("accountDetailsMessage");
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        bundle.putSerializable("accountDetailsMessage", this.message);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        RecyclerView recyclerView = view.findViewById(R.id.listView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false));
        AccountDetailsAdapter accountDetailsAdapter = new AccountDetailsAdapter(this);
        // Rows are filled before setAdapter, so the list has its full content when it is first
        // attached.
        addDetailRows(accountDetailsAdapter);
        recyclerView.setAdapter(accountDetailsAdapter);
    }
}
