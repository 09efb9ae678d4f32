/*
 * Thin wrappers that load drawables and colours through AndroidX ResourcesCompat and
 * ContextCompat, and an activity's icon through the package manager.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.content.ComponentName;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

public final class DrawableLoader {
    public static Drawable getDrawable(Resources resources, int id, Resources.Theme theme) {
        return ResourcesCompat.getDrawable(resources, id, theme);
    }

    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    /**
     * Returns null when the package manager cannot find the component, so callers must handle a
     * null icon.
     */
    public static Drawable getDrawable(Context context, String pkg, String activityName) {
        try {
            return context.getPackageManager().getActivityIcon(new ComponentName(pkg, activityName));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
