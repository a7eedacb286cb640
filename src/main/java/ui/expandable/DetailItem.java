package ui.expandable;

import java.util.List;

/**
 * One group of an expandable details list. Its items are the group's child rows, which
 * ExpandableDetailsAdapter reads as ConfirmationRow objects.
 */
public interface DetailItem {
    List<Object> getItems();
}
