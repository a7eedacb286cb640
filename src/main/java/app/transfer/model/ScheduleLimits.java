package app.transfer.model;

import java.util.Calendar;
import java.util.Date;

/**
 * How far ahead a transfer may be scheduled.
 */
public final class ScheduleLimits {

    /** Years a transfer may be scheduled ahead. */
    public static final int YEARS_AHEAD = 3;

    private ScheduleLimits() {
    }

    /**
     * The latest date a transfer may be scheduled for, counted from the given date: the same
     * calendar day three years later, at midnight. From 15:30 on a day it gives 00:00 on that day
     * three years on.
     */
    public static Date maxDate(Date from) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(from);
        calendar.add(Calendar.YEAR, YEARS_AHEAD);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
