package notifications;

/**
 * Result of the approval badge poll: how many items wait, how often to poll again (minutes) and
 * the status the service returned.
 */
public final class NotificationCounts {

    /** Number of items waiting; badge and pendingCount hold the same number. */
    public int badges;
    public int badge;
    public int pendingCount;
    /** Minutes between polls; 0 means no periodic polling. */
    public int interval;
    public String statusCode;
    public String statusValue;

    public NotificationCounts() {
    }

    public NotificationCounts(int interval, int count, String statusCode, String statusValue) {
        this.interval = interval;
        this.badges = count;
        this.badge = count;
        this.pendingCount = count;
        this.statusCode = statusCode;
        this.statusValue = statusValue;
    }
}
