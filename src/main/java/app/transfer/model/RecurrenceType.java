/*
 * Recurrence choice for a repeating transfer, where each constant carries an int code. getPosition
 * maps a list index back to a constant, and toString(Resources) gives a localized label.
 */
package app.transfer.model;

import android.content.res.Resources;

import com.obtelio.mobile.android.R;

public enum RecurrenceType {
    ONGOING(0),
    NUMBER_OF_PAYMENTS(1);
    private int code;

    RecurrenceType(int code) {
        this.code = code;
    }

    public int getValue() {
        return code;
    }

    /**
     * Maps a selection index to the corresponding recurrence type.
     */
    public static RecurrenceType getPosition(int pos) {
        // Only index 1 gives NUMBER_OF_PAYMENTS; 0, negative or larger indexes such as 5 all fall
        // through to ONGOING.
        switch (pos) {
            case (1):
                return NUMBER_OF_PAYMENTS;
            case (0):
            default:
                return ONGOING;
        }
    }

    /**
     * Returns a localized label for the recurrence type.
     */
    public String toString(Resources res) {
        switch (this) {
            case ONGOING:
                return res.getString(R.string.ongoing);
            case NUMBER_OF_PAYMENTS:
                return res.getString(R.string.number_of_payments);
        }
        return this.toString();
    }
}
