/*
 * Shows the header for one account and asks AccountDetailsService2 to fetch its details, handing
 * the result to an AccountLoadCallback that fills in the rest of the screen. onViewCreated builds
 * the header once from the current account, wires the retry button and starts the first fetch,
 * except for SpecialDeposit accounts, which are never fetched. onPause cancels the presenter and
 * notes whether a load was still showing progress, so that onResume can start it again. The
 * account must already be set before the view is created, because the header code reads it without
 * null checks.
 */
package com.obtelio.mobile.bud.account.details.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;

import account.Account;
import account.AccountValue;
import account.ProductType;
import app.annotation.LayoutRes;
import app.transactions.AccountHeaderView;
import account.format.AccountFormatter;
import app.network.callbacks.AccountDetailsService2;
import app.root.StringUtils;

@LayoutRes(R.layout.account_details_fragment)
public class AccountDetailsFragment extends BaseFragment {

    @BindView(R.id.progress_bar)
    protected ProgressBar progressBar;

    @BindView(R.id.errorLayout)
    protected RelativeLayout errorLayout;

    @BindView(R.id.errorMessage)
    protected TextView errorMessage;

    @BindView(R.id.redoButton)
    protected TextView redoButton;

    @BindView(R.id.account_details)
    protected CoordinatorLayout mainContainer;

    @BindView(R.id.refreshAccountButton)
    protected RelativeLayout refreshButton;

    @BindView(R.id.help_image)
    ImageButton imageButton;

    /**
     * Kept across view destruction so that onCreateView hands back the same tree instead of
     * inflating a new one.
     */
    public View rootView;
    /**
     * Set once in onViewCreated; a non-null value means setup is done, and onDestroyOptionsMenu
     * relies on its toolbar.
     */
    public AccountHeaderView detailsView;
    /**
     * Created in onCreate and used both to fetch the details and to cancel a fetch in onPause.
     */
    public AccountDetailsService2 presenter;

    /**
     * Restored from saved state and replaced by the fetched account in
     * AccountLoadCallback.onSuccess.
     */
    @Nullable
    public Account account;
    /**
     * Filled by AccountLoadCallback.onSuccess and passed on to the chosen details page's
     * setupLayout.
     */
    @Nullable
    public AccountValue accountResponse;

