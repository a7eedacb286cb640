package app.transfer.model;

import java.io.Serializable;

/**
 * A bill payee of the household: who is paid and into which account.
 */
public class BillPayee implements Serializable, Comparable<BillPayee> {

    public String accountHolderName;
    public String accountNumber;
    public String accountNumberHint;
    public String accountNumberMaxLength;
    public String accountNumberMinLength;
    public String accountNumberPattern;
    public String billerId;
    public String billerName;
    public String currency;
    public String formatError;
    public String formatter;
    public String instructions;
    public String name;
    public String nickname;
    public String payeeId;
    public String payeeName;
    public String referenceNumberFormat;
    public String referenceNumberHint;
    public String referenceNumberRule;
    public String referenceNumberTitle;

    public BillPayee() {
    }

    /**
     * Payees are listed by the name shown for them, ignoring case; a payee without a name comes
     * first.
     */
    @Override
    public int compareTo(BillPayee other) {
        String mine = payeeName == null ? "" : payeeName.toLowerCase();
        String theirs = other.payeeName == null ? "" : other.payeeName.toLowerCase();
        return mine.compareTo(theirs);
    }
}
