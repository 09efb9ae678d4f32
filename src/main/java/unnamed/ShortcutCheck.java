package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

import desktop.Entity.ViewItem;

/** Puts a named shortcut item on the home page. */
public final class ShortcutCheck {
    public static void addItem(MainActivity activity, String label, ViewItem item) {
        item.label = label;
        activity.addHomeItem(item, null);
    }
}
