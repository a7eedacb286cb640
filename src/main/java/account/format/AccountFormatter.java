/*
 * Builds display strings for accounts: a number with an optional branch prefix, dash-grouped for
 * two product types or star-masked for two card kinds, an interest rate with a percent sign, and a
 * fallback label. All methods are static and keep no state.
 */
package account.format;

import app.root.StringUtils;

import account.Account;

public final class AccountFormatter {

    /**
     * Product type wins over account kind: the kind is only checked when productType is null.
     */
    public static String maskAccount(Account account) {
        String accountText = account.accountNumber;

        // The branch prefix is added first, so it counts toward the separator positions and toward
        // the twelve masked characters.
        if (account.branchId != null) {
            accountText = account.branchId + "\u2013" + accountText;
        }

        if (account.productType != null) {
            switch (account.productType) {
                case MortgageAccount:
                    return insertSeparators(accountText, 14, 15);
                case HomelineAccount:
                    return insertSeparators(accountText,13,14);
                default:
                    // no formatting
                    break;
            }
        } else {
            switch (account.accountKind) {
                case VisaAccount:
                case MasterCardAccount:
                    // A 16-character number keeps only its last four characters, e.g. twelve stars
                    // then 1234.
                    return StringUtils.isEmpty(accountText) ? "" : replaceMaskChar(accountText,12);
            }
        }

        return accountText;
    }

    public static String insertSeparators(String accountNumber, int from, int spacing) {
        StringBuilder builder = new StringBuilder(accountNumber.substring(0));
        String formatted = null;
        // The bound is re-read after each insert and each step includes the inserted dash, so from
        // 14 and spacing 15 on 30 characters gives groups of 14, 14 and 2.
        for (int j = from; j < builder.toString().length(); j += spacing) {
            builder = builder.insert(j, "\u2013");
            formatted = builder.toString();
        }
        return formatted;
    }

    private static String replaceMaskChar(String accountNumber,int count) {
        String formatted = null;
        StringBuilder builder = new StringBuilder(accountNumber);
        for (int i = 0; i < count; i++) {
            builder = builder.replace(i, i + 1, "*");
            formatted = builder.toString();
        }
        return formatted;
    }

    /**
     * Keeps five characters after the last dot: "3.1250000" gives "3.12500%". Fewer than five
     * are kept as they are.
     */
    public static String formatRate(Account account) {
        String strRate = account.interestRate;
        int decimal = strRate.lastIndexOf(".");
        return strRate.substring(0, Math.min(decimal + 6, strRate.length())) + "%";
    }

    public static String displayAccount(Account account) {
        if (account == null)
            return "";
        String content = account.accountId;
        return StringUtils.isEmpty(content) ? account.accountKind.toString() : content;
    }
}
