package app.transfer.model;

import java.io.Serializable;

/**
 * A company that bills can be paid to, as found by the biller search, with the rules that its
 * account (reference) numbers follow. Passed between screens in a Bundle, so it is Serializable.
 */
public final class Biller implements Serializable {
    public String id;
    public String name;
    public String instructions;
    public String minLength;
    public String maxLength;
    /** Pattern that a reference (account) number must match; null when not checked. */
    public String referenceNumberFormat;
    /** Message telling the rule that a reference number breaks. */
    public String referenceNumberRule;
    /** Display form of a valid reference number, shown as a hint. */
    public String referenceNumberHint;
    /** Label of the reference number field; null for the default label. */
    public String referenceNumberTitle;
    /** Hint of the account number field. */
    public String accountNumberHint;

    public void setBillerId(String billerId) {
        this.id = billerId;
    }

    public void setBillerName(String billerName) {
        this.name = billerName;
    }

    public void setMinLength(String minLength) {
        this.minLength = minLength;
    }

    public void setMaxLength(String maxLength) {
        this.maxLength = maxLength;
    }

    public void setFormat(String format) {
        this.referenceNumberFormat = format;
    }

    public void setFormatError(String formatError) {
        this.referenceNumberRule = formatError;
    }

    /** The formatter shows how a number is laid out, so it serves as both hints. */
    public void setFormatter(String formatter) {
        this.referenceNumberHint = formatter;
        this.accountNumberHint = formatter;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }
}
