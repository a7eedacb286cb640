/*
 * Serializable bank option with a code and a label; toString returns only the code, so string
 * conversion shows the code, not the label.
 */
package app.transfer.model;

import java.io.Serializable;

/** Simple bank option holder. */
public final class BankOption implements Serializable {
    public String code;
    public String label;

    @Override
    public final String toString() {
        return code;
    }
}
