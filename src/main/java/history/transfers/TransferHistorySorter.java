/*
 * Holds loaded transfer history and splits it into titled sections for display. buildSections
 * walks items in their current order and computes a key for each item from sortField. It starts a
 * new section whenever the key differs, ignoring case, from the previous item's key. It does not
 * reorder items, so equal keys that are not next to each other end up in separate sections. Each
 * finished section title gets its item count appended, like "Released (3)". setSort stores the
 * field and direction and then rebuilds.
 */
package history.transfers;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.framework.Application;

import app.transfers.model.ScheduledTransfer;
import app.transfers.model.SelectableItem;
import app.network.callbacks.PdfDownloadService;
import app.network.callbacks.TransferHistoryService;
import app.root.StringUtils;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Groups transfer history items into titled sections according to the selected sort field. */
public final class TransferHistorySorter {

    /**
     * Null until buildSections first runs, and replaced with a new list on every rebuild.
     */
    public List<SelectableItem> sections;

    public SortField sortField;

    public boolean ascending;

    /**
     * Set by the response listeners from the count the service reports, separately from the number
     * of entries in items.
     */
    public int              totalCount;

    /**
     * Filled by the response listeners; buildSections reads it but never changes it.
     */
    public final ArrayList<ScheduledTransfer>     items        = new ArrayList<>();
    /**
     * Each new sorter creates its own service objects from the application context.
     */
    public final TransferHistoryService transferClient = new TransferHistoryService(Application.instance.getApplicationContext());
    public final PdfDownloadService pdfService     = new PdfDownloadService(Application.instance.getApplicationContext());

