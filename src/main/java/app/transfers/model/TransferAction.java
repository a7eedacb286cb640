/*
 * Lists single-transfer actions, each carrying the display text that toString() returns.
 */
package app.transfers.model;

public enum TransferAction {
    APPROVE("Approve"),
    RELEASE("Release"),
    CANCEL("Cancel"),
    /**
     * CANCEL and CANCEL_SERIES both print "Cancel", so telling them apart needs name() or the
     * constant itself, not toString().
     */
    CANCEL_SERIES("Cancel");

    private String action;
    TransferAction(String action) {
        this.action = action;
    }

    @Override
    public String toString() {
        return action;
    }
}
