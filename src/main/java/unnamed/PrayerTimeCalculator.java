/*
 * Computes a day's six prayer times offline from the sun's position and schedules reminders for
 * them. julianDay, computeSunPosition and computeHourAngleTime supply the hour at which the sun
 * reaches a given altitude, and computeDayPrayerMillis combines them per calculation method,
 * applies the high-latitude rule and per-prayer minute offsets, and returns UTC epoch millis with
 * -1 for a time that does not occur. schedulePrayerNotifications turns those times into reminders.
 */
package unnamed;

import android.content.Context;

import com.calroro.w10launcher.tools.AppReminders;
import com.real.launcher.wp.ten.R;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;

/**
 * Offline astronomical prayer-time calculation and prayer notification
 * scheduling.
 */
public abstract class PrayerTimeCalculator {

    private static final int FAJR = 0;
    private static final int SUNRISE = 1;

    public static final int[] prayerNameIds = {
            R.string.ap_prayer_fajr,
            R.string.ap_prayer_sunrise,
            R.string.ap_prayer_dhuhr,
            R.string.ap_prayer_asr,
            R.string.ap_prayer_maghrib,
            R.string.ap_prayer_isha
    };

    /**
     * Per calculation method: fajr angle, isha angle (minutes after maghrib for
     * method 3) and maghrib angle (0 means maghrib is sunset).
     */
    public static final double[][] calculationMethodParams = {
            {18, 17, 0},      // 0 Muslim World League
            {15, 15, 0},      // 1 ISNA
            {19.5, 17.5, 0},  // 2 Egypt
            {18.5, 90, 0},    // 3 Makkah (fixed 90-min isha after maghrib)
            {18, 18, 0},      // 4 Karachi
            {17.7, 14, 4.5},  // 5 Tehran
            {18.2, 18.2, 0},  // 6 Dubai
    };
    /**
     * Entries line up with the rows of calculationMethodParams, so both are indexed by the stored
     * method number.
     */
    public static final int[] calculationMethodNameIds = {
            R.string.ap_prayer_m_mwl,
            R.string.ap_prayer_m_isna,
            R.string.ap_prayer_m_egypt,
            R.string.ap_prayer_m_makkah,
            R.string.ap_prayer_m_karachi,
            R.string.ap_prayer_m_tehran,
            R.string.ap_prayer_m_dubai,
    };

    /**
     * Limits a twilight time to a portion of the night measured from the
     * reference time (sunrise when {@code before}, otherwise sunset).
     */
    public static double applyHighLatitudeAdjustment(double time, double reference, double angle, double nightLength, boolean before, int rule) {
        // The rule picks a fraction of the night: 1 gives half, 2 one seventh, anything else the
        // twilight angle over 60; for angle 18 and an 8-hour night the limit is 2.4 hours.
        double portion = switch (rule) {
            case 1 -> 0.5;
            case 2 -> 1.0 / 7.0;
            default -> angle / 60.0;
        };
        double nightPortion = portion * nightLength;
        double diff = normalizeHours(before ? reference - time : time - reference);
        // A NaN time makes diff NaN, which never compares greater, so the explicit check is what
        // replaces a missing twilight with the limit.
        if (Double.isNaN(time) || diff > nightPortion) {
            time = before ? reference - nightPortion : reference + nightPortion;
        }
        return time;
    }

    public static double sinDeg(double d) {
        return Math.sin(Math.toRadians(d));
    }

    public static double cosDeg(double d) {
        return Math.cos(Math.toRadians(d));
    }

    public static double normalizeDegrees(double d) {
        double r = d - Math.floor(d / 360.0) * 360.0;
        return r < 0 ? r + 360.0 : r;
    }

    public static double normalizeHours(double h) {
        double r = h - Math.floor(h / 24.0) * 24.0;
        return r < 0 ? r + 24.0 : r;
    }

    /**
     * Gregorian date to Julian day at 0h UT; January and February count as months 13 and 14 of the
     * year before. For 2000-01-01: year 1999, month 13, a 19, b -13, giving 2451544.5.
     */
    public static double julianDay(int year, int month, int day) {
        if (month <= 2) {
            year -= 1;
            month += 12;
        }
        double a = Math.floor(year / 100.0);
        double b = Math.floor(a / 4.0);
        b = 2 - a + b;
        return Math.floor(365.25 * (year + 4716)) + Math.floor(30.6001 * (month + 1)) + day + b - 1524.5;
    }

