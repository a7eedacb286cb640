package com.obtelio.mobile.volleyws.messages.models.postdated;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class UpcomingDate implements Serializable {

    public String day;
    public String month;
    public String year;

    public Date convertedDate() {
        // The time of day is left at the current time. A null or non-numeric part throws
        // NumberFormatException.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, Integer.parseInt(year));
        // month counts from 1, as day does; Calendar.MONTH counts from 0, so month "3" gives March.
        c.set(Calendar.MONTH, Integer.parseInt(month) - 1);
        c.set(Calendar.DAY_OF_MONTH, Integer.parseInt(day));
        return c.getTime();
    }

}
