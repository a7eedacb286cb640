/*
 * Sorts a list of pending transfers and cuts the sorted list into titled sections. group sorts
 * items with the supplied comparator, then walks them once, deriving a section key from the chosen
 * GroupField. A run of adjacent items whose keys match, ignoring case, becomes one TransferGroup
 * whose title gets the run's item count. Sections are whole only when the comparator keeps equal
 * keys together, as TypeComparator does for TYPE. The inner comparators order by type, date,
 * source account, sort key, amount value, status or notes, mostly breaking ties by date.
 */
package app.transfers;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.framework.Application;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import account.Account;
import account.AccountKind;
import app.payments.pending.PendingTransfer;
import app.payments.pending.WireTransfer;
import app.root.StringUtils;
import app.transfer.model.TransferType;
import grouping.TransferGroup;

public final class TransferGrouping implements Serializable {

    /**
     * Transfers to group; group sorts this list in place, so its order changes with each call.
     */
    public List<PendingTransfer> items;

    public TransferGrouping() {
        items = new ArrayList<PendingTransfer>();
    }

    public enum GroupField {
        TYPE,
        DATE,
        SOURCE,
        DESTINATION,
        AMOUNT,
        STATUS,
        CREATED_BY
    }

    /**
     * The field the list was last grouped by.
     */
    public GroupField groupBy;

    /**
     * Direction last passed to group; it is only recorded, and the comparator alone decides the
     * order.
     */
    public Boolean ascending;

    /**
     * Sections built by the last group call, replaced by a new list each time; left empty when
     * items is empty or groupBy is null.
     */
    public List<TransferGroup> groups;

    /**
     * Sorts with TypeComparator in the given direction and sections by each transfer type's
     * display string.
     */
    public final void groupByType(Boolean sortAscending) {
        group(GroupField.TYPE, new TypeComparator(sortAscending), sortAscending);
    }