    /** Returns the sun's declination in degrees and the equation of time in hours. */
    public static double[] computeSunPosition(double jd) {
        // Days since the J2000.0 epoch; g is the sun's mean anomaly, q its mean longitude, l its
        // ecliptic longitude and e the obliquity of the ecliptic, all in degrees.
        double d = jd - 2451545.0;
        double g = normalizeDegrees(357.529 + 0.98560028 * d);
        double q = normalizeDegrees(280.459 + 0.98564736 * d);
        double l = normalizeDegrees(q + 1.915 * sinDeg(g) + 0.020 * sinDeg(2 * g));
        double e = 23.439 - 0.00000036 * d;
        double ra = Math.toDegrees(Math.atan2(cosDeg(e) * sinDeg(l), cosDeg(l))) / 15.0;
        ra = normalizeHours(ra);
        double decl = Math.toDegrees(Math.asin(sinDeg(e) * sinDeg(l)));
        // Mean longitude in hours minus right ascension, wrapped into [-12, 12] so a pair
        // straddling 0h does not give a 24-hour error.
        double eot = (q / 15.0) - ra;
        if (eot > 12) {
            eot -= 24;
        } else if (eot < -12) {
            eot += 24;
        }
        return new double[]{decl, eot};
    }

    public static double computeHourAngleTime(double jd, double lat, double angle, double ut, boolean morning) {
        double jdUt = jd + ut;
        double[] sun = computeSunPosition(jdUt);
        double noon = normalizeHours(12.0 - sun[1]);
        // A positive angle is a depression below the horizon, hence the minus; a cosine outside
        // [-1, 1] means the sun never reaches that altitude that day, as at high latitudes.
        double cosH = (-sinDeg(angle) - sinDeg(lat) * sinDeg(sun[0])) / (cosDeg(lat) * cosDeg(sun[0]));
        if (cosH < -1 || cosH > 1) {
            return Double.NaN;
        }
        double hourAngle = Math.toDegrees(Math.acos(cosH)) / 15.0;
        return morning ? noon - hourAngle : noon + hourAngle;
    }

    public static double computeSunAltitude(double lat, double lon, long timeMs) {
        double jd = timeMs / 86_400_000.0 + 2440587.5;
        double[] sun = computeSunPosition(jd);
        int msInDay = (int) ((timeMs % 86_400_000 + 86_400_000) % 86_400_000);
        double hours = msInDay / 3_600_000.0;
        double hourAngle = (hours + lon / 15.0 - (12.0 - sun[1])) * 15.0;
        return Math.toDegrees(Math.asin(sinDeg(lat) * sinDeg(sun[0]) + cosDeg(lat) * cosDeg(sun[0]) * cosDeg(hourAngle)));
    }

    public static long computeEventMillis(LocalDate date, double lat, double lon, double angle, boolean morning) {
        // Subtracting lon / 360 moves the date to the observer's local day. The first pass guesses
        // 06:00 or 18:00, and the second solves again at that estimate so the sun's position fits
        // the event time.
        double jd = julianDay(date.getYear(), date.getMonthValue(), date.getDayOfMonth()) - lon / 360.0;
        double initial = computeHourAngleTime(jd, lat, angle, morning ? 0.25 : 0.75, morning);
        if (Double.isNaN(initial)) {
            return -1;
        }
        double refined = computeHourAngleTime(jd, lat, angle, initial / 24.0, morning);
        if (Double.isNaN(refined)) {
            return -1;
        }
        long midnightUtc = date.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        // Local solar hours become UTC by subtracting lon / 15; at longitude 45 an event at 06:00
        // local lands at 03:00 UTC.
        return midnightUtc + Math.round((refined - lon / 15.0) * 3_600_000);
    }

