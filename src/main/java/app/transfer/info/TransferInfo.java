package app.transfer.info;

import java.io.Serializable;

/**
 * Describes a transfer for the screens that release it; name is the title they show.
 */
public class TransferInfo implements Serializable {

    public String name;

    public TransferInfo() {
    }

    public TransferInfo(String name) {
        this.name = name;
    }
}
