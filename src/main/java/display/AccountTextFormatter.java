package display;

import android.content.Context;

import com.obtelio.mobile.android.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParsePosition;

import account.Account;
import account.format.AccountFormatter;
import app.endpoint.MoneyFormatter;
import app.payments.pending.Money;
import app.root.StringUtils;
import app.rules.EntitlementChecker;
import app.transfer.model.BillPayee;

/**
 * Texts that show accounts, payees and balances on screen and to accessibility services.
 */
public final class AccountTextFormatter {

    private AccountTextFormatter() {
    }

    /**
     * The balance texts of an account: availableBalance in its currency (label). Without a
     * signed-in session the balance shows as not available.
     */
    public static AccountDisplay describe(Account account, EntitlementChecker session, Context context) {
        Money balance = account.availableBalance;
        String value = balance == null || balance.cents == null ? null : balance.getDisplayAmount();
        String currency = account.label == null ? "" : account.label;
        String amount = balanceText(value, session, context);
        String amountDescription = balanceDescription(value, currency, session, context);
        String contentDescription = accountLabel(context, account, true) + ". " + amountDescription + ". ";
        return new AccountDisplay(amount, amountDescription, currency, currency, contentDescription);
    }

    /**
     * The balance as shown: the amount unchanged, the not-applicable text when there is no amount,
     * or the not-available text when no session is signed in.
     */
    public static String balanceText(String amount, EntitlementChecker session, Context context) {
        if (session == null) {
            return context.getString(R.string.not_available);
        }
        if (StringUtils.isEmpty(amount) || amount.trim().isEmpty()) {
            return context.getString(R.string.not_applicable);
        }
        return amount;
    }

    /**
     * The balance as read out, e.g. "1234 dollars and 56 cents T T D". An amount that is missing,
     * not a number, or hidden for lack of a session reads as "not available".
     */
    public static String balanceDescription(String amount, String currency, EntitlementChecker session,
                                            Context context) {
        BigDecimal value = session == null ? null : parseAmount(amount);
        if (value == null) {
            return context.getString(R.string.access_not_available);
        }
        String spoken = MoneyFormatter.localizeCurrency(context, value.setScale(2, RoundingMode.HALF_UP).toPlainString());
        if (!StringUtils.isEmpty(currency)) {
            spoken = spoken + " " + MoneyFormatter.spaceOutCharacters(currency);
        }
        return spoken;
    }

    /**
     * An own account as a label: "name number" on screen, or "name, account n u m b e r" to be
     * read out. The context is only needed for the spoken form.
     */
    public static String accountLabel(Context context, Account account, boolean spoken) {
        String name = AccountFormatter.displayAccount(account);
        String number = account == null ? null : AccountFormatter.maskAccount(account);
        return label(context, name, number, spoken);
    }

    /**
     * A bill payee as a label: "payee number" on screen, or "payee, account n u m b e r" to be read
     * out. The context is only needed for the spoken form.
     */
    public static String payeeLabel(Context context, BillPayee payee, boolean spoken) {
        if (payee == null) {
            return "";
        }
        String name = payee.payeeName;
        if (StringUtils.isEmpty(name)) {
            name = !StringUtils.isEmpty(payee.nickname) ? payee.nickname
                    : !StringUtils.isEmpty(payee.billerName) ? payee.billerName : payee.name;
        }
        return label(context, name, payee.accountNumber, spoken);
    }

    private static String label(Context context, String name, String number, boolean spoken) {
        StringBuilder text = new StringBuilder(name == null ? "" : name);
        if (spoken) {
            text.append(context.getString(R.string.account_accessibility));
            if (!StringUtils.isEmpty(number)) {
                text.append(' ').append(MoneyFormatter.spaceOutCharacters(number));
            }
        } else if (!StringUtils.isEmpty(number)) {
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(number);
        }
        return text.toString();
    }

    /** Reads an amount in the display locale's format or as a plain number; null if neither. */
    private static BigDecimal parseAmount(String amount) {
        if (StringUtils.isEmpty(amount)) {
            return null;
        }
        String text = amount.trim();
        DecimalFormat format = MoneyFormatter.getCurrencyFormat(false);
        format.setParseBigDecimal(true);
        ParsePosition position = new ParsePosition(0);
        Number parsed = format.parse(text, position);
        if (parsed != null && position.getIndex() == text.length()) {
            return (BigDecimal) parsed;
        }
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