    public static long[] computeDayPrayerMillis(LocalDate date, double lat, double lon, PitchResultHandler set) {
        double jd = julianDay(date.getYear(), date.getMonthValue(), date.getDayOfMonth()) - lon / 360.0;
        int method = set.calculationMethod;
        double[] params = calculationMethodParams[method];
        boolean fixedIsha = method == 3;

        // Each time is solved once at a fixed guess: 05:00 for fajr, 06:00 sunrise, 13:00 asr,
        // 18:00 the evening events; 0.833 covers refraction and the sun's radius.
        double fajrH = computeHourAngleTime(jd, lat, params[FAJR], 5.0 / 24.0, true);
        double sunriseH = computeHourAngleTime(jd, lat, 0.833, 0.25, true);
        double[] sun = computeSunPosition(jd + 0.5);
        double noon = normalizeHours(12.0 - sun[1]);

        double asrShadow = set.asrShadowFactor;
        double sunLat = computeSunPosition(jd + 13.0 / 24.0)[0];
        double x = Math.toRadians(Math.abs(lat - sunLat));
        // With the sun overhead at noon (lat equal to declination) and shadow factor 1, x is 0 and
        // the angle is -45, meaning an altitude of 45 degrees.
        double asrAngle = -Math.toDegrees(Math.atan(1.0 / (Math.tan(x) + asrShadow)));
        double asrH = computeHourAngleTime(jd, lat, asrAngle, 13.0 / 24.0, false);

        double sunsetH = computeHourAngleTime(jd, lat, 0.833, 0.75, false);
        double maghribH = params[2] > 0 ? computeHourAngleTime(jd, lat, params[2], 0.75, false) : sunsetH;
        // Method 3 stores isha as minutes after maghrib, so no angle is solved here and isha is
        // set after the adjustments below.
        double ishaH = fixedIsha ? Double.NaN : computeHourAngleTime(jd, lat, params[1], 0.75, false);

        // Shifts all local solar hours to UTC hours; NaN stays NaN, and results below 0 or past 24
        // still land on the right instant through midnightUtc.
        double tz = -lon / 15.0;
        fajrH += tz;
        sunriseH += tz;
        noon += tz;
        asrH += tz;
        sunsetH += tz;
        maghribH += tz;
        ishaH += tz;

        int lat_mod = set.highLatitudeRule;
        // Runs only with a rule set and both sunrise and sunset present; the night runs from
        // sunset to the next sunrise, e.g. sunset 20 and sunrise 4 give 8 hours.
        if (lat_mod != 0 && !Double.isNaN(sunriseH) && !Double.isNaN(sunsetH)) {
            double nightLenH = normalizeHours(sunriseH - sunsetH);
            fajrH = applyHighLatitudeAdjustment(fajrH, sunriseH, params[0], nightLenH, true, lat_mod);
            if (!fixedIsha) {
                ishaH = applyHighLatitudeAdjustment(ishaH, sunsetH, params[1], nightLenH, false, lat_mod);
            }
            if (params[2] > 0) {
                maghribH = applyHighLatitudeAdjustment(maghribH, sunsetH, params[2], nightLenH, false, lat_mod);
            }
        }
        if (fixedIsha) {
            // Added after the adjustment so the fixed 90 minutes follow the adjusted maghrib, e.g.
            // maghrib 18.2 gives isha 19.7.
            ishaH = maghribH + params[1] / 60.0;
        }

        double[] hours = {fajrH, sunriseH, noon, asrH, maghribH, ishaH};
        long midnightUtc = date.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        long[] times = new long[6];
        for (int i = 0; i < 6; i++) {
            if (Double.isNaN(hours[i])) {
                times[i] = -1;
            } else {
                // Rounded to whole minutes before the per-prayer minute offsets are added;
                // minuteOffsets needs six entries.
                long raw = midnightUtc + Math.round(hours[i] * 60.0) * 60_000L;
                times[i] = raw + ((int[]) set.minuteOffsets)[i] * 60_000L;
            }
        }
        return times;
    }

    public static void schedulePrayerNotifications(Context mContext) {
        // All earlier prayer reminders are cancelled first, so an early return below leaves none
        // scheduled.
        AppReminders.cancelByPrefix(mContext, "prayer:");
        PitchResultHandler set = PitchResultHandler.load(mContext);
        boolean[] enabled = (boolean[]) set.enabledPrayers;
        PrayerLocation loc = LocationStore.getLastLocation(mContext);
        if (loc == null) {
            return;
        }
        boolean any = false;
        for (boolean b : enabled) {
            if (b) {
                any = true;
                break;
            }
        }
        if (!any) {
            return;
        }
        long now = System.currentTimeMillis();
        LocalDate today = LocalDate.now();
        // Covers yesterday through two days ahead; only enabled times more than 5 seconds in the
        // future are scheduled, keyed by date and prayer index.
        for (int dayOffset = -1; dayOffset < 3; dayOffset++) {
            LocalDate date = today.plusDays(dayOffset);
            long[] times = computeDayPrayerMillis(date, loc.latitude, loc.longitude, set);
            for (int i = 0; i < 6; i++) {
                if (!enabled[i] || times[i] <= now + 5000) {
                    continue;
                }
                String name = mContext.getString(prayerNameIds[i]);
                String body = mContext.getString(i == SUNRISE ? R.string.ap_prayer_notify_sunrise : R.string.ap_prayer_notify_text, name, ViewUtils2.formatTime(mContext, minutesOfDay(times[i])));
                AppReminders.schedule(mContext, "prayer:" + ViewUtils2.formatDate(date) + ":" + i, times[i], 0, name, body, ReminderType.PRAYER);
            }
        }
    }

    public static int minutesOfDay(long timeMillis) {
        // Minutes since local midnight in the device zone, e.g. 13:45 gives 825.
        LocalTime localTime = Instant.ofEpochMilli(timeMillis).atZone(ZoneId.systemDefault()).toLocalTime();
        return localTime.getHour() * 60 + localTime.getMinute();
    }
}
