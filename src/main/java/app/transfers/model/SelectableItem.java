/*
 * Holds a titled item with a fixed enabled flag, a title that can be changed, and a list that
 * starts empty.
 */
package app.transfers.model;

import java.util.ArrayList;

public final class SelectableItem {
    public final boolean enabled;
    public String title;
    public final ArrayList items;
    public SelectableItem(String title, boolean enabled) {
        this.title = title;
        this.enabled = enabled;

        // Raw, mutable list; contents are added after construction.
        this.items = new ArrayList<>();
    }
}
