package unnamed;

import android.content.Intent;

/**
 * Screen names reported for the app's activities (LifecycleDispatcher mode 1).
 */
public final class ScreenNames {
    /** ThemesNewActivity's tabs, in pager order. */
    public static final String[] tabNames = {"themes", "wallpapers", "ringtones", "fonts", "stickers", "profile"};

    /** The base name, followed by "_" and the intent's extra when that extra is set. */
    public static String resolveName(String base, Intent intent, String extraKey) {
        String value = intent == null ? null : intent.getStringExtra(extraKey);
        return value == null || value.isEmpty() ? base : base + "_" + value;
    }
}
