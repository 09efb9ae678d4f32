package unnamed;

import android.content.Intent;

/** Watch-face widget constants: the width/height ratio the watch face picker returns. */
public final class WidgetIdConstants {

    public static float getAspectRatio(Intent data) {
        return data != null ? data.getFloatExtra("com.welrovan.watchfacekit.ASPECT_RATIO", 1f) : 1f;
    }
}
