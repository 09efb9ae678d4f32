package unnamed;

import android.app.Activity;
import android.content.Context;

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

    public static void check(Activity activity) {
        MainActivity.adsRemoved = LauncherPrefs.isPremium(activity) || isAdFree(activity);
    }
}
