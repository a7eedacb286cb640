package app.transfer.model;

import app.payments.pending.Frequency;

/**
 * ONE_OFF is a single shared instance; TransferDraft.isRecurring compares against it by reference.
 */
public final class TransferFrequency extends Frequency {
    /** Default frequency representing a single transfer. */
    public static final TransferFrequency ONE_OFF = new TransferFrequency(0);

    public TransferFrequency() {
    }

    public TransferFrequency(int value) {
        super(0);
    }
}
