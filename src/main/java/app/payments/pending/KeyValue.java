/*
 * A mutable pair of strings; the no-argument constructor leaves both fields null.
 */
package app.payments.pending;

public final class KeyValue {

    public String key;
    public String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public KeyValue() {
    }
}
