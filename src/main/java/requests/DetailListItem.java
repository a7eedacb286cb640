package requests;

/**
 * One row of the submitted request details list: a label/value row (itemType 1) or a sub-header
 * row (itemType 2).
 */
public final class DetailListItem {
    public static final int TYPE_DETAIL = 1;
    public static final int TYPE_SUB_HEADER = 2;

    public final int itemType;
    public final String label;
    public final String value;
    public final String subHeaderText;

    /** A label/value row. */
    public DetailListItem(String label, String value) {
        this.itemType = TYPE_DETAIL;
        this.label = label;
        this.value = value;
        this.subHeaderText = null;
    }

    /** A sub-header row showing only the given text. */
    public DetailListItem(String subHeaderText) {
        this.itemType = TYPE_SUB_HEADER;
        this.label = null;
        this.value = null;
        this.subHeaderText = subHeaderText;
    }
}
