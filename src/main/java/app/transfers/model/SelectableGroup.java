/*
 * Holds a labelled group with a fixed selected flag and a list of choices that starts empty.
 */
package app.transfers.model;

import java.util.ArrayList;

public final class SelectableGroup {
    public final String label;
    public final boolean selected;
    public final ArrayList choices;
    public SelectableGroup(String label, boolean selected) {
        this.label = label;
        this.selected = selected;

        // The reference is final but the raw list stays mutable, so callers add choices after
        // construction.
        this.choices = new ArrayList<>();
    }
}
