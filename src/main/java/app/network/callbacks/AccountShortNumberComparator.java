/*
 * Orders accounts by their short number, read as a decimal integer. Accounts with no short number
 * go after all others, and two such accounts count as equal.
 */
package app.network.callbacks;

import com.obtelio.mobile.volleyws.messages.models.accounts.RBCAccount;

import java.util.Comparator;

/**
 * Compare two accounts based on their short numbers; accounts without a
 * short number sort last.
 */
public final class AccountShortNumberComparator implements Comparator<RBCAccount> {
    @Override
    public int compare(final RBCAccount firstAccount, final RBCAccount secondAccount) {
        // A null first short number compares greater than any present one. Two nulls tie.
        if (firstAccount.getShortNumber() == null) {
            if (secondAccount.getShortNumber() == null) {
                return 0;
            } else {
                return 1;
            }
        }

        if (secondAccount.getShortNumber() == null) {
            return -1;
        }

        // Example: short numbers "12" and "7" compare as 12 > 7, so "7" sorts first, which a
        // string comparison would not do. A non-numeric value makes Integer.parseInt throw
        // NumberFormatException.
        if (Integer.parseInt(firstAccount.getShortNumber()) < Integer.parseInt(secondAccount.getShortNumber())) {
            return -1;
        }

        if (Integer.parseInt(firstAccount.getShortNumber()) > Integer.parseInt(secondAccount.getShortNumber())) {
            return 1;
        }

        return 0;
    }
}
