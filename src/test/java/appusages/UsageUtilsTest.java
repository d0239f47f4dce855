/*
 * Plain JUnit checks of UsageUtils: the start and end of each period the duration spinner offers,
 * in a fixed GMT+05 zone, and the conversion of milliseconds to fractional hours.
 */
package appusages;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;

public class UsageUtilsTest {
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void periodsOfTheDurationSpinner() {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:00"));
        long now = System.currentTimeMillis();
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long midnight = cal.getTimeInMillis();

        long[] today = UsageUtils.getRange(TimePeriod.TODAY);
        assertEquals(midnight, today[0]);
        // Today ends at the call time, so the end may lie up to a second after the test's own now.
        assertTrue(today[1] >= now && today[1] - now < 1000);
        assertArrayEquals(new long[]{midnight - DAY, midnight}, UsageUtils.getRange(TimePeriod.YESTERDAY));
        // The week and month windows start 6 and 29 days before the current time, not at a
        // midnight.
        assertTrue(Math.abs(UsageUtils.getRange(TimePeriod.THIS_WEEK)[0] - (now - 6 * DAY)) < 1000);
        assertTrue(Math.abs(UsageUtils.getRange(TimePeriod.MONTH)[0] - (now - 29 * DAY)) < 1000);
        // cal still holds today's midnight, so day 1 of the year gives 1 January at midnight.
        cal.set(Calendar.DAY_OF_YEAR, 1);
        assertEquals(cal.getTimeInMillis(), UsageUtils.getRange(TimePeriod.THIS_YEAR)[0]);
        // Index 2 is the day before yesterday: from its midnight up to one second before
        // yesterday's midnight.
        assertArrayEquals(new long[]{midnight - 2 * DAY, midnight - DAY - 1000},
                UsageUtils.getRange(TimePeriod.ITERATE_WEEKLY, 2));
    }

    @Test
    public void hoursOfUseKeepTheirFraction() {
        // A delta of 0 requires exact fractions; 30 minutes must give 0.5, not a rounded whole
        // hour.
        assertEquals(0.5f, UsageUtils.toHours(30 * 60 * 1000L), 0f);
        assertEquals(2.5f, UsageUtils.toHours(150 * 60 * 1000L), 0f);
    }
}
