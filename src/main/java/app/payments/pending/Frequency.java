/*
 * Holds a recurrence as a code plus a description and compares instances by both fields. The
 * nested enum lists code-table names.
 */
package app.payments.pending;

import java.io.Serializable;
import java.util.Objects;

public class Frequency implements Serializable {
    public String code;
    public String description;

    /**
     * Creates the default one-time frequency; the argument is not used.
     */
    public Frequency(int unused) {

        // An empty code with "ONCE" matches the pair in FrequencyOption.DEFAULT.
        this.code = "";
        this.description = "ONCE";
    }

    public Frequency() {
    }

    @Override
    public final boolean equals(Object o) {
        // Any non-Frequency, including null, goes to Object.equals and so compares unequal.
        if (!(o instanceof Frequency))
            return super.equals(o);

        Frequency otherRecurrence = (Frequency) o;

        return this.code.equals(otherRecurrence.code) && this.description.equals(otherRecurrence.description);
    }

    @Override
    public final int hashCode() {
        // Uses the same two fields as equals, so equal objects get equal hashes.
        return Objects.hash(code, description);
    }

    public enum CodeTable {
        PERSONAL_TRANSFER_FREQUENCY_CODES, BILL_PAYMENT_FREQUENCY_CODES, C2C_TRANSFER_FREQUENCY_CODES, WIRE_TRANSFER_FREQUENCY_CODES, ACH_TRANSFER_FREQUENCY_CODES, PERSONAL_TRANSFER_CODES, BILL_PAY_CODES, C2C_TRANSFER_CODES, ACH_TRANSFER_CODES, WIRE_TRANSFER_CODES, REQUEST_TYPE_CODES, REQUEST_TYPE_COUNTRY_CODES
    }
}
