package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * The taskbar drawables of one icon pack (key = the pack), loaded by BackgroundTask2 kind 8 and
 * applied by MainActivity.applyThemeDrawables. A field left null keeps the built-in drawable.
 */
public final class ThemeDrawables {
    public final String key;
    public Drawable hiddenIconsIcon;
    public BitmapDrawable recentAppsMask;
    public BitmapDrawable cortanaIcon;
    public BitmapDrawable emptyListIcon;
    public BitmapDrawable filledListIcon;
    public BitmapDrawable startButtonIcon;
    public BitmapDrawable startButtonPressedIcon;

    public ThemeDrawables(String key) {
        this.key = key;
    }

    // The settings-cache role (WorkerHolder.cacheSettings): parser (DrawerState), cache file
    // (FileManager), identity (IdentityInfo), context, current settings and the pending settings
    // task (both AtomicReference).
    public Object parser;
    public Object cacheFile;
    public Object identity;
    public Object context;
    public Object settings;
    public Object settingsTask;

    public static void logSettings(String message, org.json.JSONObject json) {
        if (android.util.Log.isLoggable("FirebaseCrashlytics", android.util.Log.DEBUG)) {
            android.util.Log.d("FirebaseCrashlytics", message + json.toString());
        }
    }
}
