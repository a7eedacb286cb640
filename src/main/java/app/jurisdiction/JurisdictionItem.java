package app.jurisdiction;

import java.io.Serializable;

/**
 * A jurisdiction the user can sign in under: its id (code) and display name.
 */
public class JurisdictionItem implements Serializable {

    public final String code;
    public final String name;

    public JurisdictionItem(String code, String name) {
        this.code = code;
        this.name = name;
    }

    /** Pickers show the display name. */
    @Override
    public String toString() {
        return name;
    }
}
