package unnamed;

import android.content.Intent;

/**
 * Watch-face widget constants: the width/height ratio the watch face picker returns, and where a
 * face can be got.
 */
public final class WidgetIdConstants {

    /** The store addresses of the watch face at url; the watch-face library that lists them is not available, so none is known. */
    public static StoreInfo lookup(String url) {
        return null;
    }

    public static float getAspectRatio(Intent data) {
        return data != null ? data.getFloatExtra("com.welrovan.watchfacekit.ASPECT_RATIO", 1f) : 1f;
    }
}
