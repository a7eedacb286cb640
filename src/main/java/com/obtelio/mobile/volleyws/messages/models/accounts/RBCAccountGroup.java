/*
 * Holds one group of accounts and turns it into a display list. getSortedAccounts first makes an
 * empty bucket for each secondary type code in the order set for the group. It then fills the
 * buckets from the accounts, sorts each bucket by short number and joins them. The static
 * getGroupedAccountList splits a flat list into four groups by type name. computeItemCount caches
 * the count of accounts plus all nested children for getItemCount.
 */
package com.obtelio.mobile.volleyws.messages.models.accounts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RBCAccountGroup {

    // Display order of the secondary account types within each group
    private static Hashtable<GroupType, RBCAccountType[]> ACCOUNTS_ORDER = new Hashtable<GroupType, RBCAccountType[]>() {
        {
            // Keys are group types and values are secondary types in display order. A group type
            // with no entry here makes createAccountBuckets loop over null and throw, so each
            // GroupType value has one.
            put(GroupType.LOAN, new RBCAccountType[]{
                    RBCAccountType.CreditLine,
                    RBCAccountType.CreditLineSec,
                    RBCAccountType.LoanAccount,
                    RBCAccountType.MortgageAccount,
                    RBCAccountType.MortgageConvenAccount,
                    RBCAccountType.HomelineAccount,
                    RBCAccountType.LineOfCredit
            });

            put(GroupType.VSA, new RBCAccountType[]{
                    RBCAccountType.VisaSubtype,
                    RBCAccountType.McSubtype
            });

            put(GroupType.INV, new RBCAccountType[]{
                    RBCAccountType.InvstAcct,
                    RBCAccountType.InvstAcctThrdPrty,
                    RBCAccountType.InvstAcctRMP,
                    RBCAccountType.InvstAcctGrp,
                    RBCAccountType.RRSP,
                    RBCAccountType.RRSPSpsl,
                    RBCAccountType.RRSPLockIn,
                    RBCAccountType.RRSPThrdPrty,
                    RBCAccountType.RRSPThrdPrtyLockIn,
                    RBCAccountType.RRSPThrdPrtySpsl,
                    RBCAccountType.RRSPRMP,
                    RBCAccountType.RRSPRMPSpsl,
                    RBCAccountType.RRSPRMPLockIn,
                    RBCAccountType.RRSPGrp,
                    RBCAccountType.RRSPGrpSpsl,
                    RBCAccountType.RRSPGrpLockIn,
                    RBCAccountType.TaxFreeSav,
                    RBCAccountType.TaxFreeSavThrdPrty,
                    RBCAccountType.TaxFreeSavRMP,
                    RBCAccountType.TaxFreeSavGrp,
                    RBCAccountType.DfrProfitShrPln,
                    RBCAccountType.RIF,
                    RBCAccountType.RIFSpsl,
                    RBCAccountType.RIFThrdPrty,
                    RBCAccountType.RIFThrdPrtySpsl,
                    RBCAccountType.PrescrbRIFRBCTP,
                    RBCAccountType.RIFRMP,
                    RBCAccountType.RIFRMPSpsl,
                    RBCAccountType.LIF,
                    RBCAccountType.LIFRBCTP,
                    RBCAccountType.LIFRMP,
                    RBCAccountType.PRIF,
                    RBCAccountType.PrescrbRIFRMP,
                    RBCAccountType.RESP,
                    RBCAccountType.RDSP,
                    RBCAccountType.StdPln,
                    RBCAccountType.StdWdlPln
            });

            put(GroupType.DDA, new RBCAccountType[]{
                    RBCAccountType.ChequingSubtype,
                    RBCAccountType.SavingsSubtype
            });
        }
    };

    /**
     * Set only by computeItemCount and stays 0 until that runs. Neither setAccounts nor edits to
     * the list refresh it.
     */
    private int itemTotals;

    public enum GroupType {
        LOAN,
        VSA,
        INV,
        DDA
    }

    public enum type  {
        RCL,
        RCLSEC, PRIF;
    }

    private List<RBCAccount> accounts = new ArrayList<>();
    private GroupType groupType;

    /**
     * The insertion-ordered map keeps the preset bucket order, and keys added later go after it.
     * groupType must be set first, since Hashtable.get throws NullPointerException on a null key.
     */
    private Map<String, ArrayList<RBCAccount>> createAccountBuckets() {
        final Map<String, ArrayList<RBCAccount>> buckets = Collections.synchronizedMap(new LinkedHashMap<String, ArrayList<RBCAccount>>());
        for (RBCAccountType at : ACCOUNTS_ORDER.get(groupType)) {
            // NOTE: The accounts map may end up with keys not in ACCOUNTS_ORDER;
            // populateBucketsBySecondaryType(...) adds those from the data
            // Also NOTE: We are initializing accounts using the at.getCode()
            buckets.put(at.getCode(), new ArrayList<RBCAccount>());
        }
        return buckets;
    }

    /**
     * Adds each account to a group of a new GroupedRBCAccountList by the enum its type name maps
     * to. Types with no case are dropped, including unknown names that map to NONE. For example
     * "OLM" goes to the loan group and "RCL" to no group.
     */
    public static GroupedRBCAccountList getGroupedAccountList(List<RBCAccount> accounts) {
        GroupedRBCAccountList groupedList = new GroupedRBCAccountList();
        for (RBCAccount account : accounts) {
            RBCAccountType t = RBCAccountType.get(account.getTypeName());
            switch (t) {
                case LoanAccount:
                case MortgageAccount:
                case HomelineAccount:
                case LineOfCredit:
                    groupedList.getLoanGroup().getAccounts().add(account);
                    break;
                case CreditAccount:
                    groupedList.getVsaGroup().getAccounts().add(account);
                    break;
                case InvestmentAccount:
                case SpecialDeposit:
                    groupedList.getInvGroup().getAccounts().add(account);
                    break;
                case DemandDeposit:
                    groupedList.getDdaGroup().getAccounts().add(account);
                    break;

            }
        }
        return groupedList;

    }

    private void populateBucketsBySecondaryType(Map<String, ArrayList<RBCAccount>> buckets) {
        for (RBCAccount account : accounts) {
            // Child lists are sorted in place here, so each call to getSortedAccounts reorders the
            // children stored on every account.
            sortByShortNumber(account.getChildAccounts());
            // A secondary type with no preset bucket gets a new bucket after the preset ones, in
            // the order such types first appear.
            ArrayList<RBCAccount> childAccounts = buckets.get(account.getSecondaryType());
            if (childAccounts == null) {
                childAccounts = new ArrayList<RBCAccount>();
                buckets.put(account.getSecondaryType(), childAccounts);
            }
            childAccounts.add(account);
        }
    }

    /**
     * Sorts each bucket in place and appends it in map order, so empty preset buckets add nothing.
     * In a LOAN group holding "LOC" and "RCL" accounts, the "RCL" ones come first because
     * CreditLine precedes LineOfCredit in the preset order.
     */
    private List<RBCAccount> sortAndMergeBuckets(Map<String, ArrayList<RBCAccount>> buckets) {
        ArrayList<RBCAccount> sortedAccounts = new ArrayList<RBCAccount>();
        for (Map.Entry<String, ArrayList<RBCAccount>> entry : buckets.entrySet()) {
            ArrayList<RBCAccount> data = entry.getValue();
            sortByShortNumber(data);
            sortedAccounts.addAll(data);
        }
        return sortedAccounts;
    }

    public void computeItemCount() {
        itemTotals = computeItemCountRecursive(accounts);
    }

    /**
     * Counts each account plus all its descendants. Take two accounts where the first has three
     * children and one of those has one child: the deepest call gives 1, the children level gives
     * 1 + 3 = 4, and the result is 4 + 2 = 6. The list must not be null, but null or empty child
     * lists are skipped.
     */
    public int computeItemCountRecursive(List<RBCAccount> accounts) {
        int itemCount = 0;
        for (RBCAccount account : accounts) {
            if (account.getChildAccounts() != null && account.getChildAccounts().size() > 0) {
                itemCount += computeItemCountRecursive(account.getChildAccounts());
            }
        }
        return itemCount + accounts.size();
    }

    public List<RBCAccount> getAccounts() {
        return accounts;
    }

    public GroupType getGroupType() {
        return groupType;
    }

    public int getItemCount() {
        return itemTotals;
    }

    /**
     * Builds a new list on each call and leaves the order of the stored list alone, while sharing
     * the same account objects with it.
     */
    public List<RBCAccount> getSortedAccounts() {
        // Bucket by secondary type
        Map<String, ArrayList<RBCAccount>> buckets = createAccountBuckets();
        populateBucketsBySecondaryType(buckets);

        // Sort buckets
        return sortAndMergeBuckets(buckets);
    }

    public void setAccounts(List<RBCAccount> accounts) {
        this.accounts = accounts;
    }

    public void setGroupType(GroupType groupType) {
        this.groupType = groupType;
    }

    /**
     * Sorts in place, ascending by String.compareTo, so "10" comes before "9", and null short
     * numbers go last. Collections.sort is stable, so ties keep their prior order. A null list is
     * ignored.
     */
    public void sortByShortNumber(List<RBCAccount> accounts) {
        if (accounts == null) {
            return;
        }

        Collections.sort(accounts, new Comparator<RBCAccount>() {
            @Override
            public int compare(RBCAccount lhs, RBCAccount rhs) {
                String n1 = lhs.getShortNumber();
                String n2 = rhs.getShortNumber();
                if (n1 == null) {
                    return n2 == null ? 0 : 1;
                } else if (n2 == null) {
                    return -1;
                } else {
                    return n1.compareTo(n2);
                }
            }
        });
    }

}
