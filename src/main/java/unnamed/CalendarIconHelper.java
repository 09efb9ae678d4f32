/*
 * Finds the Google Calendar launcher activity and reads the array of day icons from its meta-data.
 * It picks today's entry from that array and falls back first to the activity's own icon, then to
 * the system's default activity icon if anything fails.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import java.util.Calendar;

/**
 * Icon of the Google Calendar app showing today's date: the app lists one icon per day of the
 * month in its launcher activity's "com.google.android.calendar.dynamic_icons" meta-data; without
 * it, the activity's own icon.
 */
public final class CalendarIconHelper {
    public static final String CALENDAR_PACKAGE = "com.google.android.calendar";

    public static Drawable getIcon(Context context, String activityName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            ActivityInfo info = packageManager.getActivityInfo(new ComponentName(CALENDAR_PACKAGE, activityName), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // A missing meta-data bundle or missing key gives 0, and the code goes straight to the
            // activity's own icon.
            int iconsId = metaData != null ? metaData.getInt("com.google.android.calendar.dynamic_icons", 0) : 0;
            if (iconsId != 0) {
                Resources resources = packageManager.getResourcesForApplication(CALENDAR_PACKAGE);
                TypedArray icons = resources.obtainTypedArray(iconsId);
                // Arrays count from 0, so the 15th uses item 14. An item without a resource gives
                // 0 and leads to the fallback icon.
                int iconId = icons.getResourceId(Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1, 0);
                // The TypedArray is recycled right after the one read, before any return.
                icons.recycle();
                if (iconId != 0) {
                    return resources.getDrawable(iconId, null);
                }
            }
            return info.loadIcon(packageManager);
        } catch (Exception e) {
            return packageManager.getDefaultActivityIcon();
        }
    }
}
