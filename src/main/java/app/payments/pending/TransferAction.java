/*
 * Actions on a transfer, each with a display name.
 */
package app.payments.pending;

public enum TransferAction {
    APPROVE("Approve"),
    APPROVE_ALL("Approve"),
    RELEASE("Release"),
    RELEASE_ALL("Release"),
    DELETE("Cancel"),
    DELETE_ALL("Cancel"),
    CANCEL("Cancel"),
    NONE("None"),
    REJECT("Reject"),
    APPROVE_REJECT("Approve_reject"),
    APPROVE_CANCEL("Approve_cancel");

    /**
     * Several constants share a name: APPROVE and APPROVE_ALL both give "Approve", so compare the
     * constant, not the name.
     */
    private final String name;

    TransferAction(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
