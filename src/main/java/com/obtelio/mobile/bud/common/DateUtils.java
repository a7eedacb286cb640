/*
 * Date helpers for display. They cover a header format read from a string resource in the display
 * locale, a same-calendar-day check against now, a default-locale date format, and conversion of a
 * yyyy-MM-dd string into that default format.
 */
package com.obtelio.mobile.bud.common;

import android.content.Context;

import com.obtelio.mobile.android.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {

    public static String formatHeaderDate(Context context, Date dateString) {
        SimpleDateFormat resultDateFormat =
                new SimpleDateFormat(context.getResources().getString(R.string.header_date_format),
                        Locale.getDefault(Locale.Category.DISPLAY));
        return resultDateFormat.format(dateString);
    }

    /**
     * Compares the year, month and day fields in the default time zone; the time of day plays no
     * part.
     */
    public static boolean isToday(Date ticketTime) {
        Calendar ticketDate = Calendar.getInstance();
        ticketDate.setTime(ticketTime);
        Calendar now = Calendar.getInstance();
        return ticketDate.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
                ticketDate.get(Calendar.MONTH) == now.get(Calendar.MONTH) &&
                ticketDate.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH);
    }

    public static String formatDate(Date date) {
        return DateFormat.getDateInstance().format(date);
    }

    /**
     * SimpleDateFormat is lenient by default, so out-of-range fields roll over, and a month of 13
     * becomes January of the next year. Text after a valid date is ignored. A null dateString
     * throws from parse instead of falling back.
     */
    public static String formatIsoDateString(String dateString) {
        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault(Locale.Category.DISPLAY));
        try {
            d = sdf.parse(dateString);
        } catch (ParseException e) {
            // falls back to the current date
        }
        return formatDate(d);
    }
}
