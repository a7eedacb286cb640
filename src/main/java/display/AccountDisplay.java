package display;

/**
 * The texts that show an account in an account selector: the header line, the detail line (the
 * balance) and the text read out by accessibility services.
 */
public final class AccountDisplay {
    /** Header line of the selector, e.g. the account name. */
    public final String name;
    /** Detail line under the account number, e.g. the formatted balance. */
    public final String detail;
    /** Text for accessibility services, read before the double-tap hint. */
    public final String contentDescription;

    public AccountDisplay(String name, String detail, String contentDescription) {
        this.name = name;
        this.detail = detail;
        this.contentDescription = contentDescription;
    }
}
