/*
 * Keeps one decoded bitmap per stored background path, reading the path from preferences on every
 * call so a newly applied theme is picked up.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** The applied theme's widget background image (theme_prefs "widget_back_path"), decoded once. */
public final class WidgetBackgroundCache {
    public static Bitmap cachedImage;
    public static long loadedAt;
    public static String cachedPath;

    public static synchronized Bitmap load(Context context) {
        String path = context.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE).getString("widget_back_path", null);
        if (path == null) {
            return null;
        }
        // A failed decode leaves cachedImage null, so the same path is decoded again on the next
        // call instead of being remembered as missing.
        if (!path.equals(cachedPath) || cachedImage == null) {
            cachedImage = BitmapFactory.decodeFile(path);
            cachedPath = path;
            loadedAt = System.currentTimeMillis();
        }
        return cachedImage;
    }
}
