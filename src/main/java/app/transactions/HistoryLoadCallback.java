/*
 * Handles the reply to one history page request for pageIndex, either appending rows to the shared
 * adapter or reporting the failure. On success, the page's transactions are grouped into date
 * sections that continue from the rows already shown. A last-page error or an empty page records
 * pageIndex as the controller's lastPage, which stops further loads. Both paths hide the progress
 * bar and clear controller.loading, so the scroll listener may request again.
 */
package app.transactions;

import android.content.Context;
import android.view.View;
import android.widget.Toast;


import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseActivity;

import java.util.List;

import account.AccountLink;
import account.AccountValue;
import account.Account;

import app.errors2.LastPageException;
import app.errors2.NetworkException;
import app.errors2.ServiceError;
import app.errors2.TitledServiceError;
import app.errors2.UnsupportedException;
import app.errors2.UnsupportedVersionError;

import app.network.callbacks.AccountDetailsService2;

import app.session.SignInEventHandler;

import app.ui.flow.Callback;
import app.ui.flow.UnsupportedVersionHandler;

import adapters.EmptyTransferAdapter;

public final class HistoryLoadCallback implements AccountDetailsService2.AccountDetailsCallback {
    public final HistoryController controller;
    public final int pageIndex;
    public final HistoryAdapter adapter;

    public HistoryLoadCallback(HistoryController controller, int pageIndex, HistoryAdapter adapter) {
        this.controller = controller;
        this.pageIndex = pageIndex;
        this.adapter = adapter;
    }

    @Override
    public void onFailure(ServiceError accessError) {
        if (accessError instanceof LastPageException) {
            // Returned for attempting to access a page beyond the last one. So, in other
            // words, it is actually an invitation to stop trying.
            this.controller.lastPage = this.pageIndex;
            final String message = this.controller.context.getResources().getString(R.string
                    .no_more_history_message);
            // This is the same no_more_history_message string that HistoryScrollListener looks for
            // in the last row, so that listener does not add a second copy.
            this.adapter.addMessage(message);
        } else if (accessError instanceof TitledServiceError) {
            // Titled errors are only shown as a short toast of their message.
            Toast.makeText(this.controller.context, accessError.getMessage(), Toast.LENGTH_SHORT)
                    .show();
        } else {
            // Any other error goes to one of the handlers below according to its runtime class; an
            // error matching none of them is wrapped in a TitledServiceError titled with the oops
            // string and passed to the titled-error handler.
            final BaseActivity activity = controller.fragment.baseActivity;
            final Callback titledServiceErrorHandler = new EmptyTransferAdapter
                    (this.controller.context);
            final Callback networkExceptionHandler = new app.ui.flow.NetworkErrorHandler(this.controller.context);
            final Callback< app.errors2.UnsupportedVersionError >  unsupportedVersionErrorHandler =
                    new UnsupportedVersionHandler(activity,
                            this.controller.context);
            final Callback unsupportedExceptionHandler = new SignInEventHandler(activity, this
                    .controller.context);

            if (accessError instanceof TitledServiceError) {
                titledServiceErrorHandler.accept((TitledServiceError) accessError);
            } else if (accessError instanceof NetworkException) {
                networkExceptionHandler.accept((NetworkException) accessError);
            } else if (accessError instanceof app.errors2.UnsupportedVersionError) {
                unsupportedVersionErrorHandler.accept((app.errors2.UnsupportedVersionError)
                        accessError);
            } else if (accessError instanceof UnsupportedException) {
                unsupportedExceptionHandler.accept((UnsupportedException) accessError);
            } else {
                final TitledServiceError defaultError = new TitledServiceError(accessError
                        .getMessage());
                defaultError.title = this.controller.context.getString(R.string.oops);
                titledServiceErrorHandler.accept(defaultError);
            }
        }

        // Runs for every error kind, so a failed request never leaves the loading flag set.
        this.controller.progressBar.setVisibility(View.GONE);
        this.controller.loading = false;
    }

    @Override
    public void onSuccess(AccountValue accountValue) {
        // Show the new rows, hide the progress bar.
        this.controller.progressBar.setVisibility(View.GONE);
        // Cleared before the early returns below, so even a reply with no account ends the loading
        // state.
        this.controller.loading = false;

        final Account account = accountValue.account;
        // A reply without an account changes nothing and leaves lastPage as it was, so a later
        // scroll can still request the next page.
        if (account == null) {
            return;
        }

        final List<AccountLink> accountLinks = accountValue.account.transactions;
        if (accountLinks == null || accountLinks.size() == 0) {
            // An empty page is treated as past the end: later scrolls stop loading because
            // currentPage is no longer below lastPage.
            this.controller.lastPage = this.pageIndex;
            return;
        }

        // The new rows of this page, in date order
        List<AccountLink> accountLink = accountValue.account.transactions;
        // We use the link code to compare to the last item, as the items are collected by date
        String lastLinkCode = null;

        // Add in the new rows, following the pattern of the existing data
        if ((accountLink != null) && (accountLink.size() > 0)) {
            // Get the last added row
            int lastItem = this.adapter.rows.size() - 1;
            // Expects the adapter to hold at least one row already, since index size()-1 is read
            // directly.
            final HistoryAdapter.Row lastRow = (HistoryAdapter.Row) this.adapter.rows.get(lastItem);
            if (lastRow.getType() == HistoryAdapter.TRANSACTION_TYPE) {
                // When a page continues the last shown date, its rows are added under that date's
                // existing header instead of opening a new one.
                lastLinkCode = ((HistoryAdapter.TransactionRow) lastRow).reference; // Get the last row's reference
            }

            // Index of the next link to read; link already holds element 0.
            int counter = 1;
            AccountLink link;
            if (accountLink.size() > 0) {
                link = accountLink.get(0); // Get the first one
            } else {
                link = null;
            }

            // Each pass handles one run of equal dates: a subfooter closes the previous group and
            // a new date header opens this one, unless the date matches lastLinkCode. For example,
            // if the last shown row is dated A and the page holds A, A, B, the two A rows are
            // appended directly, then a subfooter and a B header come before the B row.
            while (link != null) {
                final String linkCode = link.date;
                if (!linkCode.equalsIgnoreCase(lastLinkCode)) {
                    this.adapter.addSubfooter();
                    this.adapter.addDateHeader(linkCode);
                }

                // Only consecutive links with the same date join a run; the header test above
                // ignores case, but this test does not.
                while (link != null && link.date.equals(linkCode)) {
                    this.adapter.addTransaction(link.description, link.amount.getDisplayAmount(), linkCode);
                    if (counter < accountLink.size()) {
                        link = accountLink.get(counter);
                        counter += 1;
                    } else {
                        link = null;
                    }
                }
            }

            // One notify after the whole page, since the add methods do not notify.
            this.adapter.notifyDataSetChanged();
        }
    }
}
