/*
 * Converts Dates to and from UTC text with millisecond precision for JSON fields. Null input and
 * unparseable text both surface as JSONException.
 */
package data.json;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;

public final class JsonDates {
    /**
     * One formatter per thread, because SimpleDateFormat holds mutable state and is not
     * thread-safe; each thread builds its own on its first get().
     */
    public static final ThreadLocal<DateFormat> isoFormatter = new ThreadLocal<DateFormat>() {
        @Override
        public DateFormat initialValue() {
            // The Z is a quoted literal, not a zone pattern, so times read and write as UTC only
            // because of the setTimeZone call below.
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            return sdf;
        }
    };

    public static Date parseDate(String s) throws JSONException {
        if (s == null) {
            throw new JSONException("date cannot be null");
        }
        try {
            return (isoFormatter.get()).parse(s);
        } catch (ParseException e) {
            throw new JSONException(e.getMessage());
        }
    }

    public static String formatDate(Date date) throws JSONException {
        if (date == null) {
            throw new JSONException("date cannot be null");
        }
        return isoFormatter.get().format(date);
    }
}
