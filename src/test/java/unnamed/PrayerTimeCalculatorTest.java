package unnamed;

import static org.junit.Assert.assertEquals;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 50: prayer times for a known place and day, and the rule for a night too short for twilight. */
@RunWith(RobolectricTestRunner.class)
public class PrayerTimeCalculatorTest {

    @Test
    public void londonAtMidsummerHasNoTwilightTimesUnlessARuleSetsThem() {
        LocalDate day = LocalDate.of(2024, 6, 21);
        PitchResultHandler set = PitchResultHandler.load(RuntimeEnvironment.getApplication());
        long[] times = PrayerTimeCalculator.computeDayPrayerMillis(day, 51.5074, -0.1278, set);
        // Sunrise 04:43 and sunset 21:21 British summer time, the sun highest at 13:02.
        assertEquals(-1, times[0]);
        assertMinutes(day, "03:43", times[1]);
        assertMinutes(day, "12:02", times[2]);
        assertMinutes(day, "16:25", times[3]);
        assertMinutes(day, "20:21", times[4]);
        assertEquals(-1, times[5]);

        // A seventh of the 7 h 22 min night before sunrise and after sunset.
        set.highLatitudeRule = 2;
        times = PrayerTimeCalculator.computeDayPrayerMillis(day, 51.5074, -0.1278, set);
        assertMinutes(day, "02:40", times[0]);
        assertMinutes(day, "21:24", times[5]);
    }

    /** Within a minute of the UTC time of day. */
    private static void assertMinutes(LocalDate day, String utc, long actual) {
        long expected = day.atTime(java.time.LocalTime.parse(utc)).toInstant(ZoneOffset.UTC).toEpochMilli();
        assertEquals(Instant.ofEpochMilli(expected) + " vs " + Instant.ofEpochMilli(actual), expected, actual, 60_000);
    }
}