    /**
     * The comparator is raw and must accept PendingTransfer elements, since items is sorted with
     * it before any grouping.
     */
    public final void group(GroupField groupField, Comparator comparator, Boolean sortAscending) {
        groupBy = groupField;
        ascending = sortAscending;
        Collections.sort(items, comparator);
        groups = new ArrayList<TransferGroup>();

        if (groupBy != null && items.size() > 0) {
            // The previous key starts as the empty string, so leading items whose key is also
            // empty open no section: currentGroup stays null and they are counted but added to no
            // group.
            String lastItemId = "";
            TransferGroup currentGroup = null;
            int groupCount = 0;
            for (PendingTransfer anItem : items) {
                // Each item starts from the previous key, so a case that assigns nothing, such as
                // a TYPE with no matching branch or a WireTransfer with an empty beneficiaryName,
                // puts the item into the preceding section.
                String itemId = lastItemId;

                switch (groupBy) {
                    case TYPE:
                        // A null limits value throws NullPointerException here, as switching on a
                        // null enum does.
                        switch (anItem.limits) {
                            case C2C_TRANSFER:
                                itemId = Application.instance.getString(R.string.pending_transfer_type_rbc);
                                break;
                            case ACH_TRANSFER:
                                itemId = Application.instance.getString(R.string.pending_transfer_type_ach);
                                break;
                            case WIRE_TRANSFER:
                                itemId = Application.instance.getString(R.string.pending_transfer_type_international);
                                break;
                            case MULTI_WIRE_TRANSFER:
                                itemId = Application.instance.getString(R.string.pending_transfer_type_multi_wire);
                                break;
                            case BILLPAY_TRANSFER:
                                itemId = Application.instance.getString(R.string.pending_transfer_type_bill);
                                break;
                            case PERSONAL_TRANSFER:
                                itemId = Application.instance.getString(R.string.pending_transfer_type_account);
                                break;
                            case BUSINESSPAY_TRANSFER:
                                itemId = Application.instance.getString(R.string.business_pay_transfer);
                                break;
                            case STOP_PAYMENT:
                                itemId = Application.instance.getString(R.string.pending_transfer_type_stop_payment);
                                break;
                        }
                        break;
                    case DATE:
                        Date date = anItem.getSortDate();
                        // Long date style in the default locale, so transfers from the same day
                        // share a section.
                        itemId = DateFormat.getDateInstance(DateFormat.LONG).format(date);
                        break;

                    case SOURCE:
                        // A null account throws here; a null account number puts the item under
                        // the not-available string.
                        itemId = anItem.account.accountNumber != null ? anItem.account.accountNumber : Application.instance.getString(R.string.not_available);
                        break;

                    case DESTINATION:
                        if (anItem instanceof WireTransfer) {
                            if (!StringUtils.isEmpty(((WireTransfer) anItem).beneficiaryName) && ((WireTransfer) anItem).beneficiaryName.length() > 0) {
                                // Sections by the upper-cased first letter of the beneficiary
                                // name; for example "acme" and "Apex" both get the key "A".
                                itemId = ((WireTransfer) anItem).beneficiaryName.substring(0, 1).toUpperCase();
                            }
                        } else {
                            itemId = Application.instance.getString(R.string.not_available);
                        }
                        break;
                    case AMOUNT:
                        // Every transfer with an amount gets the same literal key, so together
                        // they form one section, and the rest fall under the not-available string.
                        itemId = anItem.amount != null ? "By Amount" : Application.instance.getString(R.string.not_available);
                        break;
                    case STATUS:
                        // A null details value throws NullPointerException; each listed status
                        // maps to its own string.
                        switch (anItem.details) {
                            case FLAGGED:
                                itemId = String.format("%s", Application.instance.getString(R.string.flagged));
                                break;
                            case MEMOPOSTED:
                                itemId = String.format("%s", Application.instance.getString(R.string.memo_posted));
                                break;
                            case ENTERED:
                                itemId = String.format("%s", Application.instance.getString(R.string.awaiting_approval));
                                break;
                            case PROCESSING:
                                itemId = String.format("%s", Application.instance.getString(R.string.processing_enum));
                                break;
                            case APPROVED:
                                itemId = String.format("%s", Application.instance.getString(R.string.awaiting_release));
                                break;
                            case RELEASED:
                                itemId = String.format("%s", Application.instance.getString(R.string.released));
                                break;
                            case CANCELED:
                                itemId = String.format("%s", Application.instance.getString(R.string.cancelled));
                                break;
                            default:
                                // Any other status goes in the unknown status group.
                                itemId = String.format("%s", Application.instance.getString(R.string.unknown_status));
                                break;
                        }
                        break;
                    case CREATED_BY:
                        // Missing or empty notes fall through into default and get the empty key.
                        if (!StringUtils.isEmpty(anItem.notes)) {
                            itemId = anItem.notes;
                            break;
                        }
                    default:
                        itemId = "";
                        break;
                }

                // Keys compare ignoring case. Example: keys "Wire", "wire", "Bill" in that order
                // give a first section of two items with " (2)" appended to its title, then a
                // "Bill" section with " (1)" once the loop ends.
                if (!itemId.equalsIgnoreCase(lastItemId)) {
                    if (currentGroup != null) {
                        // The count is appended only when a section closes, which happens when the
                        // next key differs or the loop ends.
                        currentGroup.title = currentGroup.title + " (" + groupCount + ")";
                        groups.add(currentGroup);
                    }
                    if (itemId.equals("")) {
                        currentGroup = new TransferGroup(itemId, false);
                    } else {
                        currentGroup = new TransferGroup(itemId);
                    }
                    groupCount = 0;
                }
                if (currentGroup != null) {
                    currentGroup.members.add(anItem);
                }
                groupCount++;
                lastItemId = itemId;
            }
            // Closes the last section, which no later key change would close.
            if (currentGroup != null) {
                currentGroup.title = currentGroup.title + " (" + groupCount + ")";
                groups.add(currentGroup);
            }
        }
    }

    /**
     * Non-static inner class, so each instance holds its TransferGrouping, and outside code
     * creates one as grouping.new TypeComparator(...); the other comparators are built the same
     * way.
     */
    public final class TypeComparator implements Serializable, Comparator {

