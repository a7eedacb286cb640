package grouping;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.payments.pending.PendingTransfer;

/**
 * One titled group of pending transfers that share a grouping key. The title starts as the key;
 * the grouping appends the member count once the group is complete.
 */
public final class TransferGroup implements Serializable {
    public String title;
    /** Whether the group's members are shown under its title. */
    public boolean expanded;
    public final List<PendingTransfer> members = new ArrayList<PendingTransfer>();

    public TransferGroup(String title) {
        this(title, true);
    }

    public TransferGroup(String title, boolean expanded) {
        this.title = title;
        this.expanded = expanded;
    }
}
