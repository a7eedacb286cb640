package app.transfer.model;

import java.io.Serializable;

/** Holds a single string value. */
public final class StringHolder implements Serializable {
    /**
     * Set once in the constructor; may be null.
     */
    public final String text;

    public StringHolder(String text) {
        this.text = text;
    }
}