        public boolean ascending = true;

        public TypeComparator(boolean ascending) {
            this.ascending = ascending;
        }

        @Override
        public int compare(Object o1, Object o2) {
            PendingTransfer p1 = (PendingTransfer) o1;
            PendingTransfer p2 = (PendingTransfer) o2;
            TransferType t1 = p1.limits;
            TransferType t2 = p2.limits;
            // Equal types, including both null, sort newest first whatever the direction;
            // otherwise enum declaration order, reversed when descending. A null type compared
            // with a non-null one throws NullPointerException.
            if (t1 == t2) {
                return p2.getSortDate().compareTo(p1.getSortDate());
            } else {
                return this.ascending ? t1.compareTo(t2) : t2.compareTo(t1);
            }
        }
    }

    public final class DateComparator implements Serializable, Comparator {

        public boolean ascending = true;

        public DateComparator(boolean ascending) {
            this.ascending = ascending;
        }

        @Override
        public int compare(Object o1, Object o2) {
            PendingTransfer p1 = (PendingTransfer) o1;
            PendingTransfer p2 = (PendingTransfer) o2;

            // Ascending puts the oldest sort date first.
            return this.ascending ? p1.getSortDate().compareTo(p2.getSortDate()) : p2.getSortDate().compareTo(p1.getSortDate());
        }
    }

    public final class SourceComparator implements Serializable, Comparator {

        public boolean ascending = true;

        public SourceComparator(boolean ascending) {
            this.ascending = ascending;
        }

        @Override
        public int compare(Object o1, Object o2) {
            int compared = 0;

            PendingTransfer p1 = (PendingTransfer) o1;
            PendingTransfer p2 = (PendingTransfer) o2;
            Account a1 = p1.account;
            Account a2 = p2.account;

            // A missing account, and below it a missing account kind, sorts last when ascending
            // and first when descending; when both sides lack one, the order falls back to date in
            // the chosen direction.
            if (a1 == null && a2 == null) {
                return this.ascending ? p1.getSortDate().compareTo(p2.getSortDate()) : p2.getSortDate().compareTo(p1.getSortDate());
            } else if (a1 == null) {
                compared = this.ascending ? 1 : -1;
            } else if (a2 == null) {
                compared = this.ascending ? -1 : 1;
            } else {
                AccountKind k1 = a1.accountKind;
                AccountKind k2 = a2.accountKind;

                if (k1 == null && k2 == null) {
                    return this.ascending ? p1.getSortDate().compareTo(p2.getSortDate()) : p2.getSortDate().compareTo(p1.getSortDate());
                } else if (k1 == null) {
                    compared = this.ascending ? 1 : -1;
                } else if (k2 == null) {
                    compared = this.ascending ? -1 : 1;
                } else {
                    // Same kind: account numbers equal ignoring case, or both null, order by date
                    // in the chosen direction; a single null number sorts last in either
                    // direction; otherwise the numbers compare in String order.
                    if (k1 == k2) {
                        if (a1.accountNumber == null ? a2.accountNumber == null : a1.accountNumber.equalsIgnoreCase(a2.accountNumber)) {
                            compared = this.ascending ? p1.getSortDate().compareTo(p2.getSortDate()) : p2.getSortDate().compareTo(p1.getSortDate());
                        } else if (a1.accountNumber == null || a2.accountNumber == null) {
                            compared = a1.accountNumber == null ? 1 : -1;
                        } else {
                            compared =  p1.account.accountNumber.compareTo(p2.account.accountNumber);
                        }
                    } else {
                        // Different kinds follow AccountKind declaration order, reversed when
                        // descending.
                        compared = this.ascending ? k1.compareTo(k2) : k2.compareTo(k1);
                    }
                }
            }

            return compared;
        }
    }

    public final class DestinationComparator implements Serializable, Comparator {

        public boolean ascending = true;

        public DestinationComparator(boolean ascending) {
            this.ascending = ascending;
        }

