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
}
