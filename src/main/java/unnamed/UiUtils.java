/*
 * Two small checks for wallpaper and dialog screens: whether the wallpaper may be set, and a
 * dialog's button colour.
 */
package unnamed;

import android.app.WallpaperManager;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.real.launcher.wp.ten.R;

public final class UiUtils {

    public static boolean canSetWallpaper(Context context) {
        WallpaperManager manager = WallpaperManager.getInstance(context);
        // Both must hold.
        return manager.isWallpaperSupported() && manager.isSetWallpaperAllowed();
    }

    public static int getDialogButtonColor(AlertDialog dialog) {
        return dialog.getContext().getColor(R.color.dialog_text_color);
    }
}