    /**
     * True when onPause found the progress bar showing, which is taken to mean a load was still
     * unfinished.
     */
    private boolean fetchCancelled;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a first start there is no saved state, so the field keeps the value it already had.
        if (savedInstanceState != null) {
            account = (Account) savedInstanceState.getSerializable("account");
        }
        presenter = new AccountDetailsService2(getContext());
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The activity's inflater is used instead of the one passed in; the upcoming-history item
        // from the shared menu is hidden.
        baseActivity.getMenuInflater().inflate(R.menu.menu_send_money_3pp, menu);
        MenuItem menuItem = menu.findItem(R.id.action_upcoming_history);
        menuItem.setVisible(false);
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates; later calls return the cached tree, which is why
        // onViewCreated checks detailsView before setting up again.
        if (rootView == null) {
            rootView = super.onCreateView(inflater, container, savedInstanceState);
        }
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        // The progress bar is hidden before the superclass tears down the view, so a later pause
        // reads no stale visible state.
        progressBar.setVisibility(View.GONE);
        super.onDestroyView();
    }

    @Override
    public final void onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu();
        // Empties the header toolbar's menu so that its items do not pile up when the menu is
        // built again.
        detailsView.toolbar.getMenu().clear();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Only the account is saved; the response is not, so it is fetched again after recreation.
        outState.putSerializable("account", account);
    }

    /**
     * Maps product type, refined by product code, to the header title. For example, a LoanAccount
     * with code "MorLoan" gives the mortgage string, while a CreditAccount shows its raw
     * accountId. Types with no case, such as SpecialDeposit, fall through to account_default.
     * productType and productCode must be non-null, because switching on a null enum or calling
     * equals on null throws NullPointerException.
     */
    public final String getAccountTypeName() {
        switch (account.productType) {
            case CreditAccount:
                return account.accountId;
            case DemandDeposit:
                if (account.productCode.equals("C"))
                    return getResources().getString(R.string.chequing);
                else
                    return getResources().getString(R.string.savings);
            case InvestmentAccount:
                if (account.productCode.equals("CD"))
                    return getResources().getString(R.string.cert_of_deposit);
                else
                    return getResources().getString(R.string.investments);
            // These three types share a single product-code table, so the code alone decides the
            // name; any unlisted code gets the generic loan string.
            case LineOfCredit:
            case MortgageAccount:
            case LoanAccount:
                if (account.productCode.equals("RCL") || account.productCode.equals("RCLSEC"))
                    return getResources().getString(R.string.credit_line);
                else if (account.productCode.equals("ComLoan"))
                    return getResources().getString(R.string.commercial_loan);
                else if (account.productCode.equals("RetLoan"))
                    return getResources().getString(R.string.retail_loan);
                else if (account.productCode.equals("WorCapLine"))
                    return getResources().getString(R.string.working_capital_line);
                else if (account.productCode.equals("PerLineCred"))
                    return getResources().getString(R.string.personal_line_of_credit);
                else if (account.productCode.equals("MorLoan"))
                    return getResources().getString(R.string.mortgage);
                else
                    return getResources().getString(R.string.loan);
            case HomelineAccount:
                return getResources().getString(R.string.home_line);
        }

        return getResources().getString(R.string.account_default);
    }

    /**
     * A new callback is made for each fetch, and it writes its results back into this fragment.
     */
    public final void loadAccountDetails() {
        AccountLoadCallback callback = new AccountLoadCallback(this);
        presenter.fetchAccountDetails(account.accountName, 1, callback);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Cancels any in-flight fetch when the fragment pauses; onResume starts it again.
        fetchCancelled = progressBar.getVisibility() == View.VISIBLE;
        // Cancelling comes after the visibility check, so the flag reflects whether a load was
        // running when the pause began.
        presenter.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A restart happens only when a load was interrupted, and SpecialDeposit is excluded just
        // as it is in onViewCreated.
        if (fetchCancelled && !account.productType.equals(ProductType.SpecialDeposit)) {
            // Cleared before loading, so a later resume does not fetch a second time unless
            // another pause interrupts again.
            fetchCancelled = false;
            loadAccountDetails();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        if (detailsView != null) {
            // Views were already set up on an earlier call.
            return;
        }
        // The header title comes from getAccountTypeName, so it follows the same type and code
        // mapping.
        detailsView = new AccountHeaderView(view, getAccountTypeName());
        detailsView.setBalance(account.availableBalance.getEditAmount(), account.label);
        detailsView.setNickname(account);
        // Only these three types get a label here; the others keep whatever the header shows by
        // default.
        switch (account.productType) {
            case DemandDeposit:
                detailsView.balanceLabel.setText(getString(R.string.available_balance));
                break;
            case CreditAccount:
                detailsView.balanceLabel.setText(getString(R.string.current_balance));
                break;
            case LoanAccount:
                detailsView.balanceLabel.setText(getString(R.string.balance));
                break;
        }
        // Placed after the switch so these two product codes override any label that the type
        // chose.
        if (account.productCode.equals("FUTURECASH") || account.productCode.equals("ROYTRIN"))
            detailsView.balanceLabel.setText(getString(R.string.accumulated_value));
        String formattedAccount = AccountFormatter.maskAccount(account);
        // When extraInfoD is present, it is shown on its own line above the masked number.
        if (!StringUtils.isEmpty(account.extraInfoD)) {
            detailsView.setAccountNumber(account.extraInfoD + "\n" + formattedAccount);
        } else {
            detailsView.setAccountNumber(formattedAccount);
        }

        // Retry shows progress, hides the inline error that onFailure displays for titled errors,
        // and fetches again.
        redoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressBar.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                loadAccountDetails();
            }
        });

        if (!account.productType.equals(ProductType.SpecialDeposit)) {
            loadAccountDetails();
        }

    }
}
