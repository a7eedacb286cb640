package listitems;

/**
 * One row of the submitted requests list. itemType picks the row kind: 1 the header, 2 a message
 * row (noItemsText), 3 a request summary. A summary that starts a date group shows headerDate
 * above it.
 */
public class RequestListItem {
    public int itemType;
    public String noItemsText;
    public String requestType;
    public String requestNumber;
    public String status;
    public String requestDate;
    public boolean showHeaderDate;
    public String headerDate;

    public RequestListItem() {
    }

    /**
     * A summary row. The group header starts as the plain date; the caller may later replace it
     * with a title that includes the group size.
     */
    public RequestListItem(String requestType, String requestNumber, String status, String requestDate,
                           boolean showHeaderDate) {
        this.itemType = 3;
        this.requestType = requestType;
        this.requestNumber = requestNumber;
        this.status = status;
        this.requestDate = requestDate;
        this.showHeaderDate = showHeaderDate;
        this.headerDate = requestDate;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /** Text of a message row. */
    public void setTitle(String title) {
        this.noItemsText = title;
    }

    public String getDate() {
        return requestDate;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeaderDate = showHeader;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerDate = headerTitle;
    }
}
