package app.endpoint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A collection of methods to work with dates.
 */
public final class DateUtils {

    /**
     * Converts an ISO 8601 formatted date/time into a Date object.
     *
     * @param isoDateTime An ISO 8601 formatted date/time string.
     *
     * @return The date, or the current date if parsing fails.
     */
    public static Date parseIsoDateTime(final String isoDateTime) {
        // The current time is the fallback and is kept when parse throws ParseException, so
        // callers cannot tell a failed parse from now.
        Date result = new Date();
        // The pattern has no zone, so the text is read in the default time zone. DateFormat.parse
        // reads from the start and ignores trailing text such as fractions or a zone suffix.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        try {
            result = formatter.parse(isoDateTime);
        } catch (ParseException e) {
            //ignore the exception. The result will be the default value.
        }
        return result;
    }

    /**
     * Converts an ISO 8601 formatted date into a Date object.
     *
     * @param isoDate An ISO 8601 formatted date string.
     *
     * @return The date, or the current date if parsing fails.
     */
    public static Date parseIsoDate(final String isoDate) {
        Date result = new Date();
        // Unlike parseIsoDateTime, this parses with the display locale. A null argument falls back
        // to the current date through the NullPointerException catch.
        DateFormat formatter =
                new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault(Locale.Category.DISPLAY));
        try {
            result = formatter.parse(isoDate);
        } catch (ParseException e) {
            //ignore the exception. The result will be the default value.
        }
        catch (NullPointerException e) {
            String msg = String.format("NPE: %s", e);
        }
        return result;
    }

    /**
     * Converts an ISO 8601 formatted date into a Date object. Unlike parseIsoDate, a failure is
     * reported rather than replaced by the current date.
     *
     * @param isoDate An ISO 8601 formatted date string.
     *
     * @return The date.
     * @throws IllegalArgumentException if the text is not a yyyy-MM-dd date.
     */
    public static Date parseDate(final String isoDate) {
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            return formatter.parse(isoDate);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Unparseable date: " + isoDate, e);
        }
    }

    /**
     * Converts an ISO 8601 formatted date/time into a Date object, parsing with the device's
     * display locale.
     *
     * @param isoDateTime An ISO 8601 formatted date/time string.
     *
     * @return The date, or the current date if parsing fails.
     */
    public static Date parseLocalDateTime(final String isoDateTime) {
        Date result = new Date();
        DateFormat formatter =
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault(Locale.Category.DISPLAY));
        try {
            result = formatter.parse(isoDateTime);
        } catch (ParseException e) {
            //ignore the exception. The result will be the default value.
        }
        return result;
    }

    /**
     * Checks if the provided date is the same day as right now.
     *
     * @param other To check.
     *
     * @return Result.
     */
    public static boolean isSameDay(final Date other) {
        // Both calendars use the default time zone, so "same day" means the device's local
        // calendar day.
        Calendar otherCal = Calendar.getInstance();
        otherCal.setTime(other);

        Calendar currentCal = Calendar.getInstance();

        return otherCal.get(Calendar.YEAR) == currentCal.get(Calendar.YEAR) &&
                otherCal.get(Calendar.MONTH) == currentCal.get(Calendar.MONTH) &&
                otherCal.get(Calendar.DAY_OF_MONTH)
                        ==
                        currentCal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Converts a Date object into a ISO 8601 formatted date.
     *
     * @param date The date.
     *
     * @return The formatted date.
     */
    public static String formatIsoDate(final Date date) {
        // Locale.US keeps the output digits ASCII whatever the device locale is.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return sdf.format(date);
    }

    /**
     * Formats a Date object with the default date format of the device's default locale.
     *
     * @param date The date object to be converted to a String.
     * @return The formatted date.
     */
    public static String formatLocalDate(final Date date) {
        // This uses the default format locale and time zone, so its output differs from
        // formatIsoDate.
        return DateFormat.getDateInstance().format(date);
    }
}
