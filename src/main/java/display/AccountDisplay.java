package display;

/**
 * The texts that show an account's balance in an account row or selector: the balance amount, the
 * currency, what accessibility services read for each, and the text read for the whole account.
 * Built by AccountTextFormatter.describe.
 */
public final class AccountDisplay {
    /** The balance amount as shown, or the not-applicable / not-available text. */
    public final String amount;
    /** The balance amount as read out by accessibility services. */
    public final String amountDescription;
    /** The currency code shown next to the amount; "" when the account has none. */
    public final String currency;
    /** The currency as read out; callers space out its letters. */
    public final String currencyDescription;
    /**
     * Text for accessibility services describing the whole account (label, number and balance),
     * ending with ". " so a hint can follow directly.
     */
    public final String contentDescription;

    public AccountDisplay(String amount, String amountDescription, String currency,
                          String currencyDescription, String contentDescription) {
        this.amount = amount;
        this.amountDescription = amountDescription;
        this.currency = currency;
        this.currencyDescription = currencyDescription;
        this.contentDescription = contentDescription;
    }
}