        @Override
        public int compare(Object o1, Object o2) {
            PendingTransfer p1 = (PendingTransfer) o1;
            PendingTransfer p2 = (PendingTransfer) o2;

            // Orders by getSortKey: a null key sorts last in either direction, keys equal ignoring
            // case sort newest first, and other keys compare case-sensitively, reversed when
            // descending.
            if (p1.getSortKey() == null && p2.getSortKey() == null) {
                return p2.getSortDate().compareTo(p1.getSortDate());
            } else if (p1.getSortKey() == null) {
                return 1;
            } else if (p2.getSortKey() == null) {
                return -1;
            } else if (p1.getSortKey().equalsIgnoreCase(p2.getSortKey())) {
                return p2.getSortDate().compareTo(p1.getSortDate());
            } else {
                return this.ascending ? p1.getSortKey().compareTo(p2.getSortKey()) : p2.getSortKey().compareTo(p1.getSortKey());
            }
        }
    }

    public final class MemoComparator implements Serializable, Comparator {

        public boolean ascending = true;

        public MemoComparator(boolean ascending) {
            this.ascending = ascending;
        }

        @Override
        public int compare(Object o1, Object o2) {
            PendingTransfer p1 = (PendingTransfer) o1;
            PendingTransfer p2 = (PendingTransfer) o2;

            // Orders by getAmountValue: a null amount sorts last in either direction, equal
            // amounts sort newest first, and other amounts compare by value, reversed when
            // descending.
            if (p1.getAmountValue() == null && p2.getAmountValue() == null) {
                return p2.getSortDate().compareTo(p1.getSortDate());
            } else if (p1.getAmountValue() == null) {
                return 1;
            } else if (p2.getAmountValue() == null) {
                return -1;
            } else if (p1.getAmountValue().equals(p2.getAmountValue())) {
                return p2.getSortDate().compareTo(p1.getSortDate());
            } else {
                return this.ascending ? p1.getAmountValue().compareTo(p2.getAmountValue()) : p2.getAmountValue().compareTo(p1.getAmountValue());
            }
        }
    }

    public final class StatusComparator implements Serializable, Comparator {

        public boolean ascending = true;

        public StatusComparator(boolean ascending) {
            this.ascending = ascending;
        }

        @Override
        public int compare(Object o1, Object o2) {
            PendingTransfer p1 = (PendingTransfer) o1;
            PendingTransfer p2 = (PendingTransfer) o2;
            PendingTransfer.TransferStatus s1 = p1.details;
            PendingTransfer.TransferStatus s2 = p2.details;
            // Equal statuses sort newest first; otherwise TransferStatus declaration order,
            // reversed when descending.
            if (s1 == s2) {
                return p2.getSortDate().compareTo(p1.getSortDate());
            } else {
                return this.ascending ? s1.compareTo(s2) : s2.compareTo(s1);
            }
        }
    }

    /**
     * Notes compare ignoring case; equal or both-null notes sort newest first. When only one side
     * has null notes that side sorts last.
     */
    public final class CreatedByComparator implements Serializable, Comparator {

        public boolean ascending = true;

        public CreatedByComparator(boolean ascending) {
            this.ascending = ascending;
        }

        @Override
        public int compare(Object o1, Object o2) {
            PendingTransfer p1 = (PendingTransfer) o1;
            PendingTransfer p2 = (PendingTransfer) o2;

            if (p1.notes == null && p2.notes == null) {
                return p2.getSortDate().compareTo(p1.getSortDate());
            } else if (p1.notes == null || p2.notes == null) {
                return p1.notes == null ? 1 : -1;
            } else if (p1.notes.equalsIgnoreCase(p2.notes)) {
                return p2.getSortDate().compareTo(p1.getSortDate());
            } else {
                // Distinct notes compare by their lower-cased text, so ascending puts "bob" before
                // "Carol" even though plain String order puts uppercase letters first.
                return this.ascending ? p1.notes.toLowerCase().compareTo(p2.notes.toLowerCase()) : p2.notes.toLowerCase().compareTo(p1.notes.toLowerCase());
            }
        }
    }

}
