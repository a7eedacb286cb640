/*
 * An immutable label-and-code pair for a frequency choice, with DEFAULT as the one-time option
 * labelled "ONCE" with an empty code.
 */
package app.payments.pending;

import java.io.Serializable;

public final class FrequencyOption implements Serializable {
    public static final FrequencyOption DEFAULT = new FrequencyOption("ONCE", "");

    public final String label;
    public final String code;

    public FrequencyOption(String label, String code) {
        this.label = label;
        this.code = code;
    }
}
