package account;

import java.util.Comparator;

/**
 * Compares two accounts by their sort key; a missing key sorts last.
 */
public final class AccountSortKeyComparator implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        Account firstAccount = (Account) first;
        Account secondAccount = (Account) second;
        String s1 = firstAccount.sortKey;
        String s2 = secondAccount.sortKey;
        if (s1 == null) {
            return s2 == null ? 0 : 1;
        }
        if (s2 == null) {
            return -1;
        }
        return s1.compareTo(s2);

    }

}
