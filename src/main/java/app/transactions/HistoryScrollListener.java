package app.transactions;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obtelio.mobile.android.R;

import account.Account;

import connectivity.NetworkMonitor;

import java.util.List;

/**
 * Loads the next history page as the user scrolls near the end of the list, and appends a closing
 * message to the adapter at most once.
 */
public final class HistoryScrollListener extends RecyclerView.OnScrollListener {
    public final HistoryController controller;
    public final Context context;
    public final Account page;
    public HistoryScrollListener(final HistoryController controller, final FragmentActivity context, final Account page) {
        this.controller = controller;
        this.context = context;
        this.page = page;
    }

    @Override
    public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        controller.visibleItemCount = recyclerView.getChildCount();
        controller.totalItemCount = controller.layoutManager.getItemCount();
        controller.firstVisibleItem = controller.layoutManager.findFirstVisibleItemPosition();
        
        // lastPage starts at -1 and currentPage at 1, so without a page count the first page is
        // the last one.
        if (controller.currentPage >= controller.lastPage) {
            String lastRow = "";
            final List<HistoryAdapter.Row> rows=controller.adapter.rows;
            if (rows != null && !rows.isEmpty()) {
                final HistoryAdapter.Row lastListRow = rows.get(rows.size() - 1);
                switch (lastListRow.getType()) {
                    case HistoryAdapter.TXN_HEADER_TYPE:
                        lastRow = ((HistoryAdapter.HeaderRow)lastListRow).title;
                        break;
                    case HistoryAdapter.SUBHEADER_TYPE:
                        lastRow = ((HistoryAdapter.DateRow)lastListRow).date;
                        break;
                    case HistoryAdapter.TRANSACTION_TYPE:
                        final HistoryAdapter.TransactionRow transactionRow = (HistoryAdapter.TransactionRow)lastListRow;
                        lastRow = String.format("%s %s", transactionRow.description, transactionRow.amount);
                        break;
                    case HistoryAdapter.MESSAGE_TYPE:
                        lastRow = ((HistoryAdapter.MessageRow)lastListRow).message;
                        break;
                    case HistoryAdapter.TOTAL_TYPE:
                        final HistoryAdapter.TotalRow totalRow = (HistoryAdapter.TotalRow) lastListRow;
                        // The total row carries no description or amount
                        lastRow = String.format("%s %s", null, null);
                        break;
                    case HistoryAdapter.SUBFOOTER_TYPE:
                        lastRow = ((HistoryAdapter.DateRow)lastListRow).date;
                        break;

                    default:
                        lastRow = "";
                }
            }
            // No closing message is added when the last row already says posted transactions are
            // unavailable or that there is no more history. endReached keeps the message from
            // being added twice.
            if (!lastRow.contains(context.getResources().getString(R.string
                    .posted_transactions_not_available)) && !lastRow.contains(context.getResources()
                    .getString(R.string.no_more_history_message)) && (!controller.endReached)) {
                controller.adapter.addMessage(context.getResources().getString(R.string
                        .no_more_history_message));
                controller.adapter.notifyDataSetChanged();
                controller.endReached = true;
            }
        }
        // Loading takes a while and we might keep getting onScrolled. We don't want to keep
        // loading pages until all is received.
        if (dy != 0 && dy > 10 && !controller.loading && NetworkMonitor.isConnected(context)) {
            // Prefetch window of 50 rows. For example, 20 visible rows starting at position 40
            // with 110 rows in total gives 20 + 40 + 50 = 110, which is at least 110, so the next
            // page loads.
            if (controller.currentPage < controller.lastPage && controller
                    .visibleItemCount + controller.firstVisibleItem + 50 >= controller.totalItemCount) {
                // The page number is advanced before the request, and the callback keeps that
                // number so it can record it as lastPage.
                controller.currentPage = controller.currentPage + 1;
                final HistoryAdapter adapter = controller.adapter;
                // HistoryLoadCallback clears this flag and hides the bar on both success and
                // failure.
                controller.loading = true;
                controller.progressBar.setVisibility(View.VISIBLE);
                // Go load more history. That could result in more list rows, or the addition
                // of a no more history message.
                controller.pageLoader.fetchAccountDetails(page.accountName, controller.currentPage, new
                        HistoryLoadCallback(controller, controller.currentPage, adapter));
            }
        }
    }
}