    public final void buildSections() {
        // If sortField is null or there are no items, sections stays an empty list.
        sections = new ArrayList<>();

        if (sortField != null && items.size() > 0) {

            // Key starts empty and is not reset per item. A TYPE value with no matching case keeps
            // the previous item's key and joins its section, or gets "" if it is the first item.
            String key = "";
            // equalsIgnoreCase(null) is false, so the first item always opens a section.
            String previousTransferKey = null;
            int itemCount = 0;
            SelectableItem section = null;

            for (ScheduledTransfer transfer : items) {

                switch (sortField) {
                    case TYPE:
                        switch (transfer.type) {
                            case C2C_TRANSFER:
                                key = Application.instance.getString(
                                                                            R.string.pending_transfer_type_rbc);
                                break;
                            case BILLPAY_TRANSFER:
                                key = Application.instance.getString(
                                                                            R.string.pending_transfer_type_bill);
                                break;
                            case PERSONAL_TRANSFER:
                                key = Application.instance.getString(
                                                                            R.string.pending_transfer_type_account);
                                break;
                            case ACH_TRANSFER:
                                key = Application.instance.getString(
                                                                            R.string.pending_transfer_type_ach);
                                break;
                            case BUSINESSPAY_TRANSFER:
                                key = Application.instance.getString(
                                                                            R.string.business_pay_transfer);
                                break;
                            case WIRE_TRANSFER:
                                key = Application.instance.getString(
                                                                            R.string.pending_transfer_type_international);
                                break;
                            case MULTI_WIRE_TRANSFER:
                                key = Application.instance.getString(
                                                                            R.string.pending_transfer_type_multi_wire);
                                break;
                            case STOP_PAYMENT:
                                key = Application.instance.getString(
                                                                            R.string.pending_transfer_type_stop_payment);
                                break;
                            case FILE_TRANSFER:
                                key = Application.instance.getString(
                                                                            R.string.pending_transfer_type_file_transfer);
                                break;
                            default:
                                break;
                        }
                        break;
                    case DATE:
                        // The effective date is used when present and the created date otherwise.
                        // It is formatted in the default locale's long style, so transfers on the
                        // same day share a section.
                        final Date date = null != transfer.effectiveDate
                                                                                            ? transfer
                                                                                                       .effectiveDate
                                                                                            : transfer.createdDate;
                        key = DateFormat.getDateInstance(DateFormat.LONG).format(date);
                        break;
                    case SOURCE:
                        // Transfers from the same source account share a section keyed by its
                        // account number.
                        key = transfer.sourceAccount.accountNumber;
                        break;
                    case DESTINATION:
                        // Grouped by the upper-cased first letter of the lower-cased name, so
                        // "acme" and "Apex" both fall under "A". An empty name uses the
                        // not_available text.
                        key = (StringUtils.isEmpty(transfer.getLowerCaseName()))
                                                                                            ? Application.instance.getString(
                                                                                                                                    R.string.not_available)
                                                                                            : transfer.getLowerCaseName()
                                                                                                       .substring(0, 1)
                                                                                                       .toUpperCase();
                        break;
                    case AMOUNT:
                        // AMOUNT produces only two keys, splitting transfers with an amount from
                        // those without one.
                        key = (null != transfer.amount)
                                                                 ? Application.instance.getString(R.string.transfer_history_by_amount)
                                                                 : Application.instance.getString(R.string.not_available);
                        break;
                    case STATUS:
                        switch (transfer.status) {
                            case MEMOPOSTED:
                                key = String.format("%s", //$NON-NLS-1$
                                                               Application.instance.getString(
                                                                                                       R.string.memo_posted));
                                break;
                            case ENTERED:
                                key = String.format("%s", //$NON-NLS-1$
                                                               Application.instance.getString(
                                                                                                       R.string.awaiting_approval));
                                break;
                            case AWAITING_RELEASE:
                            // AWAITING_RELEASE and APPROVED share one title, so consecutive items
                            // with either status land in one section.
                            case APPROVED:
                                key = String.format("%s", //$NON-NLS-1$
                                                               Application.instance.getString(
                                                                                                       R.string.awaiting_release));
                                break;
                            case RELEASED:
                                key = String.format("%s", //$NON-NLS-1$
                                                               Application.instance.getString(
                                                                                                       R.string.released));
                                break;
                            case FAILED:
                                key = String.format("%s", //$NON-NLS-1$
                                                               Application.instance.getString(
                                                                                                       R.string.history_status_failed));
                                break;
                            case COMPLETED:
                                key = String.format("%s", //$NON-NLS-1$
                                                               Application.instance.getString(
                                                                                                       R.string.history_status_completed));
                                break;
                            case CANCELED:
                                key = String.format("%s", //$NON-NLS-1$
                                                               Application.instance.getString(
                                                                                                       R.string.history_status_cancelled));
                                break;
                            case REJECTED:
                                key = String.format("%s", //$NON-NLS-1$
                                                               Application.instance.getString(
                                                                                                       R.string.history_status_rejected));
                                break;
                            // Any status not listed above falls under the unknown_status title.
                            default:
                                key = String.format("%s", //$NON-NLS-1$
                                                               Application.instance.getString(
                                                                                                       R.string.unknown_status));
                                break;
                        }
                        break;
                    case CREATEDBY:
                        // An empty creator name falls under the not_available text; otherwise each
                        // creator gets its own section.
                        key = (StringUtils.isEmpty(transfer.createdByUser))
                                                                                             ? Application.instance.getString(
                                                                                                                                     R.string.not_available)
                                                                                             : transfer.createdByUser;
                        break;
                    default:
                        key = "";
                        break;
                }

                // Start a new section whenever the key changes
                if (!key.equalsIgnoreCase(previousTransferKey)) {
                    if (section != null) {
                        // Append the item count to the finished section's title
                        section.title = section.title + " (" + itemCount + ")";
                        sections.add(section);
                    }

                    // An empty key creates its section with false instead of true.
                    if (key.equals("")) {
                        section = new SelectableItem(key, false);
                    } else {
                        section = new SelectableItem(key, true);
                    }

                    // Reset here and incremented below, so a new section's count includes its
                    // first item.
                    itemCount = 0;
                }
                if (section != null) {
                    section.items.add(transfer);
                }
                itemCount++;

                previousTransferKey = key;
            }

            // The last section is closed after the loop. For example, keys A, A, B give "A (2)"
            // and "B (1)".
            if (section != null) {
                // Add the count of items in the section to the last header
                section.title = section.title + " (" + itemCount + ")";
            }
            sections.add(section);
        }
    }

    /**
     * The Boolean is unboxed on assignment, so passing null throws a NullPointerException before
     * the sections are rebuilt.
     */
    public final void setSort(SortField sortField, Boolean ascending) {
        this.sortField = sortField;
        this.ascending = ascending;
        buildSections();
    }

    /** Fields that the transfer history can be sorted by. */
    public enum SortField {
        TYPE, DATE, SOURCE, DESTINATION, AMOUNT, STATUS, CREATEDBY;

        /** {@inheritDoc} */
        @Override
        public final String toString() {
            // Returns a localized label. TransferListResponseListener compares incoming sort
            // labels against these strings to find the field again.
            switch (this) {
                case CREATEDBY:
                    return Application.instance.getString(R.string.transfer_history_sort_createdby);
                case STATUS:
                    return Application.instance.getString(R.string.transfer_history_sort_status);
                case AMOUNT:
                    return Application.instance.getString(R.string.transfer_history_sort_amount);
                case DESTINATION:
                    return Application.instance.getString(R.string.transfer_history_sort_destination);
                case DATE:
                    return Application.instance.getString(R.string.transfer_history_sort_date);
                case SOURCE:
                    return Application.instance.getString(R.string.transfer_history_sort_source);
                case TYPE:
                    return Application.instance.getString(R.string.transfer_history_sort_type);
                default:
                    return "";
            }
        }
    }
}
