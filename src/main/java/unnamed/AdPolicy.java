package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.calroro.w10launcher.activity.MainActivity;

public final class AdPolicy {
    public static boolean isProUser(Context context) {
        return LauncherPrefs.isPremium(context);
    }

    public static boolean isAdFree(Context context) {
        return LauncherPrefs.isAdFreeByClassPrefs(context)
                || context.getSharedPreferences("pro_pass", 0).getLong("pro_pass_until", 0L) > System.currentTimeMillis();
    }

    public static boolean adsDisabled(Context context) {
        return isAdFree(context);
    }

    /**
     * Puts a streak pass the server clock confirmed ({@code ms} of pass time, a record of
     * DrawerState.pendingPasses) in the pass wallet ("pro_pass_wallet"): one credit, none for no time.
     */
    public static int creditsFor(Context context, long ms) {
        if (ms <= 0) return 0;
        SharedPreferences pass = context.getApplicationContext().getSharedPreferences("pro_pass", 0);
        pass.edit().putLong("pro_pass_wallet", pass.getLong("pro_pass_wallet", 0L) + ms).apply();
        return 1;
    }

    public static void check(Activity activity) {
        MainActivity.adsRemoved = LauncherPrefs.isPremium(activity) || isAdFree(activity);
    }
}
