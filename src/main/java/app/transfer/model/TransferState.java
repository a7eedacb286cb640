package app.transfer.model;

import java.io.Serializable;
import java.util.Date;

/**
 * The state of a wire transfer being entered: its schedule and recurrence, the amount, the
 * beneficiary and the banks, and which bank (beneficiary or intermediary) a bank search fills.
 * dirty records that the user changed something since the state was filled.
 */
public class TransferState implements Serializable {

    /** The bank that a bank search is choosing. */
    public enum BankRole {
        BENEFICIARY,
        INTERMEDIARY
    }

    public BankRole role;
    public boolean dirty;
    public Date date;
    public TransferFrequency type;
    public RecurrenceType status;
    public int repeatCount;
    public String purpose;
    public String reference;

    public TransferState() {
    }
}
