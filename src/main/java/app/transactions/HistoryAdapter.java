/*
 * Backs a transaction history RecyclerView with a flat list of row objects that callers append
 * through the add methods. Each row reports a view type, which picks the layout and holder in
 * onCreateViewHolder, and each holder reads its row back by position when bound. A band flag flips
 * at every date header, so a date header, the transactions added after it and the subfooter that
 * closes the group all share one background colour. The add methods never notify the RecyclerView,
 * so the caller must call notifyDataSetChanged after a batch of additions.
 */
package app.transactions;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.DateUtils;

import account.details.Utils2;

import app.endpoint.MoneyFormatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class HistoryAdapter extends RecyclerView.Adapter {
    // IMPORTANT: The get views should always just read from the rows, they are only updated by the
    // add functions
    public static Context appContext;
    /**
     * Raw list of Row objects in display order; the index is the adapter position, and each bind
     * casts the element to the row class that matches its holder's view type.
     */
    public final ArrayList rows = new ArrayList();
    /**
     * Current band parity, flipped only by addDateHeader and copied into each transaction and
     * subfooter row created after that.
     */
    public boolean bandToggle = false;

    /**
     * Keeps the application context in the static field, so the most recently constructed adapter
     * decides the context that every TransactionRow uses for its amount description and every
     * header uses for its content description.
     */
    public HistoryAdapter(final Context context) {
        HistoryAdapter.appContext = context.getApplicationContext();
    }

    @Override
    public int getItemCount() {
        return this.rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each element is cast to Row; the returned value is one of the type constants below and
        // comes back as viewType to onCreateViewHolder.
        final Row row = (Row) this.rows.get(position);
        return row.getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Maps each type constant to its own row layout and holder; a viewType outside 0 to 5
        // leaves the holder null.
        RowViewHolder rowViewHolder = null;
        if (viewType == HistoryAdapter.TXN_HEADER_TYPE) {
            final View rowView = Utils2.inflateView(parent, R.layout.account_details_transactions_list_header_row, parent, false);
            rowViewHolder = new HeaderViewHolder(rowView);
        } else if (viewType == HistoryAdapter.SUBHEADER_TYPE) {
            final View rowView = Utils2.inflateView(parent, R.layout.account_details_transactions_list_subheader_row, parent, false);
            rowViewHolder = new HistoryAdapter.SubheaderViewHolder(rowView);
        } else if (viewType == HistoryAdapter.TRANSACTION_TYPE) {
            final View rowView = Utils2.inflateView(parent, R.layout.account_details_transactions_list_row, parent, false);
            rowViewHolder = new TransactionViewHolder(rowView);
        } else if (viewType == HistoryAdapter.MESSAGE_TYPE) {
            final View rowView = Utils2.inflateView(parent, R.layout.account_details_transactions_list_none_row, parent, false);
            rowViewHolder = new MessageViewHolder(rowView);

        } else if (viewType == HistoryAdapter.TOTAL_TYPE) {
            final View rowView = Utils2.inflateView(parent, R.layout.account_details_transactions_list_total_row, parent, false);
            rowViewHolder = new TotalViewHolder(rowView);
        } else if (viewType == HistoryAdapter.SUBFOOTER_TYPE) {
            final View rowView = Utils2.inflateView(parent, R.layout.account_details_transactions_list_subfooter_row, parent, false);
            rowViewHolder = new SubfooterViewHolder(rowView);
        }

        return rowViewHolder;
    }

    /**
     * Delegates to the holder's bind, which looks up the row at the same position in rows.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((RowViewHolder) viewHolder).bind(position);
    }

    public void addTransaction(String description, String amount, String reference) {
        // The transaction takes the current band flag, so it matches the most recent date header;
        // the reference is kept so HistoryLoadCallback can tell whether the next page continues
        // the same date.
        this.rows.add(new TransactionRow(description, amount, this.bandToggle, reference));
    }

    public void addHeader(String title) {
        this.rows.add(new HeaderRow(title));
    }

    public void addMessage(String message) {
        this.rows.add(new MessageRow(message));
    }

    public void addSubfooter() {
        // Uses the band flag before any flip, so a subfooter added just before addDateHeader takes
        // the colour of the group it closes.
        this.rows.add(new HistoryAdapter.SubfooterRow(this.bandToggle));
    }

    public void addDateHeader(String stringCreatedAt) {
        // Flipping first gives this header and everything added until the next date header the new
        // band; for example, starting from false, the first header and its transactions are odd
        // and the second group's are even.
        this.bandToggle = !this.bandToggle;

        Date createdAt = new Date();
        // The text is parsed with the pattern yyyy-MM-dd and the default display locale; text that
        // fails to parse leaves createdAt at the current time.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault
                (Locale.Category.DISPLAY));
        try {
            createdAt = simpleDateFormat.parse(stringCreatedAt);
        } catch (ParseException x) {
            // Leave the date as the current date if the text can't be parsed
        }

        // DateRow formats the parsed date once at construction, so the view holder only has to set
        // text.
        this.rows.add(new DateRow(createdAt, this.bandToggle));
    }

    public static void applyBand(HistoryAdapter adapter, final boolean isOdd, final View
            viewToColor) {
        // True selects the odd band colour and false the even one, each read from resources with
        // no theme.
        viewToColor.setBackgroundColor(isOdd ? viewToColor.getResources().getColor(R.color
                .odd_band_background, null) : viewToColor.getResources().getColor(R.color
                .even_band_background, null));
    }

    /**
     * View type ids; each Row class returns one of them, and onCreateViewHolder maps each to a
     * layout.
     */
    public static final int TXN_HEADER_TYPE=0;
    public static final int SUBHEADER_TYPE=1;
    public static final int TRANSACTION_TYPE=2;
    public static final int MESSAGE_TYPE=3;
    public static final int TOTAL_TYPE=4;
    public static final int SUBFOOTER_TYPE=5;

    public interface Row {
        int getType();
    }

    public static final class HeaderRow implements Row {
        public final String title;

        public HeaderRow(String title) {
            this.title = title;
        }

        public int getType() {
            return TXN_HEADER_TYPE;
        }
    }

    /**
     * Binds rows of SUBHEADER_TYPE, which are DateRow objects, showing the formatted date and
     * applying its band to the whole row view.
     */
    public final class SubheaderViewHolder extends HistoryAdapter.RowViewHolder {
        public final TextView titleView;
        public final View row;

        public SubheaderViewHolder(final View row) {
            super(row);
            this.row = row;
            this.titleView = row.findViewById(R.id.title);
        }

        public void bind(int position) {
            final DateRow row = (DateRow) rows.get(position);

            final String date = row.date;
            this.titleView.setText(date);

            applyBand(HistoryAdapter.this, row.isOdd, this.row);

        }
    }

    /**
     * Created only by addDateHeader and reported as SUBHEADER_TYPE.
     */
    public final  class DateRow implements Row {
        public final boolean isOdd;
        public final String date;

        public DateRow(Date date, boolean isOdd) {
            this.isOdd = isOdd;
            this.date = DateUtils.formatDate(date);
        }

        public int getType() {
            return SUBHEADER_TYPE;
        }
    }

    public final class HeaderViewHolder extends HistoryAdapter.RowViewHolder {
        public final TextView titleView;

        public HeaderViewHolder(final View row) {
            super(row);
            this.titleView = row.findViewById(R.id.title);
        }

        public void bind(int position) {
            final HeaderRow row = (HeaderRow) rows.get(position);
            final String title = row.title;
            this.titleView.setText(title);
            // The spoken description is the access_header string, a space, then the title, so
            // accessibility services announce the text as a header.
            this.titleView.setContentDescription(appContext.getResources().getString(R.string
                    .access_header) + " " + row.title);
        }
    }

    public final class TransactionViewHolder extends HistoryAdapter.RowViewHolder {
        public final TextView descriptionView;
        public final TextView amountView;
        public final View row;

        public TransactionViewHolder(final View row) {
            super(row);
            this.row = row;
            this.descriptionView = row.findViewById(R.id.description);
            this.amountView = row.findViewById(R.id.amount);
        }

        public void bind(int position) {
            final TransactionRow row = (TransactionRow) rows.get(position);

            this.descriptionView.setText(row.description);
            this.amountView.setText(row.amount);
            // Screen readers get the localized amount description, while the visible text stays
            // the raw amount string.
            this.amountView.setContentDescription(row.amountDescription);

            applyBand(HistoryAdapter.this, row.isOdd, this.row);

        }
    }

    public final  class TransactionRow implements Row {
        public final boolean isOdd;
        public final String description;
        public final String amount;
        public final String amountDescription;
        /** All transactions showing in the same date record will also have the same date code.**/
        public final String reference;

        public TransactionRow(String description, String amount, boolean isOdd, String date) {
            this.isOdd = isOdd;
            this.description = description;
            this.amount = amount;
            // Needs the static appContext, so an adapter must have been constructed before any
            // TransactionRow is created.
            this.amountDescription = MoneyFormatter.localizeCurrency(appContext, amount);
            // The date passed in becomes the reference, and that value is what groups transactions
            // under a date header.
            this.reference = date;
        }

        public int getType() {
            return TRANSACTION_TYPE;
        }
    }

    public final class MessageViewHolder extends HistoryAdapter.RowViewHolder {
        public final TextView messageView;
        public final View row;

        public MessageViewHolder(final View row) {
            super(row);
            this.row = row;
            this.messageView = row.findViewById(R.id.message);
        }

        public void bind(int position) {
            final MessageRow row = (MessageRow) rows.get(position);

            this.messageView.setText(row.message);

            // Message rows always use the odd band, whatever the band flag holds.
            applyBand(HistoryAdapter.this, true, this.row);

        }
    }

    public final  class MessageRow implements Row {
        public final String message;

        public MessageRow(String message) {
            this.message = message;
        }

        public int getType() {
            return MESSAGE_TYPE;
        }
    }

    public final class TotalViewHolder extends HistoryAdapter.RowViewHolder {
        public final TextView totalView;
        public final View row;

        public TotalViewHolder(final View row) {
            super(row);
            this.row = row;
            this.totalView = row.findViewById(R.id.total);
        }

        public void bind(int position) {
            final TotalRow row = (TotalRow) rows.get(position);

            // The total row's text and description are cleared on each bind, and the row always
            // takes the even band.
            this.totalView.setText(null);
            this.totalView.setContentDescription(null);

            applyBand(HistoryAdapter.this, false, this.row);

        }
    }

    public final class TotalRow implements Row {
        public TotalRow() {
        }

        public int getType() {
            return TOTAL_TYPE;
        }
    }

    public final class SubfooterViewHolder extends HistoryAdapter.RowViewHolder {
        public final View row;

        public SubfooterViewHolder(final View row) {
            super(row);
            this.row = row;
        }

        public void bind(int position) {
            // Subfooters carry no text; only their band colour is applied.
            final SubfooterRow subfooterRow =  (SubfooterRow) rows.get(position);
            applyBand(HistoryAdapter.this, subfooterRow.isOdd, this.row);
        }
    }

    public final  class SubfooterRow implements Row {
        public final boolean isOdd;
        public SubfooterRow(boolean isOdd) {
            this.isOdd = isOdd;
        }

        public int getType() {
            return SUBFOOTER_TYPE;
        }
    }

    /**
     * Declared as an inner class so that every holder's bind can read the enclosing adapter's rows
     * list directly.
     */
    public abstract class RowViewHolder extends RecyclerView.ViewHolder {
        public RowViewHolder(final View row) {
            super(row);
        }

        public abstract void bind(int position);
    }
}
