package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The prayer-time settings, kept in the "app_prayer" preferences: the calculation method (a row of
 * PrayerTimeCalculator.calculationMethodParams, "method"), the Asr shadow factor (1 standard, 2
 * Hanafi, "asr"), the high-latitude rule (0 none, 1 half the night, 2 a seventh, 3 by angle,
 * "high_lat"), a minute offset per prayer ("offset" + i) and which of the six prayers remind
 * ("remind" + i, all off at first).
 */
public final class PitchResultHandler {
    public int calculationMethod;
    public double asrShadowFactor;
    public int highLatitudeRule;
    public Object minuteOffsets;
    public Object enabledPrayers;

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("app_prayer", Context.MODE_PRIVATE);
    }

    public static PitchResultHandler load(Context context) {
        SharedPreferences prefs = prefs(context);
        PitchResultHandler set = new PitchResultHandler();
        set.calculationMethod = prefs.getInt("method", 0);
        set.asrShadowFactor = prefs.getInt("asr", 1);
        set.highLatitudeRule = prefs.getInt("high_lat", 0);
        int[] offsets = new int[6];
        boolean[] enabled = new boolean[6];
        for (int i = 0; i < 6; i++) {
            offsets[i] = prefs.getInt("offset" + i, 0);
            enabled[i] = prefs.getBoolean("remind" + i, false);
        }
        set.minuteOffsets = offsets;
        set.enabledPrayers = enabled;
        return set;
    }
}
