package values;

import java.io.Serializable;

/**
 * A label with its value, shown as one row of a confirmation list.
 */
public final class LabeledValue implements Serializable {
    public final String label;
    public final String value;

    public LabeledValue(String label, String value) {
        this.label = label;
        this.value = value;
    }
}
