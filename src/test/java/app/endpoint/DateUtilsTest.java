package app.endpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    @Test
    public void parsesIsoDateTimeAndFallsBackToNowOnBadText() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtils.parseIsoDateTime("2026-03-04T05:06:07.123Z"));
        assertEquals(2026, calendar.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, calendar.get(Calendar.MONTH));
        assertEquals(4, calendar.get(Calendar.DAY_OF_MONTH));
        assertEquals(5, calendar.get(Calendar.HOUR_OF_DAY));

        long before = System.currentTimeMillis();
        Date fallback = DateUtils.parseIsoDateTime("not a date");
        assertTrue(fallback.getTime() >= before && fallback.getTime() <= System.currentTimeMillis());
    }
}
