package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.time.LocalDate;

/**
 * The home-screen use timer: resumeTime is the elapsedRealtime of MainActivity's last onResume, 0
 * while no session is open. onPause adds the session to "home_tip_use_ms".
 */
public final class UnlockChecker {
    public static long resumeTime;

    /** The home tips keep their state in the launcher's settings file, beside home_tip_use_ms. */
    public static SharedPreferences getTipPrefs(Context context) {
        return AppPrefs.get(context);
    }

    public static long currentDay() {
        return LocalDate.now().toEpochDay();
    }

    /**
     * At most one home tip a day: the day is stored in home_tip_last_day. The pro tip (2) and the
     * customise tip (1) then wait a week before they may show again.
     */
    public static void markTipShown(Context context, int tipType) {
        SharedPreferences.Editor editor = getTipPrefs(context).edit().putLong("home_tip_last_day", currentDay());
        if (tipType == 2) {
            editor.putLong("home_tip_next_go_pro", System.currentTimeMillis() + 604800000L);
        } else if (tipType == 1) {
            editor.putLong("home_tip_next_customize", System.currentTimeMillis() + 604800000L);
        }
        editor.apply();
    }
}
