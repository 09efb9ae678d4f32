package unnamed;

import android.app.Activity;
import android.content.Context;

import java.io.File;

/** The base context of a screen with the applied store font (theme_prefs "applied_font_path"), and its bars' style. */
public final class ContextWrapperUtils {

    public static Context wrap(Context base) {
        String fontPath = base.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE).getString("applied_font_path", null);
        if (fontPath != null && new File(fontPath).exists()) {
            return new FontContextWrapper(base, fontPath);
        }
        return base;
    }

    public static void onPostCreate(Activity activity) {
        AppearanceUtils.applyStatusBarStyle(activity);
    }
}
