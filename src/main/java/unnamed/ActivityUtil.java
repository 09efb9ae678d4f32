/*
 * Thin static helpers: two hand storage-permission and gallery requests to LauncherUtils, and two
 * apply a colour tint or a battery level to a drawable or image view.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;

public final class ActivityUtil {
    /**
     * Read once, when the class is first loaded.
     */
    public static final File storageRoot = Environment.getExternalStorageDirectory();

    public static boolean hasAllFilesAccess(Activity activity, int requestCode) {
        return LauncherUtils.checkAndroidRStoragePermission(activity, requestCode);
    }

    public static void pickImage(Activity activity, int requestCode) {
        LauncherUtils.openGallery(activity, requestCode);
    }

    public static void setTint(Drawable drawable, int color) {
        // mutate() first, so the tint stays off other drawables that share this one's constant
        // state.
        drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public static void setBatteryIcon(Intent intent, ImageView icon) {
        // The icon gets level 0 when the intent has no level extra.
        icon.setImageLevel(intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0));
    }
}
