/*
 * Shows one section of transfer history rows in a RecyclerView. Each row is filled from a
 * ScheduledTransfer: a status text chosen by status, from and to lines built from account, cheque,
 * file and count fields, a date line, amount and currency, and an id line. Multi-wire transfers
 * then rearrange several of these views. Flags in the session configuration decide whether the
 * recurrence label follows the date. Each bound row gets a click listener that opens the
 * transfer's PDF or detail screen through the owning fragment.
 */
package com.obtelio.mobile.bud.history_and_upcoming.ui;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import account.Account;
import app.config.PropertyTree;
import account.format.AccountFormatter;
import account.details.Utils2;
import app.payments.pending.Money;
import app.session.SessionManager;
import app.transfer.model.TransferType;
import app.transfers.model.ScheduledTransfer;
import app.transfers.model.TransferItem;
import app.transfers.model.TransferStatus;
import app.root.StringUtils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.DateUtils;
import com.obtelio.mobile.bud.framework.Application;
import com.obtelio.mobile.volleyws.messages.pendingtransfers.MultiWireTransferDetails;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class TransferHistoryAdapter extends RecyclerView.Adapter {
    public final HistoryQueueFragment fragment;
    /**
     * Rows index directly into this list. HistoryItemClickListener reads the same list at the same
     * position when a row is tapped.
     */
    public final List<ScheduledTransfer> transfers;

    public TransferHistoryAdapter(HistoryQueueFragment historyQueueFragment, ArrayList transfers) {
        this.transfers = transfers;
        this.fragment = historyQueueFragment;
    }

    @Override
    public final int getItemCount() {
        return transfers.size();
    }

    /**
     * Fills the row at position. Later assignments in this method override earlier ones, so the order of the
     * blocks decides what is shown.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TransferHistoryAdapter transferHistoryAdapter = this;
        TransferHistoryViewHolder transferHistoryViewHolder = (TransferHistoryViewHolder) holder;
        ScheduledTransfer scheduledTransfer = transfers.get(position);
        PropertyTree propertyTree = SessionManager.getInstance().config;
        boolean byType = false;
        // byType becomes true when the configuration disables frequency for the transfer's type.
        // Types without a case leave it false. For example, a C2C transfer with
        // c2c_transfer.form.FREQUENCY.disabled set to true later shows its date without a
        // recurrence label.
        switch (scheduledTransfer.type) {
            case BILLPAY_TRANSFER:
                byType = propertyTree.getBoolean("billpay_transfer.form.FREQUENCY.disabled");
                break;
            case C2C_TRANSFER:
                byType = propertyTree.getBoolean("c2c_transfer.form.FREQUENCY.disabled");
                break;
            case PERSONAL_TRANSFER:
                byType = propertyTree.getBoolean("personal_transfer.form.FREQUENCY.disabled");
                break;
        }
        String string;
        // APPROVED and AWAITING_RELEASE share one label. Any status without a case here shows the
        // unknown-status text.
        switch (scheduledTransfer.status) {
            case APPROVED:
            case AWAITING_RELEASE:
                string = String.format("%s", Application.instance.getString(R.string.awaiting_release));
                break;
            case COMPLETED:
                string = String.format("%s", Application.instance.getString(R.string.history_status_completed));
                break;
            case MEMOPOSTED:
                string = String.format("%s", Application.instance.getString(R.string.memo_posted));
                break;
            case FAILED:
                string = String.format("%s", Application.instance.getString(R.string.history_status_failed));
                break;
            case REJECTED:
                string = String.format("%s", Application.instance.getString(R.string.history_status_rejected));
                break;
            case CANCELED:
                string = String.format("%s", Application.instance.getString(R.string.history_status_cancelled));
                break;
            case RELEASED:
                string = String.format("%s", Application.instance.getString(R.string.released));
                break;
            case ENTERED:
                string = String.format("%s", Application.instance.getString(R.string.awaiting_approval));
                break;
            default:
                string = String.format("%s", Application.instance.getString(R.string.unknown_status));
        }
        transferHistoryViewHolder.statusView.setText(string);
        transferHistoryViewHolder.statusView.setVisibility(View.VISIBLE);
        // lowerCaseName selects the cheque branch below and is later reused to hold the multi-wire
        // count.
        String lowerCaseName = scheduledTransfer.getLowerCaseName();
        TransferType transferType = scheduledTransfer.type;
        Date date = scheduledTransfer.effectiveDate;
        String description = scheduledTransfer.description;
        Account account = scheduledTransfer.sourceAccount;
        // A recycled row may still show another row's labels, so the layout's own come back first.
        transferHistoryViewHolder.fromLabel.setText(R.string.history_from_label);
        transferHistoryViewHolder.toLabel.setText(R.string.history_to_label);
        // Entries without a name but with a cheque number are shown as cheques.
        if (lowerCaseName == null && scheduledTransfer.recurrence != null) {
            // In the cheque layout the labels change meaning. The from line shows the cheque
            // number held in recurrence, and the to line shows the source account under the from
            // label.
            transferHistoryViewHolder.fromLabel.setText(transferHistoryAdapter.fragment.getResources().getString(R.string.label_cheque));
            transferHistoryViewHolder.fromValue.setText(String.format(" %s", new Object[]{scheduledTransfer.recurrence}));
            if (account != null) {
                transferHistoryViewHolder.toLabel.setText(transferHistoryAdapter.fragment.getResources().getString(R.string.label_from));
                transferHistoryViewHolder.toValue.setText(String.format(" %s (%s)", new Object[]{AccountFormatter.displayAccount(account), account.accountNumber}));
            }
            // Cheque rows show the creation date, while other rows show the effective date.
            transferHistoryViewHolder.whenValue.setText(String.format(" %s", new Object[]{DateFormat.getDateInstance(DateFormat.LONG).format(scheduledTransfer.createdDate)}));
        } else {
            // The from value is the account's display name with its number, or the number alone
            // when the display name is empty. A display name Main with number 1234 gives " Main
            // (1234)".
            String displayAccount = AccountFormatter.displayAccount(account);
            string = StringUtils.isEmpty(displayAccount) ? String.format(" %s", new Object[]{account.accountNumber}) : String.format(" %s (%s)", new Object[]{displayAccount, account.accountNumber});
            TransferItem transferItem = scheduledTransfer.destinationAccount;
            // An uploader replaces the account text, and a total count then replaces both and
            // relabels the line, so the last non-empty field decides what is shown.
            if (!StringUtils.isEmpty(transferItem.uploadedBy)) {
                string = String.format(" %s", new Object[]{transferItem.uploadedBy});
            }
            String str = transferItem.totalCount;
            if (!StringUtils.isEmpty(str)) {
                transferHistoryViewHolder.fromLabel.setText(Html.fromHtml(transferHistoryAdapter.fragment.getResources().getString(R.string.label_total_count)));
                string = String.format(" %s", new Object[]{str});
            }
            transferHistoryViewHolder.fromValue.setText(string);
            string = transferItem.name;
            // The to value follows the same name-and-number pattern for the destination. A file
            // name overrides it, and for BusinessPay transfers a non-empty description overrides
            // both as the file id.
            string = StringUtils.isEmpty(string) ? String.format(" %s", new Object[]{transferItem.accountNumber}) : String.format(" %s (%s)", new Object[]{string, transferItem.accountNumber});
            str = transferItem.fileName;
            if (!StringUtils.isEmpty(str)) {
                transferHistoryViewHolder.toLabel.setText(transferHistoryAdapter.fragment.getResources().getString(R.string.label_file));
                string = String.format(" %s", new Object[]{str});
            }
            if (!StringUtils.isEmpty(description) && transferType == TransferType.BUSINESSPAY_TRANSFER) {
                transferHistoryViewHolder.toLabel.setText(Html.fromHtml(transferHistoryAdapter.fragment.getResources().getString(R.string.label_file_id)));
                string = String.format(" %s", new Object[]{description});
            }
            transferHistoryViewHolder.toValue.setText(string);
            // With frequency disabled only the long-form date shows. Otherwise the recurrence
            // label follows the date in brackets.
            if (byType) {
                transferHistoryViewHolder.whenValue.setText(String.format(" %s", new Object[]{DateFormat.getDateInstance(DateFormat.LONG).format(date)}));
            } else {
                transferHistoryViewHolder.whenValue.setText(String.format(" %s (%s)", new Object[]{DateFormat.getDateInstance(DateFormat.LONG).format(date), scheduledTransfer.recurrence.getLabel()}));
            }
        }
        Money money = scheduledTransfer.amount;
        // When there is no amount, the texts are cleared as well as hidden, so a reused row does
        // not keep another transfer's amount.
        if (money != null) {
            transferHistoryViewHolder.amountValue.setText(String.format(" %s", new Object[]{money.getDisplayAmount()}));
            transferHistoryViewHolder.currencyValue.setText(String.format(" %s", new Object[]{money.currency.code}));
            transferHistoryViewHolder.amountLabel.setVisibility(View.VISIBLE);
            transferHistoryViewHolder.amountValue.setVisibility(View.VISIBLE);
            transferHistoryViewHolder.currencyValue.setVisibility(View.VISIBLE);
        } else {
            transferHistoryViewHolder.amountLabel.setVisibility(View.GONE);
            transferHistoryViewHolder.amountValue.setText("");
            transferHistoryViewHolder.currencyValue.setText("");
            transferHistoryViewHolder.amountValue.setVisibility(View.GONE);
            transferHistoryViewHolder.currencyValue.setVisibility(View.GONE);
        }
        // The transfer id line shows the description, and is cleared when none exists.
        if (!StringUtils.isEmpty(description)) {
            // Html.fromHtml lets the header string carry markup, and the description follows it.
            transferHistoryViewHolder.transferIdView.setText(Html.fromHtml(String.format("%s %s ", new Object[]{transferHistoryAdapter.fragment.getResources().getString(R.string.transfer_id_header), description})));
        } else {
            transferHistoryViewHolder.transferIdView.setText("");
        }
        // These resets restore the default layout on every bind before the multi-wire block below
        // changes it, because rows are reused.
        transferHistoryViewHolder.fileIdView.setVisibility(View.GONE);
        transferHistoryViewHolder.whenLabel.setVisibility(View.VISIBLE);
        transferHistoryViewHolder.whenValue.setVisibility(View.VISIBLE);
        transferHistoryViewHolder.transferIdView.setVisibility(View.VISIBLE);
        // On multi-wire rows the to line shows the total count and the from line shows the
        // submitted date. The amount line always shows, with a not-available text when there is no
        // amount. The date and transfer id lines are hidden in favour of the file id line.
        // multiWireDetails must be set for these transfers.
        if (transferType.equals(TransferType.MULTI_WIRE_TRANSFER)) {
            MultiWireTransferDetails multiWireTransferDetails = scheduledTransfer.multiWireDetails;
            if (multiWireTransferDetails.getTotalCount() != null) {
                // Here lowerCaseName only holds the count text.
                lowerCaseName = multiWireTransferDetails.getTotalCount();
                transferHistoryViewHolder.toLabel.setText(Html.fromHtml(transferHistoryAdapter.fragment.getResources().getString(R.string.label_total_count_multi_wire)));
                transferHistoryViewHolder.toValue.setText(String.format(" %s", new Object[]{lowerCaseName}));
            }
            if (date != null) {
                transferHistoryViewHolder.fromLabel.setText(Html.fromHtml(transferHistoryAdapter.fragment.getResources().getString(R.string.submitted_date_header)));
                transferHistoryViewHolder.fromValue.setText(String.format(" %s", new Object[]{DateUtils.formatDate(date)}));
            }
            if (money != null) {
                transferHistoryViewHolder.amountLabel.setText(Html.fromHtml(transferHistoryAdapter.fragment.getResources().getString(R.string.amount_header)));
                transferHistoryViewHolder.amountValue.setText(String.format(" %s", new Object[]{money.getDisplayAmount()}));
                transferHistoryViewHolder.currencyValue.setText(String.format(" %s", new Object[]{money.currency.code}));
            } else {
                transferHistoryViewHolder.amountLabel.setText(Html.fromHtml(transferHistoryAdapter.fragment.getResources().getString(R.string.amount_header)));
                transferHistoryViewHolder.amountValue.setText(String.format(" %s", new Object[]{transferHistoryAdapter.fragment.getResources().getString(R.string.not_available)}));
                transferHistoryViewHolder.amountLabel.setVisibility(View.VISIBLE);
                transferHistoryViewHolder.amountValue.setVisibility(View.VISIBLE);
            }
            // The transfer id line above skips empty descriptions, but this check is only for
            // null, so an empty description still shows the file id label.
            if (description != null) {
                transferHistoryViewHolder.fileIdView.setVisibility(View.VISIBLE);
                transferHistoryViewHolder.fileIdView.setText(Html.fromHtml(String.format("%s %s ", new Object[]{transferHistoryAdapter.fragment.getResources().getString(R.string.label_file_id), description})));
            }
            transferHistoryViewHolder.whenLabel.setVisibility(View.GONE);
            transferHistoryViewHolder.whenValue.setVisibility(View.GONE);
            transferHistoryViewHolder.transferIdView.setVisibility(View.GONE);
        }
        // Failed transfers get a fixed colour value, and every other status uses the
        // theme_primary_dark colour.
        if (scheduledTransfer.status == TransferStatus.FAILED) {
            transferHistoryViewHolder.statusView.setTextColor(-65536);
        } else {
            transferHistoryViewHolder.statusView.setTextColor(Application.instance.getResources().getColor(R.color.theme_primary_dark));
        }
        // Alternation counts from this adapter's own positions, so the first row of every section
        // uses list_item_bg_dark.
        if (position % 2 == 0) {
            transferHistoryViewHolder.rowView.setBackgroundColor(transferHistoryAdapter.fragment.getResources().getColor(R.color.list_item_bg_dark));
        } else {
            transferHistoryViewHolder.rowView.setBackgroundColor(transferHistoryAdapter.fragment.getResources().getColor(R.color.list_item_bg_light));
        }
        // A new listener is made on each bind with the current position. On a tap it reads the
        // transfer from this list again.
        transferHistoryViewHolder.rowView.setOnClickListener(new HistoryItemClickListener(transferHistoryAdapter, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        return new TransferHistoryAdapter.TransferHistoryViewHolder(Utils2.inflateView(recyclerView, R.layout.transfer_history_list_item, recyclerView, false));
    }

    /**
     * Holds one row's views. They are looked up once when the row is inflated, so binding does not
     * search the layout again.
     */
    public final class TransferHistoryViewHolder extends RecyclerView.ViewHolder {
        public final TextView amountLabel;
        public final TextView amountValue;
        public final TextView currencyValue;
        public final TextView fileIdView;
        public final TextView fromLabel;
        public final TextView fromValue;
        public final View rowView;
        public final TextView statusView;
        public final TextView toLabel;
        public final TextView toValue;
        public final TextView transferIdView;
        public final TextView whenLabel;
        public final TextView whenValue;

        public TransferHistoryViewHolder(View view) {
            super(view);
            this.toValue = view.findViewById(R.id.history_to);
            this.toLabel = view.findViewById(R.id.toLabel);
            this.fromValue = view.findViewById(R.id.history_from);
            this.fromLabel = view.findViewById(R.id.fromLabel);
            this.statusView = view.findViewById(R.id.history_status);
            this.whenLabel = view.findViewById(R.id.whenLabel);
            this.whenValue = view.findViewById(R.id.history_when);
            this.transferIdView = view.findViewById(R.id.transfer_id);
            this.amountValue = view.findViewById(R.id.history_amount);
            this.amountLabel = view.findViewById(R.id.amountLabel);
            this.currencyValue = view.findViewById(R.id.history_currency);
            this.fileIdView = view.findViewById(R.id.file_id);
            this.rowView = view.findViewById(R.id.transfer_history_row);
        }
    }
}
