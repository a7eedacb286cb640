/*
 * A titled group of row objects for the expandable details list; getItems returns the stored list
 * itself, so callers share it.
 */
package ui.expandable;

import java.util.ArrayList;
import java.util.List;

import ui.expandable.DetailItem;

public final class DetailSection implements DetailItem {
    public String title;
    public List<Object> items;

    @Override
    public final List<Object> getItems() {
        return this.items;
    }

    public final void setItems(ArrayList items) {
        this.items = items;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
