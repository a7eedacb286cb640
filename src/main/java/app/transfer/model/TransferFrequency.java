package app.transfer.model;

import app.payments.pending.Frequency;

/**
 * ONE_OFF is a single shared instance. An equal instance (such as a frequency list's placeholder)
 * means one-off too, so TransferDraft.isRecurring compares against it by value.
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
